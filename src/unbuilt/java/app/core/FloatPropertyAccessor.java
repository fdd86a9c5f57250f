/*
 * A named float property over AnimatedShape, where index picks the field that both setValue and
 * get address. Index 0 is the fraction, 1 startFraction, 2 endFraction, 3 scaleX, and any other
 * index scaleY. An animator reading and then writing through one accessor therefore always touches
 * the same field.
 */
package app.core;

public final class FloatPropertyAccessor extends FloatValueProperty {
    public final int index;

    public FloatPropertyAccessor(String str, int i) {
        super(str, 0);
        this.index = i;
    }

    @Override
    public final void setValue(
            Object obj,
            float f) {
        int i = this.index;
        switch (i) {
            case 0:
                ((AnimatedShape) obj).setFraction(f);
                return;
            case 1:
                ((AnimatedShape) obj).startFraction = f;
                return;
            case 2:
                ((AnimatedShape) obj).endFraction = f;
                return;
            case 3:
                ((AnimatedShape) obj).scaleX = f;
                return;
            default:
                ((AnimatedShape) obj).scaleY = f;
                return;
        }
    }

    @Override
    public final Object get(Object obj) {
        int i = this.index;
        switch (i) {
            case 0:
                // Boxed as Float because get returns Object; the cast requires obj to be an
                // AnimatedShape.
                return Float.valueOf(((AnimatedShape) obj).fraction);
            case 1:
                return Float.valueOf(((AnimatedShape) obj).startFraction);
            case 2:
                return Float.valueOf(((AnimatedShape) obj).endFraction);
            case 3:
                return Float.valueOf(((AnimatedShape) obj).scaleX);
            default:
                return Float.valueOf(((AnimatedShape) obj).scaleY);
        }
    }
}
