/*
 * Creates a BufferImpl whose data comes from AppUtils3.createRtpUri applied to twice the requested
 * int.
 */
package app.core;

public final class BufferFactory implements BufferSource {
    @Override
    public final Buffer create(int i) {
        BufferImpl buffer = new BufferImpl();
        buffer.setData(AppUtils3.createRtpUri(i * 2));
        return buffer;
    }
}
