/*
 * Base for screens with a toolbar, a back arrow and an optional set of action items. Each
 * setContentView overload wraps the content in a fresh root layout that holds the toolbar, and
 * makes that toolbar the support action bar. Subclasses fill menuItems in onMenuItemsLoaded during
 * onCreate. onCreateOptionsMenu then shows them as action bar icons on large screens, or otherwise
 * in an overflow bar added to the root layout. onCreate, onStart and the menu setup do nothing
 * beyond their super calls while isPermissionReady is false.
 */
package com.vallenix.fileexplorer.ui.base;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.vallenix.fileexplorer.base.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.core.AccessibilityHolder;
import app.core.ActionMenuItem;
import app.core.AppSettings4;
import app.core.CommonUtils;
import app.core.OverflowBar;
import app.core.WindowUtils;

public abstract class AceActionBackActivity extends BaseActivity {

    public static final int defaultTheme = 0;
    /**
     * Set in onCreate from isLargeScreen; it chooses between action bar items and the overflow
     * bar.
     */
    public boolean useTintedIcons;
    public OverflowBar overflowBar;
    public LinearLayout rootLayout;
    public ActionBar actionBar;
    /**
     * Maps the Integer ids given out in onCreateOptionsMenu to each item's click listener;
     * Hashtable rejects null values, so every item shown on the action bar needs a click listener.
     */
    public final Hashtable menuListeners = new Hashtable();
    public final ArrayList menuItems = new ArrayList();

    @Override
    public void applyTheme() {
        // Any theme setting other than exactly "Dark", including null, gets the other style.
        if ("Dark".equals(AppSettings4.currentTheme)) {
            this.setTheme(R.style.e7);
            return;
        }
        this.setTheme(R.style.e9);
    }

    /**
     * Relies on setContentView having already installed the toolbar as support action bar; onStart
     * calls this once and caches the result.
     */
    public ActionBar setupActionBar() {
        ActionBar controller = this.getSupportActionBar();
        controller.setBackgroundDrawable(new ColorDrawable(CommonUtils.resolveColorAttr(this, R.attr.ht)));
        return controller;
    }

    public void setupAppBarScroll(View view, AppBarLayout appBarLayout) {
        AccessibilityHolder holder = new AccessibilityHolder(appBarLayout, 0);
        ViewCompat.setOnApplyWindowInsetsListener(view, holder);
    }

    public void onMenuItemsLoaded(List items) {
    }

    // The app bar that setContentView wraps around every screen's content
    public AppBarLayout getAppBarLayout() {
        return (AppBarLayout) this.findViewById(R.id.tool_bar_layout);
    }

