package app.core;

import java.util.List;

/** Small helpers: closing, list access and linear interpolation. */
public final class IoUtils {

    private IoUtils() {
    }

    public static void close(AutoCloseable closeable) throws Exception {
        if (closeable != null) {
            closeable.close();
        }
    }

    /** The element at index, or null when index is outside the list. */
    public static Object getElementAt(int index, List list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** The element index places from the end (0: the last), or null. */
    public static Object getFromEnd(int index, List list) {
        return getElementAt(list.size() - 1 - index, list);
    }

    /** base moved by fraction of the way from start to end: base + (end - start) * fraction. */
    public static float lerp(float end, float start, float fraction, float base) {
        return base + (end - start) * fraction;
    }
}
