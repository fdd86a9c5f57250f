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
        // Either the presenter or its item may be null; the click then does nothing.
        androidx.appcompat.widget.j presenter = toolbar.K;
        MenuActionView item = presenter == null ? null : presenter.b;
        if (item != null) item.collapseActionView();
    }
}
