/*
 * Static helpers that read colours, colour state lists and drawables from a context's theme by
 * attribute id, plus a night-mode check and an AppCompat theme probe. The single-attribute lookups
 * write the id into one shared static array just before each obtainStyledAttributes call and
 * recycle the TypedArray in a finally block. getDisabledColor is built on resolveColorStateList
 * and resolveColor.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.R;
import androidx.core.graphics.ColorUtils;

public abstract class ThemeUtils {
    public static final int[] DISABLED_STATE_SET = {-16842910};
    public static final int[] FOCUSED_STATE_SET = {16842908};
    public static final int[] PRESSED_STATE_SET = {16842919};
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public static final int[] EMPTY_STATE_SET = new int[0];
    /**
     * Each thread keeps its own reusable TypedValue, so getDisabledColor does not allocate one on
     * every call.
     */
    public static final ThreadLocal<TypedValue> TL_TYPED_VALUE = new ThreadLocal();
    public static final int[] mTempArray = new int[1];

    // Checks whether the context's theme defines the expected AppCompat attribute
    public static void readStyleAttrs(final View view, final Context context) {
        final TypedArray obtainStyledAttributes = context
                .obtainStyledAttributes(R.styleable.AppCompatTheme);
        try {
            if (!obtainStyledAttributes.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
                view.getClass().toString();
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * A stateful colour list gives its disabled-state colour directly, falling back to the list's
     * default colour. Otherwise the attribute's plain colour has its alpha scaled by a float read
     * from the theme. Example: alpha 255 and factor 0.5 give Math.round(127.5) = 128.
     */
    public static int getDisabledColor(final Context context, final int id) {
        final ColorStateList resolveColorStateList = resolveColorStateList(context, id);
        if ((resolveColorStateList != null) && (resolveColorStateList.isStateful())) {
            return resolveColorStateList
                    .getColorForState(DISABLED_STATE_SET, resolveColorStateList.getDefaultColor());
        }
        final ThreadLocal<TypedValue> threadLocal = TL_TYPED_VALUE;
        TypedValue typedValue;
        if ((typedValue = threadLocal.get()) == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        context.getTheme()
                .resolveAttribute(16842803, typedValue, true);
        final float float1 = typedValue.getFloat();
        final int color = resolveColor(context, id);
        return ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * float1));
    }

    /** The drawable a theme attribute points to; null when the theme does not set it. */
    public static Drawable getDrawable(final Context context, final int id) {
        ThemeUtils.mTempArray[0] = id;
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes((AttributeSet) null,
                ThemeUtils.mTempArray);
        try {
            return obtainStyledAttributes.getDrawable(0);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static int resolveColor(final Context context, final int id) {
        ThemeUtils.mTempArray[0] = id;
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes((AttributeSet) null,
                ThemeUtils.mTempArray);
        try {
            // An unset attribute gives 0, which is fully transparent.
            return obtainStyledAttributes.getColor(0, 0);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static ColorStateList resolveColorStateList(final Context context, final int id) {
        ThemeUtils.mTempArray[0] = id;
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes((AttributeSet) null,
                ThemeUtils.mTempArray);
        try {
            // When the attribute points at a resource, WindowUtils loads it first. If that finds
            // nothing, or there is no resource id, the TypedArray's own list is used, which is
            // null when the attribute is unset.
            if (obtainStyledAttributes.hasValue(0)) {
                final int resourceId = obtainStyledAttributes.getResourceId(0, 0);
                if (resourceId != 0) {
                    final ColorStateList colorStateList = WindowUtils.getColorStateList(context, resourceId);
                    if (colorStateList != null) {
                        return colorStateList;
                    }
                }
            }
            return obtainStyledAttributes.getColorStateList(0);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /** Whether the context shows the night theme. */
    public static boolean isNightTheme(final Context context) {
        return (context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }
}
