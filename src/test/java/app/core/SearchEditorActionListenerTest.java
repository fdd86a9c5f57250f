package app.core;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search field's editor action submits the typed query. */
@RunWith(RobolectricTestRunner.class)
public class SearchEditorActionListenerTest {

    @Test
    public void editorActionSubmitsQuery() {
        SearchView searchView = new SearchView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat));
        List<String> submitted = new ArrayList<>();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                submitted.add(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        searchView.setQuery("*.txt", false);
        new SearchEditorActionListener(searchView).onEditorAction(null, EditorInfo.IME_ACTION_SEARCH, null);
        assertEquals(List.of("*.txt"), submitted);
    }
}
