/*
 * Click handler that asks the main activity of the given left-menu adapter to open a path fixed at
 * construction; the activity is read at click time.
 */
package app.core;

import android.view.View;

import com.vallenix.fileexplorer.MainActivity;

public final class PathOpenListener implements View.OnClickListener {
    public final LeftMenuAdapter owner;
    public final String target;

    public PathOpenListener(LeftMenuAdapter owner, String target) {
        this.owner = owner;
        this.target = target;
    }


    @Override
    public void onClick(View v) {
        MainActivity activity = owner.activity;
        activity.openPath(target);
    }

}
