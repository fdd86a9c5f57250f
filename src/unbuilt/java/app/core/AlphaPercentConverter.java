/*
 * Converts the percentage in another provider's secondary value to a 0 to 255 scale by multiplying
 * it by 2.55. For example, 50 gives 127.5, and a null value gives null. frameInfo is not read.
 */
package app.core;

public final class AlphaPercentConverter extends ValueProvider {
    public final ValueProvider target;

    public AlphaPercentConverter(ValueProvider provider) {
        super(14);
        this.target = provider;
    }

    @Override
    public final Object resolveTarget(FrameInfo frameInfo) {
        Float value = (Float) (Object) this.target.secondary;
        if (value == null) {
            return null;
        }
        return value * 2.55f;
    }
}
