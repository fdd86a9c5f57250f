/*
 * One callable whose behaviour is picked by kind. Kinds 0 and 1 run a book or book-source DAO
 * query with the stored value. Kind 2 handles a support click by replacing the given dialog with a
 * restore dialog. Any other kind decodes an image region into a bitmap, sampled by value and
 * corrected for rotation and horizontal flip. target and the argument are cast to whatever each
 * kind expects, so a mismatched pair throws ClassCastException.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;
import com.github.solvolix.data.dao.BookDao_Impl;
import com.github.solvolix.data.dao.BookSourceDao_Impl;
import com.google.android.material.textfield.TextInputLayout;
import com.caldevia.file.manager.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DispatchFunction2 implements SqlCallable {
    public final int kind;
    public final Object target;
    /**
     * Its meaning depends on kind: the query argument for 0 and 1, the value passed to
     * RestoreRequestSender for 2, and inSampleSize otherwise.
     */
    public final int value;

    public DispatchFunction2(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // app.core.SqlCallable
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return BookDao_Impl.runQuery((BookDao_Impl) this.target, this.value, (Continuation) arg);
            case 1:
                return BookSourceDao_Impl.runQuery((BookSourceDao_Impl) this.target, this.value, (Continuation) arg);
            case 2:
                AceSubscriptionActivity activity = (AceSubscriptionActivity) this.target;
                MaterialDialog dialog = (MaterialDialog) arg;
                AnalyticsTracker.logEvent("support_click");
                // The clicked dialog is dismissed before the activity check, so it closes even
                // when no new dialog is shown.
                dialog.dismiss();
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return Unit.INSTANCE;
                }
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.d9, null, false);
                TextInputLayout emailLayout = (TextInputLayout) dialogView.findViewById(R.id.premium_restore_email_row);
                TextInputLayout descriptionLayout = (TextInputLayout) dialogView.findViewById(R.id.premium_restore_description_row);
                TextView editText = emailLayout.getEditText();
                // getEditText can return null, and then the email field simply gets no watcher.
                if (editText != null) {
                    editText.addTextChangedListener(new InputWatcher(emailLayout, 0));
                }
                MaterialDialog alertDialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                alertDialog.noAutoDismiss();
                alertDialog.title(R.string.ei, null);
                AppUtils.setCustomViewWithDefaults(alertDialog, null, dialogView, 61);
                alertDialog.positiveButton(R.string.es, null, (kotlin.jvm.functions.Function1) new RestoreRequestSender(emailLayout, activity, descriptionLayout, this.value));
                alertDialog.negativeButton(R.string.ii, null, new ActionDispatcher2(0));
                LifecycleExtKt.lifecycleOwner(alertDialog, activity);
                alertDialog.cancelable(false);
                alertDialog.show();
                return Unit.INSTANCE;
            default:
                IntRect rect = (IntRect) this.target;
                DecodeHelper decodeHelper = (DecodeHelper) arg;
                RegionDecodeHelper regionHelper = (RegionDecodeHelper) decodeHelper;
                regionHelper.prepare();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 2 decodes at half width and half height, while values of 1 or
                // less decode at full size.
                options.inSampleSize = this.value;
                ImageOrientation orientation = regionHelper.orientation.getValue();
                // The high 32 bits of this packed size hold the width, as the flip below reads it.
                long size = regionHelper.imageSize.getValue().packed;
                boolean flip = orientation.flipHorizontal;
                int rotation = orientation.rotation;
                // Any multiple of 360, such as 360 or -720, counts as unrotated.
                boolean rotated = Math.abs(rotation % 360) != 0;
                int angle = -rotation;
                // The size and rect are turned by the negated angle to undo the orientation before
                // the region is cut from the stored image.
                long rotatedSize = CoroutineRunner.rotateSize(angle, size);
                if (rotated) {
                    rect = WorkScheduler.rotateRect(angle, size, rect);
                }
                if (flip) {
                    int sizeDefault = SizeConstants.defaultValue;
                    // Mirrors the rect across the width; with width 1000, a rect spanning left 100
                    // to right 300 becomes 700 to 900.
                    rect = new IntRect(((int) (rotatedSize >> 32)) - rect.right, rect.top, ((int) (rotatedSize >> 32)) - rect.left, rect.bottom);
                }
                BitmapRegionDecoder bitmapRegionDecoder = regionHelper.decoder;
                int left = rect.left;
                int top = rect.top;
                Bitmap decodeRegion = bitmapRegionDecoder.decodeRegion(new Rect(left, top, rect.right, rect.bottom), options);
                if (decodeRegion == null) {
                    // decodeRegion can return null, and that case is turned into an exception
                    // rather than returned.
                    throw DispatchFunction2.<RuntimeException>sneakyThrow(new Exception("Invalid image. region decode return null"));
                }
                ImageOrientation currentOrientation = regionHelper.orientation.getValue();
                boolean mirror = currentOrientation.flipHorizontal;
                int degrees = currentOrientation.rotation;
                boolean needsRotation = Math.abs(degrees % 360) != 0;
                // Once decoded, the orientation is reapplied to the pixels: the mirror scale
                // first, then the rotation.
                if (mirror || needsRotation) {
                    Matrix matrix = new Matrix();
                    if (mirror) {
                        matrix.postScale(-1.0f, 1.0f);
                    }
                    if (needsRotation) {
                        matrix.postRotate(degrees);
                    }
                    float width = decodeRegion.getWidth();
                    float height = decodeRegion.getHeight();
                    RectF rectF = new RectF(0.0f, 0.0f, width, height);
                    matrix.mapRect(rectF);
                    // Shifts the mapped bounds back to the origin; a 90-degree turn of a 200x100
                    // region maps x to the range -100..0, so it is moved by +100 into a 100x200
                    // bitmap.
                    matrix.postTranslate(-rectF.left, -rectF.top);
                    Bitmap.Config config = decodeRegion.getConfig();
                    // getConfig can return null, and the copy then falls back to ARGB_8888.
                    if (config == null) {
                        config = Bitmap.Config.ARGB_8888;
                    }
                    Bitmap createBitmap = Bitmap.createBitmap((int) rectF.width(), (int) rectF.height(), config);
                    new Canvas(createBitmap).drawBitmap(decodeRegion, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
                    decodeRegion = createBitmap;
                }
                // Returns the transformed copy when a mirror or rotation was applied, otherwise
                // the bitmap exactly as decoded.
                return decodeRegion;
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
