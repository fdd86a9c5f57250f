package app.core;

import android.widget.CompoundButton;

/**
 * Check box changes; kind 7 is the file type filter's select-all box: checking chooses every
 * type, unchecking none. Changes made by updateCheckBox (tagged) are ignored.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public CheckedChangeDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.kind != 7 || buttonView.getTag() != null) {
            return;
        }
        FileTypeSelectDialog dialog = (FileTypeSelectDialog) this.target;
        dialog.adapter.selectedItems.clear();
        if (isChecked) {
            dialog.adapter.selectedItems.addAll(dialog.items);
        }
        dialog.adapter.notifyDataSetChanged();
    }
}
