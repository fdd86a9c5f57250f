/*
 * Seek map whose b answers any requested time with a pair that holds one point, built from that
 * time and offset 0L.
 */
package app.core;

// 任意时间都定位到位置 0，时长未知
public final class SeekMapImpl implements oi6 {

    /**{@inheritDoc}
     */
    @Override
    public ni6 b(long timeUs) {
        qi6 point = new qi6(timeUs, 0L);
        return new ni6(point, point);
    }

    /**{@inheritDoc}
     */
    @Override
    public boolean e() {
        return true;
    }

    /**{@inheritDoc}
     */
    @Override
    public long g() {
        return -9223372036854775807L;
    }
}
