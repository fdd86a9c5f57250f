/*
 * Static factories for the app's modal dialogs, built on material-dialogs' MaterialDialog. Each one sets a title
 * or message and positive and negative buttons, taken from string resources or plain text, and
 * marks the dialog non-cancelable. showPasswordDialog and the create methods return the configured
 * builder for the caller to show. The show methods register the dialog against the activity and
 * display it at once. showMessage instead reshapes a dialog that already exists.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.fileexplorer.base.BaseActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.caldevia.file.manager.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DialogHelper {
    /**
     * LazyThreadSafetyMode.NONE requests initialization without locking, so the first access must
     * not race with another thread.
     */
    public static final Lazy LAZY_VALUE = LazyKt.lazy(LazyThreadSafetyMode.NONE, new IndexedSupplier(29));

    /**
     * Builds a password dialog without showing it, using the path as the message. autoDismiss is
     * turned off and cancelable is false, so closing the dialog is left to the callbacks.
     */
    public static MaterialDialog showPasswordDialog(FragmentActivity fragmentActivity, int passwordMode, String path, Function1 onPositive, Function1 onNegative) {
        MaterialDialog builder = new MaterialDialog(fragmentActivity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        builder.message(null, path, new ActionDispatcher3(fragmentActivity, 3));
        builder.positiveButton(R.string.in, null, onPositive);
        builder.negativeButton(R.string.ii, null, onNegative);
        AppUtils.setCustomViewWithDefaults(builder, R.layout.k4, null, 62);
        builder.noAutoDismiss();
        builder.cancelable(false);
        // The window is null-checked before the soft input mode is set, so a builder without a
        // window is still returned normally.
        Window window = builder.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        // passwordMode picks which layout rows stay visible. 100 hides the username row and shows
        // the old-password row. 101 and 102 hide the username, old-password and confirm rows. 103
        // and 104 hide the username and old-password rows. Any other value keeps the layout's own
        // visibility.
        switch (passwordMode) {
            case 100:
                AppUtils.getCustomView(builder).findViewById(R.id.pincode_username_row).setVisibility(View.GONE);
                AppUtils.getCustomView(builder).findViewById(R.id.code_old_passwd_row).setVisibility(View.VISIBLE);
                break;
            case 101:
            case 102:
                AppUtils.getCustomView(builder).findViewById(R.id.pincode_username_row).setVisibility(View.GONE);
                AppUtils.getCustomView(builder).findViewById(R.id.code_old_passwd_row).setVisibility(View.GONE);
                AppUtils.getCustomView(builder).findViewById(R.id.code_confirm_passwd_row).setVisibility(View.GONE);
                break;
            case 103:
            case 104:
                AppUtils.getCustomView(builder).findViewById(R.id.code_old_passwd_row).setVisibility(View.GONE);
                AppUtils.getCustomView(builder).findViewById(R.id.pincode_username_row).setVisibility(View.GONE);
                break;
        }
        return builder;
    }

    /**
     * Returns an unshown builder whose body is the given LinearLayout. The negative button has no
     * callback, so only the positive action runs caller code.
     */
    public final static MaterialDialog createLayoutDialog(LinearLayout layoutView, Context context,
                                                               String title, Function1 positiveFun) {
        MaterialDialog materialDialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        materialDialog.title(null, title);
        AppUtils.setCustomViewWithDefaults(materialDialog, null, layoutView, 61);
        materialDialog.positiveButton(R.string.in, null, positiveFun);
        materialDialog.negativeButton(R.string.ii, null, null);

        materialDialog.cancelable(false);
        return materialDialog;
    }

    /**
     * Like createLayoutDialog, but it shows a text message instead of a custom view; the caller
     * must still call show.
     */
    public final static MaterialDialog createInputDialog(Context context, String title, String imgView,
                                                               Function1 positiveFun) {
        MaterialDialog materialDialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        materialDialog.title(null, title);
        materialDialog.message(null, imgView, null);
        materialDialog.positiveButton(R.string.in, null, positiveFun);
        materialDialog.negativeButton(R.string.ii, null, null);

        materialDialog.cancelable(false);
        return materialDialog;
    }

    /**
     * Shows a titled list at once, with the listener wrapped in a ListenerAdapter before it is
     * attached to the items.
     */
    public final static void showSingleChoiceDialog(BaseActivity baseActivity, List list, ItemSelectionListener listener) {
        MaterialDialog materialDialog = new MaterialDialog(baseActivity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        materialDialog.title(R.string.wi, null);
        AppUtils2.setListItemsWithDefaults(materialDialog, list, new ListenerAdapter(listener, 8), 12);
        LifecycleExtKt.lifecycleOwner(materialDialog, baseActivity);
        materialDialog.cancelable(false);
        materialDialog.show();
    }

    /**
     * Both button labels come from caller strings rather than resources, and only the positive
     * button invokes the listener.
     */
    public final static void showConfirmDialog(BaseActivity baseActivity, String title, String message, String okText,
                                         String ngText, Function1 listener) {
        MaterialDialog materialDialog = new MaterialDialog(baseActivity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        materialDialog.title(null, title);
        materialDialog.message(null, message, null);
        materialDialog.positiveButton(null, okText, listener);
        materialDialog.negativeButton(null, ngText, null);
        LifecycleExtKt.lifecycleOwner(materialDialog, baseActivity);
        materialDialog.cancelable(false);
        materialDialog.show();
    }

    /**
     * Same setup as createInputDialog, but the dialog is registered against the activity and shown
     * immediately instead of returned.
     */
    public final static void showInputDialog(BaseActivity baseActivity, String title, String imgView,
                                             Function1 listener) {
        MaterialDialog materialDialog = new MaterialDialog(baseActivity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        materialDialog.title(null, title);
        materialDialog.message(null, imgView, null);
        materialDialog.positiveButton(R.string.in, null, listener);
        materialDialog.negativeButton(R.string.ii, null, null);
        LifecycleExtKt.lifecycleOwner(materialDialog, baseActivity);
        materialDialog.cancelable(false);
        materialDialog.show();
    }

    /**
     * Takes a plain Context, so no activity registration is made. The list, index and callback are
     * passed to WorkScheduler.showList before the dialog is shown.
     */
    public final static void showChoiceDialog(Context context, String textView,
                                              List list, int index, Function3 function2) {
        MaterialDialog materialDialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        materialDialog.title(null, textView);
        materialDialog.cancelable(false);
        WorkScheduler.showList(materialDialog, null, list, index, true, function2);
        materialDialog.show();
    }

    /**
     * Besides cancelable(false), this also turns off dismissal by outside touch, and it labels the
     * positive button with R.string.alb.
     */
    public final static void showOptionDialog(BaseActivity baseActivity, String title, String imgView,
                                           Function1 function2) {
        MaterialDialog materialDialog = new MaterialDialog(baseActivity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        materialDialog.title(null, title);
        materialDialog.message(null, imgView, null);
        materialDialog.cancelOnTouchOutside(false);

        materialDialog.positiveButton(R.string.alb, null, function2);
        materialDialog.negativeButton(R.string.ii, null, null);
        LifecycleExtKt.lifecycleOwner(materialDialog, baseActivity);
        materialDialog.cancelable(false);
        materialDialog.show();
    }

    /**
     * Works on a dialog that is already built: it hides the neutral and positive action buttons,
     * then sets the negative button's label and click handler, so one button remains.
     */
    public final static void showMessage(MaterialDialog alertDialogBuilder, Integer num, String view, Function1 onClick) {
        DisplayUtil.getActionButton(alertDialogBuilder, WhichButton.NEUTRAL).setVisibility(View.GONE);
        DisplayUtil.getActionButton(alertDialogBuilder, WhichButton.POSITIVE).setVisibility(View.GONE);
        alertDialogBuilder.negativeButton(num, view, onClick);
    }
}
