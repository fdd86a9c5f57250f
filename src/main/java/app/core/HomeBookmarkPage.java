/*
 * Builds the home page's shortcut grid from two sources: home functions loaded by reloadBookmarks
 * into items, and bookmarks rebuilt from virtual entries plus the bookmark file on every
 * createViews call. createViews tags each view with its HomeIconItem or BookmarkData. createAppRows
 * and createBookmarkRows each call it, then keep only the views with the tag type they need. They
 * lay those views out in rows of four or three. The constructor wires a CloudLoginDialog model and
 * registers listeners so that reloads, settings changes and theme changes reach this page.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.utils.entity.BookmarkData;
import com.caldevia.file.manager.R;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public final class HomeBookmarkPage extends HomeSection {
    public static final String HOME_TAG;
    public static final int ITEM_SIZE;
    public LinkedList bookmarks;
    public final CloudLoginDialog bookmarkModel;
    public final PageCallback pageCallback;
    public final HomeReloadListener reloadListener = new HomeReloadListener(this);
    public final Animation showAnim;
    public final Animation hideAnim;
    public final ThemeChangeListener themeListener = new ThemeChangeListener(this);
    public final PermissionClickListener clickListener;
    public final ViewLongClickListener longClickListener = new ViewLongClickListener(this, 2);

    /**
     * The context must be a FragmentActivity, or the cast below throws. Listener registration is
     * guarded against duplicates, so building a second page does not register the same listener
     * twice.
     */
    public HomeBookmarkPage(Context context, PageCallback callback) {
        super(context, "home");
        FragmentActivity activity = (FragmentActivity) context;
        this.clickListener = new PermissionClickListener(activity, new HomeItemClickListener(this));
        this.pageCallback = callback;
        CloudLoginDialog model = new CloudLoginDialog();
        model.handler = new AuthHandler(model, 28);

        context.getApplicationContext();
        // Types are added in a fixed order after the list is attached to the model, so later adds
        // go through model.types.
        ArrayList types = new ArrayList();
        model.types = types;
        types.add(20165);
        ((ArrayList) model.types).add(5);
        ((ArrayList) model.types).add(7);
        ((ArrayList) model.types).add(1);
        ((ArrayList) model.types).add(2);
        ((ArrayList) model.types).add(3);
        ((ArrayList) model.types).add(4);
        // In the main process the model follows the SettingsHolder; in any other process it
        // registers an EventObserver instead.
        if (App.mainProcess) {
            model.settingsListener = new SettingsListener(model, 1);
            SettingsHolder holder = SettingsHolder.getInstance();
            SettingsListener listener = (SettingsListener) model.settingsListener;
            if (listener != null) {
                if (!holder.listeners.contains(listener)) {
                    holder.listeners.add(listener);
                }
                // Settings that are already loaded are delivered right away.
                if (holder.loaded) {
                    listener.onLoaded();
                }
            }
        } else {
            EventObserver observer = new EventObserver(12);
            model.eventObserver = observer;
            ObserverRegistry.observers.add(observer);
        }

        this.bookmarkModel = model;
        this.bookmarkModel.callback = new CallbackDispatcher(this);
        // The lock on the shared listener list keeps the contains-then-add check atomic against
        // other threads.
        HomeFuncManager manager = HomeFuncManager.instance;
        synchronized (manager.listeners) {
            if (!manager.listeners.contains(this.reloadListener)) {
                manager.listeners.add(this.reloadListener);
            }
        }
        // The loading flag is set before the task starts, so a second page built while loading is
        // under way does not start another load.
        if (App.mainProcess && !this.bookmarkModel.loading) {
            this.bookmarkModel.loading = true;
            (this.bookmarkModel.worker = new Thread(new TaskRunnable(this.bookmarkModel, 10))).start();
        }

        this.showAnim = AnimationUtils.loadAnimation(context, R.anim.d);
        this.hideAnim = AnimationUtils.loadAnimation(context, R.anim.e);
        this.showAnim.setDuration(300L);
        this.hideAnim.setDuration(300L);
        // Registers with BookmarkManager so theme changes reach this page.
        BookmarkManager.listeners.add(this.themeListener);
    }

    /**
     * Returns null, not an empty list, when there are no bookmarks. Example with 7 bookmarks:
     * lastRow = 6 / 3 = 2, rowCount = 3, remainder = 1, emptyCells = 2. Rows 0 and 1 hold indexes
     * 0–2 and 3–5. Row 2 holds index 6 plus two blank cells.
     */
    public final ArrayList createBookmarkRows() {
        // Each call reinflates every view and reloads bookmarks, so these views are fresh and have
        // no parent yet.
        ArrayList views = this.createViews();
        ArrayList bookmarkViews = new ArrayList();

        for (View view : (ArrayList<View>) views) {
            if (view.getTag() instanceof BookmarkData) {
                bookmarkViews.add(view);
            }
        }

        int count = bookmarkViews.size();
        if (count > 0) {
            ArrayList rows = new ArrayList();
            int lastRow = (count - 1) / 3;
            int rowCount = lastRow + 1;
            int remainder = count % 3;
            int emptyCells;
            if (remainder == 0) {
                emptyCells = 0;
            } else {
                emptyCells = 3 - remainder;
            }

            for (int row = 0; row < rowCount; ++row) {
                Context context = this.context;
                LinearLayout rowLayout = new LinearLayout(context);
                int topPadding = context.getResources().getDimensionPixelSize(R.dimen.ep);
                rowLayout.setPadding(0, topPadding, 0, 0);
                // Width 0 with weight 1 gives every cell the same
                // share of the row.
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                new LinearLayout.LayoutParams(-1, -2);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0F);

                // Scans from the row's first index to the end, but adds only indexes below (row +
                // 1) * 3, so each row gets at most three views.
                for (int index = row * 3; index < count; ++index) {
                    if (index < (row + 1) * 3) {
                        rowLayout.addView((View) bookmarkViews.get(index), params);
                    }
                }

                // Fills the last row with empty cells so the items keep equal widths.
                if (row == lastRow && emptyCells != 0) {
                    for (int cell = 0; cell < emptyCells; ++cell) {
                        rowLayout.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1.0F));
                    }
                }

                rows.add(rowLayout);
            }

            return rows;
        } else {
            return null;
        }
    }

    @Override
    public final ArrayList createAppRows() {
        ArrayList views = this.createViews();
        ArrayList appViews = new ArrayList();

        for (View view : (ArrayList<View>) views) {
            if (!(view.getTag() instanceof BookmarkData)) {
                appViews.add(view);
            }
        }

        int count = appViews.size();
        if (count > 0) {
            ArrayList rows = new ArrayList();
            int lastRow = (count - 1) / 4;
            int rowCount = lastRow + 1;
            int remainder = count % 4;
            int emptyCells;
            if (remainder == 0) {
                emptyCells = 0;
            } else {
                emptyCells = 4 - remainder;
            }

            for (int row = 0; row < rowCount; ++row) {
                Context context = this.context;
                LinearLayout rowLayout = new LinearLayout(context);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                new LinearLayout.LayoutParams(-1, ITEM_SIZE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ITEM_SIZE, 1.0F);

                for (int index = row * 4; index < count; ++index) {
                    if (index < (row + 1) * 4) {
                        rowLayout.addView((View) appViews.get(index), params);
                    }
                }

                // Fills the last row with empty cells so the items keep equal widths.
                if (row == lastRow && emptyCells != 0) {
                    for (int cell = 0; cell < emptyCells; ++cell) {
                        rowLayout.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1.0F));
                    }
                }

                rows.add(rowLayout);
            }

            return rows;
        }

        return null;
    }

    @Override
    public final ArrayList createViews() {
        LinkedList current = this.bookmarks;
        if (current == null) {
            // Reuses the existing list when there is one, so code holding this.bookmarks sees the
            // rebuilt contents.
            this.bookmarks = new LinkedList();
        } else {
            current.clear();
        }

        // Virtual bookmarks are added before the ones loaded from the file, so they appear first.
        this.bookmarks.addAll(StorageUtils.getVirtualBookmarks());
        BookmarkManager.loadBookmarks(AppPaths.bookmarkPath, this.bookmarks);
        ArrayList views = new ArrayList();
        Context context = this.context;
        LayoutInflater inflater = LayoutInflater.from(context);
        ArrayList items = this.items;
        PermissionClickListener listener = this.clickListener;
        // items stays null until reloadBookmarks runs. In that case no function views are
        // produced.
        if (items != null && items.size() > 0) {
            for (HomeIconItem func : (ArrayList<HomeIconItem>) this.items) {
                View view = inflater.inflate(R.layout.fj, null);
                TextView nameView = (TextView) view.findViewById(R.id.name_home);
                view.setFocusable(true);
                int nameRes = func.nameRes;
                String path = func.path;
                nameView.setText(nameRes);
                ((ImageView) view.findViewById(R.id.icon_home_image)).setImageResource(func.iconRes);
                view.setBackgroundResource(R.drawable.d3);
                view.setTag(func);
                view.setOnClickListener(listener);
                SubscriptionManager.getInstance();
                PrefsManager.getInstance();
                if (!PathUtils.isRemotePath(path) && !PathUtils.isCloudPath(path) && !PathUtils.isArchivePath(path)) {
                    PathUtils.isLocalPath(path);
                }

                // Function tiles never show the flag image.
                view.findViewById(R.id.flag_img).setVisibility(View.GONE);
                views.add(view);
            }
        }

        List bookmarkList = this.bookmarks;
        if (bookmarkList != null && !bookmarkList.isEmpty()) {
            for (BookmarkData bookmark : (LinkedList<BookmarkData>) this.bookmarks) {
                View view = inflater.inflate(R.layout.fi, null);
                view.setBackgroundResource(R.drawable.d3);
                view.setFocusable(true);
                TextView nameView = (TextView) view.findViewById(R.id.name_home);
                nameView.setText(bookmark.shortcutName);
                String color;
                // The label gray depends on the current theme and is read when the view is built.
                // A theme change therefore needs a rebuild to take effect.
                if (CommonAppUtils.isDarkTheme()) {
                    color = "#AFAFAF";
                } else {
                    color = "#999999";
                }

                nameView.setTextColor(Color.parseColor(color));
                view.setTag(bookmark);
                view.setOnClickListener(listener);
                // Only bookmark tiles get the long-click listener; function tiles respond to
                // clicks only.
                view.setOnLongClickListener(this.longClickListener);
                ImageView iconView = (ImageView) view.findViewById(R.id.icon_home_image);
                iconView.setImageDrawable(StorageUtils.getBookmarkIcon(context, bookmark.getAttribute("virtualKey"), bookmark.targetLocation));
                views.add(view);
            }
        }

        return views;
    }

    /**
     * Does nothing for the "add" virtual bookmark. labels and actions are filled in step, so a
     * menu position maps to an action code. With no virtualKey: labels are b2, ae_, wg and actions
     * are 0, 1, 2, size 3. With a virtualKey: labels are ae_, wg and actions are 1, 2, size 2.
     */
    public static void showShortcutMenu(Activity activity, BookmarkData bookmark) {
        if ("add".equals(bookmark.getAttribute("virtualKey"))) {
            return;
        }

        String virtualKey = bookmark.getAttribute("virtualKey");
        String[] labels = new String[10];
        int[] actions = new int[10];
        int count;
        if (virtualKey == null) {
            labels[0] = activity.getString(R.string.b2);
            actions[0] = 0;
            count = 1;
        } else {
            count = 0;
        }

        labels[count] = activity.getString(R.string.ae_);
        actions[count] = 1;
        int next = count + 1;
        labels[next] = activity.getString(R.string.wg);
        actions[next] = 2;
        int size = count + 2;
        if (size < 0) {
            throw new NegativeArraySizeException();
        }

        if (size >= 0) {
            // Trims the label array to the entries that were filled.
            int copyLength = Math.min(size, 10);
            // Creates a String array of exactly size, so the dialog list has no null entries from
            // the ten slots reserved above.
            Object[] copy = (Object[]) Array.newInstance(labels.getClass().getComponentType(), size);
            System.arraycopy(labels, 0, copy, 0, copyLength);
            String[] menuItems = (String[]) copy;
            DialogBuilder.INSTANCE.getClass();
            String shortcutName = bookmark.shortcutName;
            List items = Arrays.asList(menuItems);
            // The callback gets the full actions array, which it indexes by menu position.
            ShortcutMenuCallback menuCallback = new ShortcutMenuCallback(actions, activity, bookmark, virtualKey);
            MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            dialog.title(null, shortcutName);
            // The dialog is not dismissible, so the user must choose from the list to close it.
            dialog.cancelable(false);
            AppUtils2.setListItemsWithDefaults(dialog, items, menuCallback, 13);
            dialog.show();
            return;
        }

        MultiTypeHandler.throwIllegalArgument();
    }

    /**
     * Synchronized so that concurrent reloads cannot interleave the clear and the addAll.
     */
    public final synchronized void reloadBookmarks() {
        ArrayList funcs = HomeFuncManager.getHomeFuncs(true);
        ArrayList items = this.items;
        if (items == null) {
            this.items = new ArrayList();
        } else {
            // Clears before the empty check, so an empty result leaves no stale functions behind.
            items.clear();
        }

        if (funcs.size() == 0) {
            return;
        }

        this.items.addAll(funcs);
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final int getColumnCount() {
        // Four columns, matching the row width in createAppRows.
        return 4;
    }

    @Override
    public final void onShow() {
        // Refreshes the function items each time the page is shown. The views pick them up on
        // their next createViews.
        this.reloadBookmarks();
    }

    static {
        // Runs at class load, so App.instance must already be set.
        HOME_TAG = AppPaths.bookmarkPath;
        int itemHeight = App.instance.getResources().getDimensionPixelSize(R.dimen.g2);

        // The tile height is the dimension resource plus 15 dp converted to pixels.
        ITEM_SIZE = itemHeight + (int) StorageUtils.dpToPx(15.0F);
    }
}
