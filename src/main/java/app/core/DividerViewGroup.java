/*
 * Base layout that supplies the paint and thickness for divider lines drawn inside a
 * MaterialDialog. The divider color is resolved from the dialog's context each time
 * getDividerPaint is called, so setDialog must run before the first draw that uses the paint.
 * setDrawDivider stores the flag and requests a redraw.
 */
package app.core;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.utils.MDUtil;
import com.caldevia.file.manager.R;

public abstract class DividerViewGroup extends ViewGroup {

    public final Paint dividerPaint = new Paint();
    /**
     * Field initializers run after the super constructor, so getContext() is already available
     * here; this is the whole-pixel size of the dimension used for stroke width below.
     */
    public final int dividerHeight = getContext().getResources().getDimensionPixelSize(R.dimen.md_divider_height);
    public MaterialDialog dialog;
    public boolean drawDivider;

    public DividerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A ViewGroup skips its own drawing by default; clearing this flag lets subclasses draw
        // dividers in onDraw.
        setWillNotDraw(false);

        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.md_divider_height));
        dividerPaint.setAntiAlias(true);
    }

    public final MaterialDialog getDialog() {
        MaterialDialog alertDialogBuilder = this.dialog;
        if (alertDialogBuilder != null) {
            return alertDialogBuilder;
        }
        // Reading the dialog before setDialog throws an uninitialized-property exception; the
        // throw null after it is never reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }

    public final Paint getDividerPaint() {
        // Color is set on every call, so a theme change in the dialog's context shows up on the
        // next draw.
        dividerPaint.setColor(getDividerColor());
        return this.dividerPaint;
    }

    private final int getDividerColor() {
        Context context = getDialog().getContext();

        return MDUtil.INSTANCE.resolveColor(context, null, R.attr.md_divider_color, null);
    }

    public final void setDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public final void setDrawDivider(boolean value) {
        this.drawDivider = value;
        invalidate();
    }

    public final int getDividerHeight() {
        return this.dividerHeight;
    }

    public final boolean getDrawDivider() {
        return this.drawDivider;
    }
}
