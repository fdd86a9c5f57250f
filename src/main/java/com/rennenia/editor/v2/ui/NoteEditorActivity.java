/*
 * Hosts a tabbed text editor: onCreate binds views and theme tints, then either runs initTabs at
 * once or waits for the answer to a storage permission request. initTabs builds the toolbar
 * actions, the overflow popup and the TabPagerController that ties the tab list, the pager adapter
 * and this activity together. It then restores remembered files and routes the launch intent
 * through processIntent into openFile, openPath or openText. Menu picks flow through
 * handleMenuAction into dialogs or into commands, which sendCommand gives to the current tab and
 * dispatchCommand gives to every open tab. The settings cache is shared state: menu actions and
 * preference callbacks read it, and onSaveInstanceState writes the last tab back for the next
 * restore.
 */
package com.rennenia.editor.v2.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennenia.editor.v2.FullScreenActivity;
import com.rennenia.editor.v2.common.Command;
import com.rennenia.editor.v2.sdcard.LocalShellAccessFile;
import com.rennenia.editor.v2.sdcard.MockUriFile;
import com.rennenia.editor.v2.sdcard.RemoteFile;
import com.rennenia.editor.v2.ui.settings.SettingsActivity;
import com.rennenia.editor.v2.view.TabViewPager;
import com.rennenia.editor.v2.view.menu.MenuGroup;
import com.rennenia.editor.v2.widget.BottomDrawerLayout;
import com.rennenia.editor.v2.widget.SymbolBarLayout;
import com.rennenia.editor.v2.widget.TranslucentDrawerLayout;
import com.rennenia.editor.v2.widget.text.EditAreaView;
import com.caldevia.file.manager.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;

import app.core.ActivityBackPressedCallback;
import app.core.ActivityRunnable;
import app.core.AnalyticsTracker;
import app.core.NoteEditorSettings;
import app.core.AppUtils2;
import app.core.ChoiceDialogBuilder;
import app.core.ClickHandler;
import app.core.ColorMath;
import app.core.DelegatingHolder;
import app.core.PlainDialogBuilder;
import app.core.DialogCallback;
import app.core.DialogClickListener;
import app.core.DrawerListener;
import app.core.DynamicHolder;
import app.core.EditorPagerAdapter;
import app.core.EditorRef;
import app.core.EditorStartRunnable;
import app.core.EditorTab;
import app.core.EncodingDialogState;
import app.core.FileEncoding;
import app.core.FilePaths;
import app.core.FileUtils;
import app.core.HighlightMode;
import app.core.HighlightModes;
import app.core.HistoryDialogState;
import app.core.HistoryListener;
import app.core.MenuEntry;
import app.core.MenuPopupWindow;
import app.core.MultiRoleHolder;
import app.core.MultiTypeHelper;
import app.core.NativeCallRequest;
import app.core.NoteEditorDrawerClickListener;
import app.core.NoteSaveListener;
import app.core.DismissPopupRunnable;
import app.core.PopupMenuAdapter;
import app.core.PositionCallback;
import app.core.RecentFile;
import app.core.RecentFileStore;
import app.core.SaveDoneListener;
import app.core.ServiceRef;
import app.core.SourceUtils;
import app.core.StorageStateHolder;
import app.core.StorageUtils;
import app.core.TabClickListener;
import app.core.TabDataObserver;
import app.core.TabListConfig;
import app.core.TabPagerController;
import app.core.TabSelectListener;
import app.core.TextReader;
import app.core.Theme;
import app.core.ThemeColors;
import app.core.ThemeList;
import app.core.UriResolver;
import app.core.WrapChoiceListener;
import app.core.WrapMenuState;

/**
 * Acts as click listener for the overflow menu item added in initTabs and as a settings change
 * listener. onCreate registers it in the settings listener map, and onSharedPreferenceChanged
 * reacts to three keys.
 */