    public void onPreInit() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!this.isPermissionReady()) {
            return;
        }
        WindowUtils.enableEdgeToEdge(this);
        this.useTintedIcons = CommonUtils.isLargeScreen();
        // onPreInit runs before onMenuItemsLoaded, so subclass setup done there is ready when the
        // menu items are gathered.
        this.onPreInit();
        this.onMenuItemsLoaded(this.menuItems);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!this.isPermissionReady()) {
            return super.onCreateOptionsMenu(menu);
        }
        ArrayList items = this.menuItems;
        if (items != null) {
            // Ids follow list order, so three items get 1000, 1001 and 1002; building the menu
            // again reuses the same ids and replaces their listeners.
            if (this.useTintedIcons) {
                // Menu item ids start at 1000 and are mapped to their click listeners
                int itemId = 1000;
                for (ActionMenuItem actionItem : (ArrayList<ActionMenuItem>) items) {
                    CharSequence title = actionItem.title;
                    MenuItem menuItem;
                    if (title == null) {
                        menuItem = menu.add(0, itemId, 0, actionItem.titleRes);
                    } else {
                        menuItem = menu.add(0, itemId, 0, title);
                    }
                    Drawable icon = actionItem.icon;
                    if (icon == null) {
                        icon = this.getDrawable(actionItem.iconRes);
                    }
                    // mutate gives this item its own drawable state, so the tint does not carry
                    // over to other uses of the same resource.
                    Drawable tinted = icon.mutate();
                    tinted.setTintList(WindowUtils.getTintList(this, R.color.f7));
                    menuItem.setIcon(tinted);
                    menuItem.setEnabled(actionItem.enabled);
                    menuItem.setVisible(actionItem.visible);
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                    Integer key = itemId;
                    MenuItem.OnMenuItemClickListener listener = actionItem.clickListener;
                    this.menuListeners.put(key, listener);
                    itemId++;
                }
            } else {
                // The bar is created and filled only on the first call; later calls only change
                // its visibility, so items added to menuItems afterwards never reach it.
                if (this.overflowBar == null) {
                    OverflowBar bar = this.overflowBar = new OverflowBar(this, true);
                    // Width -1 is MATCH_PARENT; because the bar is added after the weighted
                    // content, it sits after the content area.
                    this.rootLayout.addView(bar.view, new LinearLayout.LayoutParams(-1, this.getResources().getDimensionPixelSize(R.dimen.ay)));
                    this.overflowBar.view.setBackgroundColor(this.getResources().getColor(R.color.bb));
                    for (ActionMenuItem actionItem : (ArrayList<ActionMenuItem>) items) {
                        this.overflowBar.addItem(actionItem);
                        actionItem.applyEnabled(actionItem.enabled);
                    }
                }
                int size = items.size();
                OverflowBar bar = this.overflowBar;
                if (size > 0) {
                    bar.view.setVisibility(View.VISIBLE);
                } else {
                    bar.view.setVisibility(View.GONE);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        // The home arrow closes the screen without setting a result.
        if (menu.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        Integer itemId = menu.getItemId();
        // Ids with no stored listener, such as those from a subclass menu resource, go on to
        // super.
        MenuItem.OnMenuItemClickListener listener = (MenuItem.OnMenuItemClickListener) this.menuListeners.get(itemId);
        if (listener != null) {
            listener.onMenuItemClick(menu);
            return true;
        }
        return super.onOptionsItemSelected(menu);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!this.isPermissionReady()) {
            return;
        }
        // The action bar is looked up once and cached; every start shows it again and reapplies
        // the title, up arrow and zero elevation.
        ActionBar controller = this.actionBar;
        if (controller == null) {
            controller = this.setupActionBar();
            this.actionBar = controller;
        }
        controller.show();
        controller.setDisplayShowTitleEnabled(true);
        controller.setDisplayHomeAsUpEnabled(true);
        // Layout direction 1 is right-to-left, which gets the mirrored arrow drawable.
        controller.setHomeAsUpIndicator(this.getResources().getConfiguration().getLayoutDirection() == 1 ? R.drawable.a3l : R.drawable.a3k);
        controller.setElevation(0.0F);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        this.rootLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.a1, null);
        // Copying the caller's params and then overriding height and weight keeps only the
        // caller's width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(params);
        // Height 0 with weight 1 makes the content take whatever height the toolbar and any
        // overflow bar leave.
        layoutParams.height = 0;
        layoutParams.weight = 1.0F;
        this.rootLayout.addView(view, layoutParams);
        super.setContentView(this.rootLayout);
        this.setupAppBarScroll(this.rootLayout, (AppBarLayout) this.findViewById(R.id.tool_bar_layout));
        // Only this overload also clears the toolbar's elevation.
        this.findViewById(R.id.tool_bar).setElevation(0.0F);
        this.setSupportActionBar((Toolbar) this.rootLayout.findViewById(R.id.tool_bar));
    }

    @Override
    public final void setContentView(int layoutResId) {
        // Inflating with a null parent drops the layout's own root layout attributes; the wrapper
        // instead sets width to MATCH_PARENT and the weighted height.
        View content = LayoutInflater.from(this).inflate(layoutResId, null);
        this.rootLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.a1, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 0, 1.0F);
        this.rootLayout.addView(content, layoutParams);
        super.setContentView(this.rootLayout);
        this.setupAppBarScroll(this.rootLayout, (AppBarLayout) this.findViewById(R.id.tool_bar_layout));
        this.setSupportActionBar((Toolbar) this.rootLayout.findViewById(R.id.tool_bar));
    }

    @Override
    public void setContentView(View view) {
        this.rootLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.a1, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 0, 1.0F);
        this.rootLayout.addView(view, layoutParams);
        super.setContentView(this.rootLayout);
        this.setupAppBarScroll(this.rootLayout, (AppBarLayout) this.findViewById(R.id.tool_bar_layout));
        this.setSupportActionBar((Toolbar) this.rootLayout.findViewById(R.id.tool_bar));
    }
}
