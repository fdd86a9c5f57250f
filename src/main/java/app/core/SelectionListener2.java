/*
 * Routes AdapterView item-selection events to one of three targets chosen by kind. Kind 0 treats
 * target as a DropDownPreference and commits the picked entry value, kind 1 treats it as a
 * DropDownPopup and un-hides its list selection, and any other kind passes the position to the
 * SearchView's o method. The target must match the kind, or the cast throws ClassCastException.
 * onNothingSelected does nothing for any kind.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.preference.DropDownPreference;

public final class SelectionListener2 implements AdapterView.OnItemSelectedListener {
    /**
     * Picks the branch in onItemSelected and fixes how target is cast.
     */
    public final int kind;
    public final Object target;

    public SelectionListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void nothingSelectedPreference(AdapterView<?> adapterView) {
    }

    private final void nothingSelectedPopup(AdapterView<?> adapterView) {
    }

    private final void nothingSelectedSearch(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(
            AdapterView<?> adapterView,
            View view,
            int i,
            long j) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                DropDownPreference dropDownPreference = (DropDownPreference) obj;
                // A negative position, such as the -1 AdapterView uses for no selection, leaves
                // the preference unchanged.
                if (i >= 0) {
                    String charSequence = dropDownPreference.getEntryValues()[i].toString();
                    // The value is stored only when it differs from the current one and the change
                    // listener accepts it. For example, picking index 2 whose entry value already
                    // equals mValue returns without calling the listener.
                    if (!charSequence.equals(dropDownPreference.getValue()) && dropDownPreference.callChangeListener(
                            charSequence)) {
                        dropDownPreference.setValue(charSequence);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // A -1 position is ignored, and a popup whose list view is still null is skipped
                // as well.
                if (i != -1) {
                    PopupListView listView = ((DropDownPopup) obj).listView;
                    if (listView != null) {
                        listView.setListSelectionHidden(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                // SearchView's own suggestion-select step (public API): rewrite the query from row i.
                SearchView searchView = (SearchView) obj;
                CursorAdapter adapter = searchView.getSuggestionsAdapter();
                if (adapter != null && adapter.getCursor() != null && adapter.getCursor().moveToPosition(i)) {
                    searchView.setQuery(adapter.convertToString(adapter.getCursor()), false);
                }
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        int kind = this.kind;
    }
}