public class NoteEditorActivity extends FullScreenActivity implements MenuItem.OnMenuItemClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Passed as both the first-character and line arguments when a file is opened from an intent
     * or the picker, so those opens carry zero for both.
     */
    public static final int DEFAULT_FLAGS = 0;
    public static final int REQUEST_CODE = 4162;
    /**
     * Set only at the end of initTabs; until then currentEditor returns null and
     * onSaveInstanceState skips its work.
     */
    public TabPagerController tabController;
    public MenuPopupWindow optionsPopup;
    /**
     * Holds the helper built by the latest dispatchCommand; sendCommand resets it to null.
     */
    public MultiTypeHelper pendingCommand;
    public Toolbar toolbar;
    public LinearLayout loadingLayout;
    public TabViewPager tabPager;
    /**
     * Obtained in onCreate. Its cache map is read for values such as orientation and read-only
     * mode, and its prefs object is written for persisted values.
     */
    public NoteEditorSettings settings;
    public ThemeColors themeColors;
    public TranslucentDrawerLayout drawerLayout;
    public TextView noteName;
    public TextView pageInfo;
    public ImageView pagingIcon;
    public TextView charsetAndFormat;
    public ConstraintLayout titleLayout;
    public RecyclerView tabRecyclerView;
    public RelativeLayout bottomDrawer;
    public SymbolBarLayout symbolBarLayout;

    /**
     * Closes the start drawer first when it is open, so every action below runs with the drawer
     * shut; then the item id picks one branch. Ids not matched by a branch are looked up in the
     * menu manager's entry list and turned into a command for the current tab.
     */
    public final void handleMenuAction(int itemId) {
        View drawerView = drawerLayout.findDrawerWithGravity(GravityCompat.START);
        if (drawerView != null) {
            boolean drawerIsOpen = drawerLayout.isDrawerOpen(drawerView);
            if (drawerIsOpen) {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        }
        if (itemId == R.id.je_m_new) {
            tabController.createNewTab();
        } else if (itemId == R.id.je_m_open) {
            try {
                // Accepts any MIME type but pins the intent to this app's own package, so only
                // this app's activities can answer; the result comes back in onActivityResult
                // under request code 1. A failure to start, such as no matching activity, is only
                // printed.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setPackage(getPackageName());
                intent.setType("*/*");
                startActivityForResult(intent, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (itemId == R.id.je_m_goto_line) {
            EditorRef editor = new EditorRef(this, 0);
            DialogCallback callback = new DialogCallback(editor, 13);
            String title = getString(R.string.r2);
            // Builds a number-only text field for the line number; hint and text are cleared so
            // the field starts empty. The click listener is given both the field and the callback
            // bound to this activity.
            View dialogView = View.inflate(this, R.layout.gk, null);
            EditText editText = (EditText) dialogView.findViewById(R.id.dialog_edit_text);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setHint(null);
            editText.setText(null);

            PlainDialogBuilder builder = new PlainDialogBuilder(this);
            builder.title = title;
            builder.customView = dialogView;
            builder.negativeText(android.R.string.cancel);
            builder.positiveText(android.R.string.ok);
            builder.clickListener = new DialogClickListener(editText, 13, callback, false);
            Dialog dialog = builder.build();
            // Touches outside do not dismiss the dialog, but the back key still cancels it; the
            // other dialogs below use the same pair of settings.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();

        } else if (itemId == R.id.je_m_history) {
            HistoryDialogState dialogState = new HistoryDialogState(this);
            dialogState.historyListener = new HistoryListener(this, 1);
            ArrayList<RecentFile> recentFiles = ((RecentFileStore) dialogState.recentStore).getRecentFiles(false);
            dialogState.items = recentFiles;
            // Paths are copied into a parallel array. Walking from the end fills the same slots a
            // forward loop would, so recentPaths[i] is the path of items[i]; with three entries,
            // indexes 2, 1 and 0 are filled in that order.
            String[] recentPaths = new String[recentFiles.size()];
            for (int index = ((ArrayList<?>) dialogState.items).size() - 1; index >= 0; index--) {
                String path = ((RecentFile) ((ArrayList<?>) dialogState.items).get(index)).path;
                recentPaths[index] = path;
            }
            ChoiceDialogBuilder histBuilder = new ChoiceDialogBuilder(this);
            histBuilder.setItems(recentPaths);
            int negativeTextRes = R.string.q5;
            histBuilder.negativeText(negativeTextRes);
            // The same state object serves as the positive-button listener and as the item
            // listener.
            histBuilder.positiveListener = dialogState;
            int positiveTextRes = R.string.q6;
            histBuilder.positiveText(positiveTextRes);
            int titleRes = R.string.ru;
            histBuilder.title(titleRes);
            histBuilder.itemListener = dialogState;
            histBuilder.show();
        } else if (itemId == R.id.je_m_wrap) {
            // Wrap changes are refused while read-only, with a toast and no dialog.
            if (settings.isReadOnly()) {
                StorageUtils.showToast(this, getString(R.string.rt));
                return;
            }
            WrapMenuState dialogState = new WrapMenuState(this, 0);
            dialogState.selectedIndex = -1;
            ChoiceDialogBuilder builder = new ChoiceDialogBuilder(this);
            Resources resources = this.getResources();
            int wrapOptions = R.array.l;
            CharSequence[] items = resources.getStringArray(wrapOptions);
            // Wrap options come from a string array with no item pre-checked (-1); cancelling is
            // handled by a save listener built on the same state.
            builder.setItemsChecked(items, -1);
            builder.title(R.string.qb);
            builder.positiveText(R.string.rh);
            builder.negativeText(R.string.px);
            builder.itemListener = new WrapChoiceListener(dialogState);
            builder.cancelListener = new NoteSaveListener(dialogState, 9);
            Dialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
        } else if (itemId == R.id.je_m_highlight) {
            WrapMenuState dialogState = new WrapMenuState(this, 0);
            dialogState.selectedIndex = -1;
            EditorTab editorTab = currentEditor();
            // preMode is null when no tab is open and an empty string when the tab has no edit
            // area. Neither matches a mode name, so selectedIndex stays -1 and nothing is
            // preselected; if several modes share the current name, the last one wins because the
            // loop does not break.
            String preMode = editorTab == null ? null : (editorTab.editArea == null ? "" : editorTab.editArea.getModeName());
            for (int i = 0, size = HighlightModes.modes.length; i < size; i++) {
                String mode = HighlightModes.modes[i].modeName;
                if (preMode != null && preMode.equals(mode)) {
                    dialogState.selectedIndex = i;
                }
            }

            ChoiceDialogBuilder builder = new ChoiceDialogBuilder((Context) dialogState.context);
            HighlightMode[] highlightModes = HighlightModes.modes;
            builder.setSingleChoice(dialogState.selectedIndex, highlightModes);
            builder.title(R.string.sb);
            builder.itemListener = new ClickHandler(dialogState, 22);
            Dialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);

            // Records that the highlight dialog has been opened; apply writes the flag
            // asynchronously.
            settings.prefs.edit().putBoolean("hilight_click", true).apply();
        } else if (itemId == R.id.je_m_menu) {
            // The keyboard-hide command reaches the current tab synchronously first; the runnable
            // is then posted 200 ms later on the drawer layout's queue.
            sendCommand(new DynamicHolder(Command.CommandEnum.HIDE_SOFT_INPUT));
            drawerLayout.postDelayed(new ActivityRunnable(this, 13), 200);
        } else if (itemId == R.id.je_m_save_all) {
            // The bundle flag is_cluster is set on the command, which is dispatched to every open
            // tab rather than only the current one, with a SaveDoneListener attached as its third
            // slot.
            DynamicHolder info = new DynamicHolder(Command.CommandEnum.SAVE);
            ((Bundle) info.secondary).putBoolean("is_cluster", true);
            info.tertiary = new SaveDoneListener(this, 1);
            dispatchCommand(info);
        } else if (itemId == R.id.je_m_theme) {
            EditorRef editor = new EditorRef(this, 0);
            // The cached theme index both preselects the list and indexes ThemeList.themes, so it
            // must lie within that array or the lookup throws ArrayIndexOutOfBoundsException; a
            // missing cache entry would fail the Integer unboxing.
            int currentTheme = (Integer) NoteEditorSettings.getInstance(this).cache.get("pref_current_theme");
            Theme[] themes = ThemeList.themes;
            Theme theme = themes[currentTheme];
            ChoiceDialogBuilder choiceBuilder = new ChoiceDialogBuilder(this);
            choiceBuilder.setSingleChoice(currentTheme, themes);
            choiceBuilder.title(R.string.q3);
            choiceBuilder.itemListener = new ServiceRef(editor, 11);
            choiceBuilder.show();
        } else if (itemId == R.id.je_m_encoding) {
            EncodingDialogState dialogState = new EncodingDialogState(this, 0);
            SortedMap<String, Charset> charsets = null;
            Set<String> keySet = null;
            try {
                // A charset lookup failure is shown as a toast and leaves keySet null, which skips
                // filling the names below.
                charsets = Charset.availableCharsets();
                keySet = charsets.keySet();
            } catch (Exception e) {
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            if (keySet != null && currentEditor() != null) {
                FileEncoding encoding = currentEditor().fileEncoding;
                String curEncoding = encoding == null ? null : encoding.name;
                // Names are stored in the map's sorted key order, and the current encoding's
                // position is found by exact, case-sensitive match. If the file's encoding is the
                // fourth key, selectedIndex becomes 3; with no file encoding or no match,
                // selectedIndex keeps the value the state started with.
                dialogState.charsetNames = new String[charsets.size()];
                int index = 0;
                for (String charsetName : keySet) {
                    if (charsetName.equals(curEncoding)) {
                        dialogState.selectedIndex = index;
                    }
                    dialogState.charsetNames[index] = charsetName;
                    index++;
                }
            }

            ChoiceDialogBuilder choiceBuilder = new ChoiceDialogBuilder((Context) dialogState.context);
            choiceBuilder.setItemsChecked(dialogState.charsetNames, dialogState.selectedIndex);
            choiceBuilder.title(R.string.rz);
            choiceBuilder.itemListener = new DialogCallback(dialogState, 7);
            choiceBuilder.negativeText(R.string.px);
            Dialog dialog = choiceBuilder.build();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
        } else if (itemId == R.id.je_m_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivityForResult(intent, 5);
        } else if (itemId == R.id.je_m_edit) {
            // Flips read-only only in the settings cache, not in the stored preferences, then
            // tells every tab through READONLY_MODE. The bottom drawer follows the new mode: when
            // isRO was true the editor becomes editable and the drawer turns visible; when it was
            // false the drawer is hidden.
            boolean isRO = settings.isReadOnly();
            settings.cache.put("readonly_mode", !isRO);
            DynamicHolder info = new DynamicHolder(Command.CommandEnum.READONLY_MODE);
            dispatchCommand(info);
            bottomDrawer.setVisibility(isRO ? View.VISIBLE : View.GONE);
        } else {
            Command.CommandEnum cmd = Command.CommandEnum.NONE;
            // Entries are scanned in list order and the first id match wins; an id with no entry
            // leaves cmd as NONE and nothing is sent.
            for (MenuEntry menuItem : (ArrayList<MenuEntry>) MultiRoleHolder.getMenuManager(this).first) {
                if (menuItem.id == itemId) {
                    cmd = menuItem.command;
                    break;
                }
            }

            if (cmd != Command.CommandEnum.NONE) {
                DynamicHolder data = new DynamicHolder(cmd);
                sendCommand(data);
            }
        }
    }

    /**
     * Enables or disables one toolbar action by id and retints its icon. State 2 disables it with
     * the disabled tint; any other value enables it with the main tint for group Menu.FIRST and
     * the alternate tint otherwise. An unknown id is ignored, but a found item must carry an
     * action view with an icon view, as the TOP items built in initTabs do.
     */
    public final void updateMenuItemState(int itemId, int state) {
        MenuItem menuItem = toolbar.getMenu().findItem(itemId);
        if (menuItem == null) {
            return;
        }
        View actionView = menuItem.getActionView();
        ImageView iconView = actionView.findViewById(R.id.icon);
        if (state == 2) {
            menuItem.setEnabled(false);
            actionView.setEnabled(false);
            Drawable drawable = iconView.getDrawable();
            drawable.setTint(ThemeColors.disabledTint);
            iconView.setImageDrawable(drawable);
        } else {
            menuItem.setEnabled(true);
            actionView.setEnabled(true);
            if (menuItem.getGroupId() == Menu.FIRST) {
                Drawable drawable = iconView.getDrawable();
                drawable.setTint(ThemeColors.iconTint);
                iconView.setImageDrawable(drawable);
            } else {
                Drawable drawable = iconView.getDrawable();
                drawable.setTint(ThemeColors.altTint);
                iconView.setImageDrawable(drawable);
            }
        }
    }

    /**
     * After the framework finish, drops the static NoteEditorSettings instance under a lock on its
     * class object; onCreate fetches settings again through getInstance.
     */
    @Override
    public final void finish() {
        super.finish();
        synchronized (NoteEditorSettings.class) {
            NoteEditorSettings.instance = null;
        }
    }

    /**
     * Only RESULT_OK results are handled. Request 1 is the picker started from the open action and
     * request 3 carries a file path and encoding in extras; other codes, including the settings
     * request 5, fall through with no action.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            if (data == null)
                return;

            String path = null;
            try {
                Uri uri = data.getData();
                final String uriString = uri.toString();
                // URIs with the fixed content prefix keep their path as is, and any other URI's
                // path is made absolute through File. If reading the URI throws, path stays null
                // and openPath returns without doing anything.
                if (!uriString.startsWith("content://com.caldevia.file.manager.files")) {
                    File file = new File(uri.getPath());
                    path = file.getAbsolutePath();
                } else {
                    path = uri.getPath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            openPath(path, DEFAULT_FLAGS, DEFAULT_FLAGS);
        } else if (requestCode == 3) {
            // A missing or empty filePath extra stops here with a toast.
            String file = data.getStringExtra("filePath");
            final String encoding = data.getStringExtra("fileEncoding");

            if (file == null || TextUtils.isEmpty(file)) {
                StorageUtils.showToast(this, getString(R.string.r8));
                return;
            }

            // Needs an open tab. The edit area is then asked for its current position through a
            // named request, and PositionCallback receives the result together with the file and
            // encoding.
            final EditorTab mEditor = ((EditorPagerAdapter) tabController.pagerAdapter).getCurrentTab();
            if (mEditor == null) {
                StorageUtils.showToast(this, getString(R.string.rj));
                return;
            }

            EditAreaView editArea = mEditor.editArea;
            PositionCallback posCallback = new PositionCallback(this, mEditor, file, encoding);
            NativeCallRequest request = new NativeCallRequest();
            request.method = "getCurrentPosition";
            request.params = new HashMap<>();
            request.callback = posCallback;
            editArea.execute(request);
        }
    }

    /** Opens the editor on a new blank tab (a VIEW intent with no data), as the home tools do. */
    public static void start(Context context) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setClass(context, NoteEditorActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reads settings and three theme colour attributes, inflates the layout, wires back handling,
     * the drawer listener and the symbol bar, and registers for settings changes. The drawer stays
     * disabled with a transparent scrim until initTabs enables it, and initTabs runs here only
     * when storage access is already granted.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = NoteEditorSettings.getInstance(this);
        // Attribute order sets the index: 0 is the icon tint, 1 the disabled tint and 2 the
        // alternate tint, each 0 when unset. The TypedArray is recycled right after reading.
        TypedArray arr = obtainStyledAttributes(new int[]{R.attr.s_, R.attr.s9, R.attr.s2});
        ThemeColors.iconTint = arr.getColor(0, 0);
        ThemeColors.disabledTint = arr.getColor(1, 0);
        ThemeColors.altTint = arr.getColor(2, 0);
        arr.recycle();

        setContentView(R.layout.gu);

        // The back callback is registered with this activity as lifecycle owner, so the dispatcher
        // removes it when the activity is destroyed.
        OnBackPressedCallback callback = new ActivityBackPressedCallback(this, 15);
        getOnBackPressedDispatcher().addCallback(this, callback);

        toolbar = findViewById(R.id.toolbar);
        loadingLayout = findViewById(R.id.loading_layout);
        tabPager = findViewById(R.id.tab_pager);
        drawerLayout = findViewById(R.id.drawer_layout);
        noteName = findViewById(R.id.note_name);
        pageInfo = findViewById(R.id.page_info);
        pagingIcon = findViewById(R.id.paging_icon);
        charsetAndFormat = findViewById(R.id.charset_and_format);
        titleLayout = findViewById(R.id.title_layout);

        // 处理布局插图
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Inset listeners are set only on API 35 and above, on the root view and on the tab
            // navigation view, each with its own handler variant.
            View rootView = findViewById(R.id.root_view);
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new SourceUtils(13));

            rootView = findViewById(R.id.tabNavView);
            SourceUtils listener = new SourceUtils(14);
            ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
        }

        TranslucentDrawerLayout layout = drawerLayout;
        DrawerListener drawerListener = new DrawerListener(this);
        // The listener list is created on first use, so adding never meets a null list.
        if (layout.drawerListeners == null) {
            layout.drawerListeners = new ArrayList<>();
        }
        layout.drawerListeners.add(drawerListener);
        tabRecyclerView = findViewById(R.id.tabRecyclerView);
        bottomDrawer = findViewById(R.id.bottomDrawer);

        View symbolBarToggle = findViewById(R.id.symbolBarToggle);
        // The toggle starts turned 180 degrees and is handed to the bottom drawer layout as its
        // toggle button.
        symbolBarToggle.setRotation(180);
        BottomDrawerLayout bottomDrawerLayout = findViewById(R.id.bottom_drawer_layout);
        bottomDrawerLayout.setDrawerToggleButton(symbolBarToggle);

        symbolBarLayout = findViewById(R.id.symbolBarLayout);
        symbolBarLayout.setOnSymbolCharClickListener(new DelegatingHolder(this, 0));
        setupSymbolBar();
        // The bottom drawer is hidden in read-only mode and shown otherwise, matching the edit
        // toggle in handleMenuAction.
        bottomDrawer.setVisibility(settings.isReadOnly() ? View.GONE : View.VISIBLE);

        // Registration locks on the settings object. PRESENT is the stored value, so the map works
        // as a set of listeners.
        synchronized (settings) {
            settings.listeners.put(this, NoteEditorSettings.PRESENT);
        }

        applyOrientation();

        // Until initTabs runs, the drawer cannot be opened and shows no scrim.
        drawerLayout.setEnabled(false);
        drawerLayout.setScrimColor(Color.TRANSPARENT);

        // When access is missing, isReady requests it and initTabs waits for
        // onRequestPermissionsResult.
        if (isReady())
            initTabs();
    }

    /**
     * Maps the cached pref_screen_orientation string to a requested orientation. "landscape" gives
     * code 1 and a landscape lock, "portrait" gives 2 and a portrait lock, and any other value,
     * including null, gives 0 and leaves the orientation unspecified. Called from onCreate and
     * again when that preference changes.
     */
    public final void applyOrientation() {
        final String orientation = (String) settings.cache.get("pref_screen_orientation");
        int value;

        if ("landscape".equals(orientation)) {
            value = 1;
        } else if ("portrait".equals(orientation)) {
            value = 2;
        } else {
            value = 0;
        }

        if (value == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else if (1 == value) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (2 == value) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Whether the storage can be read; if not, it is asked for and initTabs runs on the answer. */
    public final boolean isReady() {
        // Request code 2 asks for both read and write storage; onRequestPermissionsResult does not
        // check the code.
        if (StorageStateHolder.checkStorageAccess(this)) {
            return true;
        }
        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        return false;
    }

    /** The symbol keys under the editor. */
    public final void setupSymbolBar() {
        // Thirty symbols in display order; the first entry is a tab character, and the double
        // quote and backslash are escaped in their literals.
        symbolBarLayout.setSymbols(new String[]{"\t", "{", "}", "(", ")", "[", "]", ";", ",", ".", "=", "\"", "'", "<", ">",
                "/", "\\", "#", "$", "&", "|", "!", ":", "_", "-", "+", "*", "%", "@", "?"});
    }

    /**
     * Builds the working UI: it removes the loading view, enables the drawer, fills the toolbar,
     * prepares the overflow popup, wires the tab controller and restores files. It must run only
     * once per activity, since a second call finds the loading view detached and getParent returns
     * null.
     */
    public final void initTabs() {
        ViewGroup parent = (ViewGroup) loadingLayout.getParent();
        parent.removeView(loadingLayout);
        tabPager.setVisibility(View.VISIBLE);

        tabRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        drawerLayout.setEnabled(true);

        Resources resources = getResources();

        toolbar.setNavigationIcon(ThemeColors.loadDrawable(this, R.drawable.pf));
        toolbar.setNavigationContentDescription(R.string.sf);

        Menu mainMenu = toolbar.getMenu();
        // Each TOP-group entry becomes an always-shown toolbar item. Its custom action view holds
        // an icon with the main tint and its title, carries its MenuItem as tag, and gets a
        // TabClickListener.
        for (MenuEntry item : (List<MenuEntry>) ((EnumMap) MultiRoleHolder.getMenuManager(this).second).get(MenuGroup.TOP)) {
            MenuItem menuItem = mainMenu.add(Menu.FIRST, item.id, Menu.NONE, item.titleRes);
            View actionView = LayoutInflater.from(this).inflate(R.layout.h9, null);
            View rootView = actionView.findViewById(R.id.item_root_view);
            ImageView iconView = actionView.findViewById(R.id.icon);
            Drawable icon = resources.getDrawable(item.iconRes);
            icon.setTint(ThemeColors.iconTint);
            iconView.setImageDrawable(icon);
            TextView titleView = actionView.findViewById(R.id.title);
            titleView.setText(item.titleRes);
            // The edit toggle shows as selected when editing is allowed.
            if (menuItem.getItemId() == R.id.je_m_edit) {
                rootView.setSelected(!settings.isReadOnly());
            }
            rootView.setBackgroundResource(android.R.color.transparent);
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menuItem.setActionView(actionView);
            actionView.setTag(menuItem);
            actionView.setOnClickListener(new TabClickListener(this, resources));
        }
        // The overflow item is added last, with a plain icon and no action view, and routes clicks
        // to onMenuItemClick.
        MenuItem menuItem = mainMenu.add(Menu.FIRST, R.id.je_m_menu, Menu.NONE, getString(R.string.rd));
        Drawable icon = ThemeColors.loadDrawable(this, R.drawable.p2);
        menuItem.setIcon(icon);
        menuItem.setOnMenuItemClickListener(this);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);


        PopupMenuAdapter adapter;
        optionsPopup = new MenuPopupWindow();
        // The popup anchors to the toolbar by default and switches to the overflow item's view
        // only when the toolbar already contains a view with that id; hasAnchorView records which
        // case applied.
        optionsPopup.hasAnchorView = false;
        DismissPopupRunnable dismissListener = new DismissPopupRunnable(optionsPopup, 0);

        optionsPopup.context = this;
        optionsPopup.anchorView = toolbar;

        View anchor = toolbar.findViewById(R.id.je_m_menu);
        if (anchor != null) {
            optionsPopup.anchorView = anchor;
            optionsPopup.hasAnchorView = true;
        }


        // 加载菜单布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.gx, null);
        RecyclerView popupMenuRecyclerView = contentView.findViewById(R.id.popupMenuRecyclerView);
        popupMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PopupMenuAdapter(this);
        optionsPopup.adapter = adapter;
        popupMenuRecyclerView.setAdapter(adapter);
        // The adapter gets a runnable that dismisses the popup it lives in.
        adapter.dismissListener = dismissListener;

        optionsPopup.setContentView(contentView);
        // Width comes from a dimension resource and height wraps the list. The popup is focusable
        // and outside-touchable, so a tap outside closes it, and its transparent background lets
        // the content view draw its own.
        optionsPopup.setWidth(getResources().getDimensionPixelSize(R.dimen.hp));
        optionsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        optionsPopup.setFocusable(true);
        optionsPopup.setOutsideTouchable(true);
        optionsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        optionsPopup.update();

        // Links the tab list, pager adapter and activity. The controller is stored in
        // tabController only after all wiring and restoring, so currentEditor keeps returning null
        // during this setup.
        TabPagerController controller = new TabPagerController();
        controller.activity = this;
        TabListConfig adapter2 = new TabListConfig();
        adapter2.layoutMode = 0;
        // Four theme colour attributes are resolved for the tab list in this order.
        int[] resIds = new int[] {R.attr.s7, R.attr.s5, R.attr.s8, R.attr.s6};
        adapter2.colors = AppUtils2.resolveThemeColors(this, resIds);
        controller.listConfig = adapter2;
        adapter2.selectListener = new TabSelectListener(controller);
        tabRecyclerView.setAdapter(adapter2);
        EditorPagerAdapter pagerAdapter = new EditorPagerAdapter(this);
        controller.pagerAdapter = pagerAdapter;
        tabPager.setAdapter(pagerAdapter);

        // Restoring runs only when the remember-last-files preference is on; the cached value must
        // be a Boolean or unboxing fails.
        boolean restoreLast = (Boolean) NoteEditorSettings.getInstance(this).cache.get("pref_remember_last_opened_files");
        if (restoreLast) {
            for (RecentFile fileItem : RecentFileStore.getInstance(this).getRecentFiles(true)) {
                File file;
                // Entries recorded with access type 2, or whose path is a local shell path, reopen
                // through LocalShellAccessFile, mirroring the type openFile records. Entries that
                // are no longer regular files are skipped.
                if (fileItem.accessType == 2 || FilePaths.isLocalShellPath(fileItem.path)) {
                    String path = fileItem.path;
                    file = new LocalShellAccessFile(path);
                } else {
                    file = new File(fileItem.path);
                }
                if (!file.isFile())
                    continue;
                ((EditorPagerAdapter) controller.pagerAdapter).addPage(false, file, fileItem.lineNo, fileItem.cursorPos, fileItem.scrollPos, fileItem.encodingIndex);
                // Each restored page is added with its saved line, cursor, scroll and encoding
                // index, and the selection moves to it, so the last restored file ends up
                // selected.
                controller.selectTab(((EditorPagerAdapter) controller.pagerAdapter).pages.size() - 1);
            }
            ((EditorPagerAdapter) controller.pagerAdapter).notifyDataSetChanged();
            controller.refreshTabs();

            // The saved last_tab wins only when it indexes a restored page. With three pages,
            // values 0 to 2 are selected, while -1 or 5 leave the last restored page selected.
            int lastTab = (Integer) NoteEditorSettings.getInstance(this).cache.get("last_tab");
            if (lastTab >= 0 && lastTab < ((EditorPagerAdapter) controller.pagerAdapter).pages.size()) {
                controller.selectTab(lastTab);
            }
        }

        ((EditorPagerAdapter) controller.pagerAdapter).registerDataSetObserver(new TabDataObserver(controller, 3));

        ((NoteEditorActivity) controller.activity).toolbar.setNavigationOnClickListener(new NoteEditorDrawerClickListener(controller));

        ((NoteEditorActivity) controller.activity).tabPager.setOnPageChangeListener(controller);
        // tabController is set here, after the observer, navigation click and page-change
        // listeners are attached. The observer was registered after the restore loop, so it did
        // not see the restored pages being added.
        tabController = controller;

        // Created only if not already set.
        if (themeColors == null)
            themeColors = new ThemeColors(28);

        // The launch intent is processed once tabs exist. EditorStartRunnable goes to
        // runOnUiThread, which runs it at once when this is already the UI thread.
        handleIntent();
        runOnUiThread(new EditorStartRunnable(this, 0));
    }

    /**
     * Wraps processIntent. A false result shows an error dialog naming the intent, and any
     * Throwable, runtime exceptions and errors included, is logged to the tracker and shown with
     * the intent and its message.
     */
    public final void handleIntent() {
        try {
            if (!processIntent()) {
                StorageUtils.showErrorDialog(this, getString(R.string.q0, getIntent().toString()));
            }
        } catch (Throwable e) {
            AnalyticsTracker.logException(e);

            StorageUtils.showErrorDialog(this, getString(R.string.r3, getIntent().toString() + "\n" + e.getMessage()));
        }
    }

    /**
     * Returns true when the intent was handled or needs nothing, false when it cannot be used.
     * Checks go in order: no intent, the new_text extra (which wins over any action), a missing or
     * MAIN action, VIEW or EDIT by scheme, then SEND with extras; any other action returns false.
     */
    public final boolean processIntent() throws IOException {
        Intent intent = getIntent();
        if (intent == null) {
            return true;
        }
        String action = intent.getAction();
        if (intent.getBooleanExtra("new_text", false)) {
            tabController.createNewTab();
            return true;
        }
        if (action == null || Intent.ACTION_MAIN.equals(action)) {
            tabController.openDefaultTab();
            return true;
        }
        if (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_EDIT.equals(action)) {
            String scheme = intent.getScheme();
            // VIEW or EDIT without a scheme, such as the intent built by start, opens the default
            // tab.
            if (scheme == null) {
                tabController.openDefaultTab();
                return true;
            }
            if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                Uri uri = intent.getData();

                try {
                    // The content URI is resolved to a File first, and a LocalShellAccessFile
                    // opens directly. With a usable path, a file that neither exists nor is
                    // accessible is read as text from the URI, a MockUriFile opens as a file and
                    // anything else opens by path; with no path, the text is read from the URI.
                    File file = UriResolver.resolveFile(this, uri);
                    String path = file.getAbsolutePath();
                    if (path == null) {
                        // The fallback path is dropped when it points into another app's data,
                        // which sends the URI to the stream-reading branch.
                        path = FilePaths.getPathFromUri(uri);
                        if (StorageUtils.isOtherAppDataPath(path))
                            path = null;
                    }

                    if (file instanceof LocalShellAccessFile) {
                        openFile(DEFAULT_FLAGS, DEFAULT_FLAGS, file, null);
                    } else if (path != null && !TextUtils.isEmpty(path)) {
                        File file2 = (file instanceof MockUriFile) ? file : new File(path);
                        if (!file2.exists() && !FileUtils.isAccessible(path)) {
                            // Two streams are opened: the first is consumed by encoding detection,
                            // and the second is read as text with the detected encoding.
                            String detectEncoding = ColorMath.detectEncoding(getContentResolver().openInputStream(uri));
                            openText(TextReader.readText(getContentResolver().openInputStream(uri), detectEncoding));
                        } else if (file instanceof MockUriFile) {
                            openFile(DEFAULT_FLAGS, DEFAULT_FLAGS, file, null);
                        } else {
                            openPath(path, DEFAULT_FLAGS, DEFAULT_FLAGS);
                        }
                    } else {
                        String detectEncoding2 = ColorMath.detectEncoding(getContentResolver().openInputStream(uri));
                        openText(TextReader.readText(getContentResolver().openInputStream(uri), detectEncoding2));
                    }
                } catch (OutOfMemoryError e) {
                    StorageUtils.showToast(this, getString(R.string.rl));
                }
                return true;
            }
            if (scheme.equals(ContentResolver.SCHEME_FILE)) {
                Uri uri2 = intent.getData();
                String path2 = uri2 != null ? uri2.getPath() : null;
                if (!TextUtils.isEmpty(path2)) {
                    // A file URI inside this app's private data directory is refused, and the
                    // false result makes handleIntent show its error dialog.
                    if (isPrivateDataPath(path2)) {
                        return false;
                    }
                    if (FilePaths.isLocalShellPath(path2)) {
                        openFile(DEFAULT_FLAGS, DEFAULT_FLAGS, new LocalShellAccessFile(path2), null);
                        return true;
                    }
                    openPath(path2, DEFAULT_FLAGS, DEFAULT_FLAGS);
                    return true;
                }
                // A file URI with an empty path is not usable.
                return false;
            } else if (RemoteFile.isRemoteFile(intent.getData())) {
                openFile(DEFAULT_FLAGS, DEFAULT_FLAGS, new RemoteFile(intent.getData().toString()), null);
                return true;
            }
        } else if (Intent.ACTION_SEND.equals(action) && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            // Shared text takes precedence over a shared stream, and only a Uri stream is
            // accepted.
            CharSequence charSequence = extras == null ? null : extras.getCharSequence(Intent.EXTRA_TEXT);
            if (charSequence != null) {
                openText(charSequence);
                return true;
            }
            Object object = extras.get(Intent.EXTRA_STREAM);
            if (object == null || !(object instanceof Uri)) {
                return false;
            }
            Uri streamUri = (Uri) object;
            // Content streams are read straight into a text tab. Other streams are treated as
            // paths and get the same private-data check as file URIs.
            if (ContentResolver.SCHEME_CONTENT.equals(streamUri.getScheme())) {
                String streamEncoding = ColorMath.detectEncoding(getContentResolver().openInputStream(streamUri));
                openText(TextReader.readText(getContentResolver().openInputStream(streamUri), streamEncoding));
                return true;
            }
            String streamPath = streamUri.getPath();
            if (isPrivateDataPath(streamPath)) {
                return false;
            }
            openPath(streamPath, DEFAULT_FLAGS, DEFAULT_FLAGS);
            return true;
        }
        return false;
    }

    /**
     * Compares canonical forms, which resolve dot segments and symbolic links, so a path that
     * reaches the data directory indirectly is still caught. The separator suffix keeps siblings
     * out: for data dir /x/app, /x/app and /x/app/notes match but /x/apple does not. An empty path
     * is not private, and an IOException while resolving counts as private, so callers refuse the
     * path.
     */
    private boolean isPrivateDataPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Opens an already built File in a tab and records it in the recent list. A readable non-file,
     * such as a directory, gives a toast and an unreadable file returns silently. Nothing is
     * recorded when the controller declines the open or when the file is a MockUriFile; shell
     * files are recorded with access type 2 and others with 0, the values initTabs checks on
     * restore.
     */
    public final void openFile(int fcs, int lineNo, File file, String encoding) {
        if (file.canRead() && !file.isFile()) {
            StorageUtils.showToast(this, getString(R.string.qs));
            return;
        }
        if (!file.canRead()) {
            return;
        }

        if (!tabController.openFileInTab(fcs, lineNo, file, encoding))
            return;

        if (file instanceof MockUriFile)
            return;

        int accessType = file instanceof LocalShellAccessFile ? 2 : 0;
        RecentFileStore.getInstance(this).addRecent(file.getAbsolutePath(), fcs, lineNo, encoding, accessType);
    }

    /**
     * Empty or null text is ignored. The new page's title is formatted with one more than the
     * current page count, so with two open tabs the argument is 3; the page is added last and then
     * selected.
     */
    public final void openText(CharSequence text) {
        if (TextUtils.isEmpty(text))
            return;
        EditorPagerAdapter adapter = ((EditorPagerAdapter) tabController.pagerAdapter);
        Object[] objArr = new Object[1];
        objArr[0] = adapter.pages.size() + 1;
        adapter.addTextPage(text, ((NoteEditorActivity) tabController.activity).getString(R.string.rf, objArr));
        tabController.selectTab(((EditorPagerAdapter) tabController.pagerAdapter).pages.size() - 1);
    }

    /**
     * Opens by path string and does nothing for an empty or null path. A readable directory gives
     * a toast; every other case goes to the controller, and a successful open is recorded with no
     * encoding and access type 0.
     */
    public final void openPath(String str, int fcs, int lineNo) {
        if (TextUtils.isEmpty(str))
            return;

        File file = new File(str);
        if (!file.canRead() || file.isFile()) {
            if (tabController.openFileInTab(fcs, lineNo, file, null)) {
                RecentFileStore.getInstance(this).addRecent(str, fcs, lineNo, null, 0);
            }
        } else {
            StorageUtils.showToast(this, getString(R.string.qs));
        }
    }

    /**
     * Returns true for every item, marking the click as consumed.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        handleMenuAction(item.getItemId());
        return true;
    }

    /**
     * setIntent comes before handleIntent because processIntent reads getIntent.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent();
    }

    /**
     * Opening the system options menu runs the overflow action instead, and returning false keeps
     * the system menu from showing.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        handleMenuAction(R.id.je_m_menu);
        return false;
    }

    /**
     * initTabs runs whatever the grant results and request code are, so the editor UI appears even
     * when access was denied.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        initTabs();
    }

    /**
     * Any exception from the framework restore is swallowed, so a bad saved state does not stop
     * the activity; whatever was restored before the failure stays as it is.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Stores the pager's current index as last_tab in both the preferences and the cache, where
     * initTabs reads it on the next restore. Skipped until initTabs has set tabController.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (settings == null || tabController == null) {
            return;
        }
        int currentItem = ((NoteEditorActivity) tabController.activity).tabPager.getCurrentItem();
        settings.prefs.edit().putInt("last_tab", currentItem).apply();
        settings.cache.put("last_tab", currentItem);
    }

    /**
     * Ignored until onCreate has bound the toolbar. Only three keys react: readonly_mode shows or
     * hides the symbol bar, pref_screen_orientation reapplies the orientation and
     * pref_enable_highlight sends the cached flag to every tab; other keys do nothing.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (toolbar == null) {
            return;
        }
        boolean value;
        switch (key) {
            case "readonly_mode":
                symbolBarLayout.setVisibility(settings.isReadOnly() ? View.GONE : View.VISIBLE);
                break;
            case "pref_screen_orientation":
                applyOrientation();
                break;
            case "pref_enable_highlight":
                DynamicHolder cmd = new DynamicHolder(Command.CommandEnum.ENABLE_HIGHLIGHT);
                // The value is taken from the settings cache, not from the SharedPreferences
                // passed in.
                value = (Boolean) settings.cache.get("pref_enable_highlight");
                cmd.tertiary = (Boolean) value;
                dispatchCommand(cmd);
                break;
        }
    }

    /**
     * Sends one command to all tabs. The helper gets a copy of the page list, so tabs added or
     * removed while it drains do not change the set it walks, and the helper is kept in
     * pendingCommand.
     */
    public final void dispatchCommand(DynamicHolder info) {
        EditorPagerAdapter adapter = (EditorPagerAdapter) tabController.pagerAdapter;
        ArrayList<EditorTab> tabs = new ArrayList<>(adapter.pages);
        MultiTypeHelper helper = new MultiTypeHelper(6, false);
        helper.first = tabs;
        pendingCommand = helper;
        helper.second = info;
        helper.drainQueue();
    }

    /**
     * Sends a command to the current tab only, clearing pendingCommand first, and does nothing
     * when no tab is open. CHANGE_MODE also asks the tab to switch mode after handling.
     */
    public final void sendCommand(DynamicHolder info) {
        pendingCommand = null;
        EditorTab currentTab = currentEditor();
        if (currentTab == null) {
            return;
        }
        currentTab.handleCommand(info);

        if ((Command.CommandEnum) info.primary == Command.CommandEnum.CHANGE_MODE) {
            currentTab.switchMode(this);
        }
    }

    /**
     * Null until initTabs has set the controller with its pager adapter; after that, the adapter's
     * current tab, which callers still check for null.
     */
    public final EditorTab currentEditor() {
        if (tabController == null || tabController.pagerAdapter == null) {
            return null;
        }
        return ((EditorPagerAdapter) tabController.pagerAdapter).getCurrentTab();
    }
}
