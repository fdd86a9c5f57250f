/*
 * Toggles the given ExpandableLayout on every click of the view this listener is attached to,
 * whichever view is passed in.
 */
package app.core;

import android.view.View;

import com.vallenix.fileexplorer.ui.category.ExpandableLayout;

/**
 * 可展开布局的点击切换
 */
public final class ExpandableClickListener implements View.OnClickListener
{
    public final ExpandableLayout layout;

    public ExpandableClickListener(ExpandableLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void onClick(View p)
    {
        layout.toggle();
    }
}
