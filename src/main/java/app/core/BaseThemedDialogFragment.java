/*
 * Base for dialog fragments that inflate a given layout and pick one of two background treatments
 * through the transparent flag fixed at construction. A transparent dialog gets its window
 * background replaced in onStart, while an opaque one has its content view painted in
 * onViewCreated with a saved color, falling back to the theme's background color. Subclasses
 * receive the view through onViewReady only after that painting, and a listener set through
 * setOnDismissListener is called after the framework's own dismiss handling.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldevia.file.manager.R;

import com.vallenix.fileexplorer.App;

public abstract class BaseThemedDialogFragment extends DialogFragment {
    /**
     * Read in both onStart and onViewCreated; true skips the view painting, false skips the window
     * change.
     */
    public final boolean transparent;
    public DialogInterface.OnDismissListener dismissListener;
    private static final String PREFS_NAME = "app_themes";
    public BaseThemedDialogFragment(int contentLayoutId, boolean transparent) {
        super(contentLayoutId);
        this.transparent = transparent;
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialogInterface);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        if (this.transparent) {
            Dialog dialog = getDialog();
            // Either lookup can yield null, in which case the window background is left as it is.
            Window window = dialog != null ? dialog.getWindow() : null;
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.n9);
            }
        }
    }
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!this.transparent) {
            Context context = App.instance;
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            int defaultColor = 0;
            TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
            try {
                // If reading the attribute fails, defaultColor stays 0; the TypedArray is recycled
                // either way.
                defaultColor = ta.getColor(0, 0);
            } catch (Exception e) {
            } finally {
                ta.recycle();
            }
            // A color saved under "backgroundColor" in the app_themes preferences overrides the
            // theme default.
            view.setBackgroundColor(prefs.getInt("backgroundColor", defaultColor));
        }
        this.onViewReady(view);
    }
    public final void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }
    @Override
    public final void show(FragmentManager fragmentManager, String tag) {
        // Removes a previous instance first; a failure to show is dropped.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(this);
            transaction.commit();
            super.show(fragmentManager, tag);
        } catch (Throwable throwable) {
        }
    }
    public abstract void onViewReady(View view);
}
