package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The filter panel ManagerHub.showFilterPopup inflates (layout et): back, a tap outside the list,
 * Cancel, Reset and OK all close it.
 */
public final class FilterPopupView implements View.OnKeyListener, View.OnClickListener {
    public View root;
    public TextView cancelButton;
    public TextView resetButton;
    public TextView okButton;

    public void dismiss() {
        if (root != null && root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
