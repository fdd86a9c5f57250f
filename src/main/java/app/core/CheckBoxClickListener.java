package app.core;

import android.view.View;
import android.widget.CompoundButton;

/** A file row's check box: the file is selected while its box is checked. */
public final class CheckBoxClickListener implements View.OnClickListener {
    public final CheckableFileAdapter adapter;
    public final SectionChild child;
    public final SelectableFile item;

    public CheckBoxClickListener(CheckableFileAdapter adapter, SectionChild child, SelectableFile item) {
        this.adapter = adapter;
        this.child = child;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.item.selected = ((CompoundButton) view).isChecked();
    }
}
