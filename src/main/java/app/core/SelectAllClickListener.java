/*
 * On each click, puts the stored item alone in a new list and marks it selected through the static
 * SelectionController.setSelected.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

public final class SelectAllClickListener implements View.OnClickListener {

    public final Object item;

    public SelectAllClickListener(SelectionController controller, Object item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(item);
        SelectionController.setSelected(arrayList, true);
    }
}
