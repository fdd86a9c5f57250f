package caldevia;

import android.content.Context;
import android.content.res.TypedArray;

public final class ThemeUtils {
    /**
     * The colours the current theme gives the attributes, in the order asked.
     */
    public static int[] getColors(Context context, int[] attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs);
        int[] colors = new int[attrs.length];
        for (int i = 0; i < attrs.length; i++) {
            colors[i] = a.getColor(i, 0);
        }
        a.recycle();
        return colors;
    }
}
