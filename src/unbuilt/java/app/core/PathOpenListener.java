package app.core;

import android.view.View;

public final class PathOpenListener implements View.OnClickListener {
    public final BookmarkHost owner;
    public final String target;

    public PathOpenListener(BookmarkHost owner, String target) {
        this.owner = owner;
        this.target = target;
    }


    @Override
    public void onClick(View v) {
        MainActivity activity = owner.activity;
        activity.openPath(target);
    }

}
