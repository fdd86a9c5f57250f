package app.core;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/** @noinspection DataFlowIssue*/
public final class CollapseActionClickListener implements View.OnClickListener {
    public final Toolbar toolbar;

    public CollapseActionClickListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View view) {
        // With no expanded action view the click does nothing.
        if (toolbar.hasExpandedActionView()) toolbar.collapseActionView();
    }
}
