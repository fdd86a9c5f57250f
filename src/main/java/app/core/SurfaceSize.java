package app.core;

import androidx.media3.common.MediaLibraryInfo;

public final class SurfaceSize {

	public static final SurfaceSize ZERO = new SurfaceSize(0, 0);

	public final int width;
	public final int height;

	public final float pixelRatio;

	public SurfaceSize(int w, int h) {
		this(w, 1.0f, h);
	}

	public SurfaceSize(int w, float pr, int h) {
		width = w;
		height = h;
		pixelRatio = pr;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof SurfaceSize) {
			SurfaceSize size = (SurfaceSize) o;
			if (width == size.width && height == size.height &&
					pixelRatio == size.pixelRatio) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		int result = 7;
		result = 31 * result + width;
		result = 31 * result + height;
		result = 31 * result + Float.floatToRawIntBits(pixelRatio);
		return result;
	}

	static {
		// Makes sure media3 is initialised before the keys below.
		String info = MediaLibraryInfo.VERSION;
	}

	public static final String KEY_WIDTH = Integer.toString(0, Character.MAX_RADIX);
	public static final String KEY_HEIGHT = Integer.toString(1, Character.MAX_RADIX);
	public static final String KEY_PIXEL_RATIO =
			Integer.toString(3, Character.MAX_RADIX);
}
