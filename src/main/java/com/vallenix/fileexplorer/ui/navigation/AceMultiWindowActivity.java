/*
 * Shows the main activity's open windows in a two-column grid and offers a menu action to close
 * them all. While this screen exists, the window list held by MainActivity.instance carries an
 * ItemBridge built from this activity. onCreate installs it and onDestroy sets it back to null, so
 * the list holds no reference to this activity after destruction. MainActivity.instance must
 * already be set before this activity is created, since onCreate reads it for the adapter, the
 * spacing and the bridge.
 */
package com.vallenix.fileexplorer.ui.navigation;

import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.ui.base.AceActionBackActivity;
import com.caldevia.file.manager.R;

import app.core.GridItemDecoration;
import app.core.ItemBridge;
import app.core.WindowGridAdapter;

public class AceMultiWindowActivity extends AceActionBackActivity {
    public RecyclerView windowList;
    public WindowGridAdapter windowAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ar);
        setContentView(R.layout.ab);
        windowList = findViewById(R.id.window_container);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        windowList.setLayoutManager(manager);
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions, so
        // it can skip requesting a full layout for them.
        windowList.setHasFixedSize(true);
        windowAdapter = new WindowGridAdapter(MainActivity.instance, this);
        windowList.setAdapter(windowAdapter);

        // The grid spacing is read from the main activity's window list, so the item decoration
        // uses that same gap value.
        int space = MainActivity.instance
                .getWindowList()
                .getSpacing();
        windowList.addItemDecoration(new GridItemDecoration(this, space));
        MainActivity.instance
                .getWindowList()
                .bridge = new ItemBridge((Object) this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater()
                .inflate(R.menu.f, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the bridge after the superclass teardown leaves the window list without a
        // reference to this destroyed activity.
        MainActivity.instance
                .getWindowList()
                .bridge = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_close_all_window) {
            MainActivity app = MainActivity.instance;
            Message message = app.handler.obtainMessage();
            // message 3 asks the main activity to close every window
            message.what = 3;
            if (app.handler != null) {
                app.handler.sendMessage(message);
            }
            return true;
        }
        // Items other than close-all fall through to the base class.
        return super.onOptionsItemSelected(item);
    }
}
