/*
 * Click listener that runs MainActivity's home action. When the tab's activity is any other kind
 * of activity, the click does nothing.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import com.vallenix.fileexplorer.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    public final HomeTabController tab;
    public MainActivityClickListener(HomeTabController tab) {
        this.tab = tab;
    }
    @Override
    public void onClick(View v) {

        Activity activity = tab.activity;
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).handleHomeAction();
        }

    }
}
