package app.core;

import android.content.Intent;
import android.view.View;

import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;

/**
 * A tap on the drawer's premium header opens the subscription page; a tap on a section header of an
 * ExpandableSectionAdapter folds its rows in or out.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final NavigationMenu menu;
    public final ExpandableSectionAdapter adapter;
    public final SectionHeader header;
    public final int position;

    public HeaderClickListener(NavigationMenu menu) {
        this.menu = menu;
        this.adapter = null;
        this.header = null;
        this.position = -1;
    }

    public HeaderClickListener(ExpandableSectionAdapter adapter, SectionHeader header, int position) {
        this.menu = null;
        this.adapter = adapter;
        this.header = header;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter != null) {
            if (this.header.expanded) {
                ExpandableSectionAdapter.collapseSection(this.adapter, this.header);
            } else {
                ExpandableSectionAdapter.expandSection(this.adapter, this.header);
            }
            return;
        }
        this.menu.resetAnimation();
        Intent intent = new Intent(this.menu.activity, AceSubscriptionActivity.class);
        intent.putExtra("extra_from", "left_menu_header");
        this.menu.activity.startActivity(intent);
    }
}
