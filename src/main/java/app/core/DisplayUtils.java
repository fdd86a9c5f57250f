package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

// 屏幕尺寸相关: dp 换算, 屏幕像素大小, 对角线英寸, 平板/大屏判断
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // The whole display in pixels, system bars included: {width, height}
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static double getScreenDiagonal(Context context) {
        int[] size = getScreenSize(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double width = size[0] / (double) metrics.xdpi;
        double height = size[1] / (double) metrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }

    public static boolean isTablet(Context context) {
        return StorageUtils.isTabletDevice(context);
    }

    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
