package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/** Reads text streams, and gives screens the theme colours and the system-bar insets. */
public class TextReader {

    /** Reads the whole stream as text in the given encoding (UTF-8 when null or unknown). */
    public static String readText(InputStream in, String encoding) throws IOException {
        Charset charset = Charset.forName("UTF-8");
        if (encoding != null && Charset.isSupported(encoding)) {
            charset = Charset.forName(encoding);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), charset);
        } finally {
            in.close();
        }
    }

    /** Pads the view by the system bars, so an edge-to-edge screen keeps its content clear. */
    public static void applyWindowInsets(View view) {
        if (view == null) {
            return;
        }
        final int left = view.getPaddingLeft();
        final int top = view.getPaddingTop();
        final int right = view.getPaddingRight();
        final int bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom);
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }

    public static int getBackgroundColor(Context context) {
        return resolveColor(context, android.R.attr.colorBackground);
    }

    public static int getPrimaryTextColor(Context context) {
        return resolveColor(context, android.R.attr.textColorPrimary);
    }

    public static int getBottomBackgroundColor(Context context) {
        return resolveColor(context, android.R.attr.colorBackgroundFloating);
    }

    /** The reader's icons take its text colour. */
    public static int getIconColor(Context context) {
        return ThemeColors.primaryTextColor(context);
    }

    public static int getCheckedBackgroundColor(Context context) {
        return ThemeColors.bottomBackground(context);
    }

    public static int getFocusedColor(Context context) {
        return ThemeColors.accentColor(context);
    }

    public static int getDefaultBackgroundColor(Context context) {
        return ThemeColors.backgroundColor(context);
    }

    public static int resolveColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }
}
