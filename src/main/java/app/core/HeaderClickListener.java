package app.core;

import android.content.Intent;
import android.view.View;

import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;

/**
 * A tap on the drawer's premium header opens the subscription page.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final NavigationMenu menu;

    public HeaderClickListener(NavigationMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        this.menu.resetAnimation();
        Intent intent = new Intent(this.menu.activity, AceSubscriptionActivity.class);
        intent.putExtra("extra_from", "left_menu_header");
        this.menu.activity.startActivity(intent);
    }
}
