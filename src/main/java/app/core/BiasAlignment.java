/*
 * Places a box inside a larger space using a horizontal and a vertical bias. Along each axis, a
 * bias of -1 gives offset 0, 0 centres the box, and 1 puts it against the far edge. The horizontal
 * bias is negated for right-to-left layouts, so start and end swap sides.
 */
package app.core;

public final class BiasAlignment {
	public final float horizontalBias;
	public final float verticalBias;

	public BiasAlignment(float horizontalBias, float verticalBias) {
		this.horizontalBias = horizontalBias;
		this.verticalBias = verticalBias;
	}

	// Sizes are packed as width in the high 32 bits and height in the low 32 bits
	public final long align(long size, long space, boolean isLtr) {
		// Half the free height. It is negative when the box is taller than the space.
		float centerY = ((int) (space & 0xffffffffL) - (int) (size & 0xffffffffL)) / 2.0F;
		float bias = this.horizontalBias;
		// Example: space width 100, box width 40, bias 0.5. Left-to-right gives (0.5 + 1) * 30 =
		// 45. Right-to-left gives (-0.5 + 1) * 30 = 15.
		float x = ((!isLtr ? bias * -1.0F : bias) + 1.0F) * (((int) (space >> 32) - (int) (size >> 32)) / 2.0F);
		float y = (1.0F + this.verticalBias) * centerY;
		// Both offsets are rounded to whole pixels and packed into one long in x, y order.
		return AppUtils2.combineInts(Math.round(x), Math.round(y));
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		else if (!(other instanceof BiasAlignment)) {
			return false;
		}
		else {
			BiasAlignment that = (BiasAlignment) other;
			if (Float.compare(this.horizontalBias, that.horizontalBias) != 0) {
				return false;
			}
			else {
				return Float.compare(this.verticalBias, that.verticalBias) == 0;
			}
		}
	}

	@Override
	public final int hashCode() {
		int result = Float.hashCode(this.horizontalBias) * 31;
		return result + Float.hashCode(this.verticalBias);
	}

	@Override
	public final String toString() {
		float hBias = this.horizontalBias;
		float vBias = this.verticalBias;
		return "BiasAlignmentCompat(horizontalBias=" + hBias + ", verticalBias=" + vBias + ")";
	}
}
