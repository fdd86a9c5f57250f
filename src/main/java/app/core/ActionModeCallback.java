/*
 * Builds the custom toolbar shown while text is selected in an editor tab, putting a view inflated
 * into a PopupContainer in place of the standard menu. onCreateActionMode reads the tab's edit
 * state and the clipboard flag once. It then shows, tints, enables or disables each button and
 * attaches a listener that holds the tab. Menu item clicks go to EditorTab.handleAction. The
 * buttons stay as created, because onPrepareActionMode reports no change.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldevia.file.manager.R;

import java.util.ArrayList;

public final class ActionModeCallback implements ActionMode.Callback {
    /**
     * Editor tab whose state decides which buttons appear, and which every listener created here
     * acts on.
     */
    public final EditorTab host;

    public ActionModeCallback(EditorTab host) {
        this.host = host;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Returns whatever EditorTab.handleAction reports for the item id, so the click counts as
        // handled only when that call returns true.
        return EditorTab.handleAction(host, item.getItemId());
    }

    @Override
    public final boolean onCreateActionMode(ActionMode modifier, Menu menu) {
        EditorTab host = this.host;
        // Without edit state nothing is built, yet the method still returns true, so the action
        // mode starts with no custom view.
        if (host.editState != null) {
            menu.clear();
            NoteEditorSettings setting = NoteEditorSettings.from(host.context);
            // Both flags are read only here, so a clipboard or edit-state change while the mode is
            // open does not update any button.
            boolean clipboardEmpty = setting.isClipboardEmpty();
            boolean readOnly = host.editState.readOnly;
            Resources res = host.context.getResources();

            // The tab and the value 1 go to the container; layout h8 is inflated into it, and
            // every findViewById below searches that inflated tree.
            PopupContainer customView = new PopupContainer(host, host.context, 1);
            LayoutInflater vis = LayoutInflater.from(host.context);
            vis.inflate(R.layout.h8, customView);
            modifier.setCustomView(customView);
            View backButton = (customView.findViewById(R.id.action_mode_back_btn));
            // The back listener gets the mode as well as the tab, so it can act on both.
            backButton.setOnClickListener(new BackButtonListener(host, modifier));
            ImageView backIcon = (ImageView) (customView.findViewById(R.id.action_mode_back_btn_icon));
            // Each icon is loaded fresh from resources and tinted with the theme icon colour
            // before it is set.
            Drawable icon = res.getDrawable(R.drawable.ol);
            icon.setTint(ThemeColors.iconTint);
            backIcon.setImageDrawable(icon);
            // copy
            View copyButton = (customView.findViewById(R.id.action_mode_copy));
            // Copy is always made visible, unlike cut, search and more, which are made visible
            // only in the branches below.
            copyButton.setVisibility(View.VISIBLE);
            copyButton.setOnClickListener(new RedrawPanelClickListener(host));
            ImageView copyIcon = (ImageView) (customView.findViewById(R.id.action_mode_copy_icon));
            icon = res.getDrawable(R.drawable.op);
            icon.setTint(ThemeColors.iconTint);
            copyIcon.setImageDrawable(icon);
            // When readOnly is false, copy is disabled and its current drawable is retinted to the
            // disabled colour, so the button stays visible but greyed.
            if (!readOnly) {
                copyButton.setEnabled(false);
                icon = copyIcon.getDrawable();
                icon.setTint(ThemeColors.disabledTint);
                copyIcon.setImageDrawable(icon);
            }
            ImageView allSelectedIcon = (ImageView) (customView.findViewById(R.id.action_mode_select_all_icon));
            icon = res.getDrawable(R.drawable.pc);
            icon.setTint(ThemeColors.iconTint);
            allSelectedIcon.setImageDrawable(icon);
            View allSelected = (customView.findViewById(R.id.action_mode_select_all));
            allSelected.setOnClickListener(new SelectAllListener(host, allSelectedIcon, res));
            // When readOnly is false, select-all and copy get a 12 dp end margin; both views are
            // given the same LayoutParams object, so changing that object's margins later affects
            // both.
            if (!readOnly) {
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) allSelected.getLayoutParams();
                param.setMargins(0, 0, ColorMath.dpToPx(host.context, 12.0F), 0);
                allSelected.setLayoutParams(param);
                copyButton.setLayoutParams(param);
            }
            //setup paste
            View pasteView = (customView.findViewById(R.id.action_mode_paste));
            pasteView.setOnClickListener(new PasteListener(host, modifier));
            ImageView pasteIcon = (ImageView) (customView.findViewById(R.id.action_mode_paste_icon));
            icon = res.getDrawable(R.drawable.p5);
            icon.setTint(ThemeColors.iconTint);
            pasteIcon.setImageDrawable(icon);
            // Paste stays visible but is disabled and greyed when the clipboard flag reports
            // empty.
            if (clipboardEmpty) {
                pasteView.setEnabled(false);
                icon = pasteIcon.getDrawable();
                icon.setTint(ThemeColors.disabledTint);
                pasteIcon.setImageDrawable(icon);
            }
            // Cut appears only when readOnly is true and clipboardEmpty is false; for example,
            // readOnly true with an empty clipboard leaves cut hidden.
            if (readOnly && !clipboardEmpty) {
                View cut = (customView.findViewById(R.id.action_mode_cut));
                cut.setVisibility(View.VISIBLE);
                cut.setOnClickListener(new CutListener(host));
                ImageView cutIcon = (ImageView) (customView.findViewById(R.id.action_mode_cut_icon));
                icon = res.getDrawable(R.drawable.oq);
                icon.setTint(ThemeColors.iconTint);
                cutIcon.setImageDrawable(icon);
            }
            // Search and the overflow list are set up only when readOnly is true.
            if (readOnly) {
                View search = (customView.findViewById(R.id.action_mode_search));
                search.setVisibility(View.VISIBLE);
                search.setOnClickListener(new SearchListener(host));
                ImageView searchIcon = (ImageView) (customView.findViewById(R.id.action_mode_search_icon));
                icon = res.getDrawable(R.drawable.pb);
                icon.setTint(ThemeColors.iconTint);
                searchIcon.setImageDrawable(icon);

                // Each overflow entry pairs a menu item id with a label and an icon resource. The
                // three entries are added only when the clipboard flag is false, and inside this
                // branch the duplication label resolves to R.string.ql.
                ArrayList<MenuAction> actions = new ArrayList<>();
                if (!clipboardEmpty) {
                    actions.add(new MenuAction(R.id.je_m_convert_to_uppercase,
                            R.string.qa,
                            R.drawable.oe));
                    actions.add(new MenuAction(R.id.je_m_convert_to_lowercase,
                            R.string.q_,
                            R.drawable.od));
                    actions.add(new MenuAction(R.id.je_m_duplication,
                            (readOnly) ? R.string.ql : R.string.qk,
                            R.drawable.oc));
                }
                // The more button is shown only when there is at least one entry, so with an empty
                // clipboard it stays hidden; its listener receives the button and the list.
                if (actions.size() > 0) {
                    View more = (customView.findViewById(R.id.action_mode_more_btn));
                    more.setVisibility(View.VISIBLE);
                    more.setOnClickListener(new MoreMenuListener(host, more, actions));
                    ImageView moreIcon = (ImageView) (customView.findViewById(R.id.action_mode_more_btn_icon));
                    icon = res.getDrawable(R.drawable.p2);
                    icon.setTint(ThemeColors.iconTint);
                    moreIcon.setImageDrawable(icon);
                }
            }
        }
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the platform the menu was not changed, so the buttons built at
        // creation stay as they are.
        return false;
    }
}
