/*
 * Runs one of two search-view tasks on the SearchMenuHelper reached through its owner, picked by
 * the task index given at construction. Index 0 attaches the query listener and restyles the
 * search plate, the close button and the toolbar's collapse button. Any other index leaves search
 * mode and then rebuilds the options menu.
 */
package app.core;

import android.view.Menu;
import android.widget.ImageView;

import com.caldevia.file.manager.R;

import java.lang.reflect.Field;

public final class SearchViewSetup implements Runnable {
    public final int taskIndex;
    public final SearchStateOwner owner;

    public SearchViewSetup(SearchStateOwner owner, int taskIndex) {
        this.taskIndex = taskIndex;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Only 0 selects the setup branch; every other index runs the exit-search branch.
        switch (this.taskIndex) {
            case 0:
                SearchMenuHelper helper = this.owner.helper;
                helper.searchView.setOnQueryTextListener(helper.queryListener);
                helper.searchView.findViewById(R.id.search_plate).setBackgroundResource(R.drawable.c4);
                ((ImageView) helper.searchView.findViewById(R.id.search_close_btn)).setImageDrawable(helper.activity.getResources().getDrawable(R.drawable.ao));
                // The lookup uses the toolbar's runtime class only, and getDeclaredField does not
                // search superclasses, so a toolbar subclass ends in NoSuchFieldException.
                Class<?> cls = helper.toolbar.getClass();
                try {
                    // The collapse button is private, so it is reached by reflection.
                    Field declaredField = cls.getDeclaredField("mCollapseButtonView");
                    declaredField.setAccessible(true);
                    ImageView imageView = (ImageView) declaredField.get(helper.toolbar);
                    // A null button is left alone. Each failure path only prints the stack trace
                    // and leaves the switch, so the earlier styling stays in place.
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.a3k);
                        break;
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    break;
                } catch (IllegalAccessException e2) {
                    e2.printStackTrace();
                    break;
                } catch (IllegalArgumentException e3) {
                    e3.printStackTrace();
                    break;
                }
                break;
            default:
                SearchMenuHelper helper2 = this.owner.helper;
                helper2.setSearchMode(false);
                Menu menu = helper2.menu;
                // A menu that is still held is rebuilt in place; without one, the activity is
                // asked to recreate its options menu.
                if (menu != null) {
                    helper2.rebuildMenu(menu);
                    break;
                } else {
                    helper2.activity.invalidateOptionsMenu();
                    break;
                }
        }
    }
}
