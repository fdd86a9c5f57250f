/*
 * One final class implements many unrelated callback interfaces, and each instance acts for a
 * single delegate object chosen when it is built. Every interface method casts delegate to the one
 * type it expects, so only the methods that match the object passed in may be called; any other
 * call fails with ClassCastException. The kind field picks a branch only in get, consume,
 * onApplyWindowInsets and the int constructor, and the dedicated constructors fix it themselves
 * (0, 11, 23, 28). A kind-29 instance owns a fresh MediaMetadataCompat.Builder that the put methods fill,
 * rejecting a key of another type, and getInstance keeps one shared kind-0 instance built from the
 * application context.
 */
package app.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ViewUtils;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.StatsDataSource;
import androidx.media3.session.legacy.MediaBrowserCompat;
import androidx.media3.session.legacy.MediaMetadataCompat;
import androidx.media3.session.legacy.RatingCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import com.vallenix.fileexplorer.feature.activity.AceHideActivity;
import com.vallenix.fileexplorer.ui.pathindicator.PathIndicatorView;
import com.github.talroro.M3PlayerActivity;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.material.internal.CollapsingTextHelper;
import com.caldevia.file.manager.R;

import java.lang.ref.Reference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.AbstractCollection;
import java.util.LinkedList;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchableWrapper implements ChildSelectionListener, ContentQueryProvider, OptionStatusCallback, DialogEventListener, SearchQueryListener, ItemViewClickListener, RewindableData, ValueSupplier, OnApplyWindowInsetsListener, PathIndicatorView.OnAddressBarClickListener, CursorConsumer, TypefaceTarget, DataSource.Factory {
    /**
     * Set once by getInstance and reused afterwards; it always holds a kind-0 wrapper around the
     * sign-in store.
     */
    public static SwitchableWrapper instance;
    /**
     * Single-column projection used by queryCursor, so the returned cursor carries only the _data
     * column.
     */
    public static final String[] dataProjection = {"_data"};
    /**
     * Fixed at construction; the branches in get, consume and onApplyWindowInsets read it, and the
     * other methods ignore it.
     */
    public final int kind;
    /**
     * Not final, and its runtime type depends on which constructor ran; each method assumes the
     * type it casts to.
     */
    public Object delegate;

    @Override
    public void onChildSelected(RecyclerView recyclerView, View view, int position, boolean longClick) {
        // Dereferences recyclerView only so that a null argument fails fast with
        // NullPointerException; the view is not used further.
        recyclerView.getClass();
        AceHideActivity aceHideActivity = (AceHideActivity) delegate;
        HiddenFileGridView fileGridView = aceHideActivity.fileGridView;
        // A missing fileGridView never reaches the selection logic; the call ends in an exception,
        // and the same guard is repeated before every later access.
        if (fileGridView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileGridView");
            throw null;
        }
        // Outside selection mode, a selection can start only in the hidden-files root; anywhere
        // else the event is ignored and nothing is toggled.
        if (!fileGridView.selecting) {
            if (!"hiddenfiles://".equals(fileGridView.currentPath)) {
                return;
            }
            HiddenFileGridView fileGridView2 = aceHideActivity.fileGridView;
            if (fileGridView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fileGridView");
                throw null;
            }
            fileGridView2.setSelecting(true);
        }
        HiddenFileGridView fileGridView3 = aceHideActivity.fileGridView;
        if (fileGridView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileGridView");
            throw null;
        }
        // Toggles the item at position, so a second event on the same row deselects it;
        // scheduleUpdate then refreshes the grid.
        fileGridView3.toggleSelection(position);
        ActivityResultSink fileGridView4 = aceHideActivity.fileGridView;
        if (fileGridView4 != null) {
            fileGridView4.scheduleUpdate();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fileGridView");
            throw null;
        }
    }

    @Override
    public Cursor queryCursor(Uri uri) {
        // The video id is the URI's last segment, so .../video/media/42 gives video_id = '42';
        // kind = 1 is MediaStore's MINI_KIND thumbnail. ContentResolver.query may return null, and
        // the caller must handle that.
        String[] selectionArgs = {uri.getLastPathSegment()};
        return ((ContentResolver) this.delegate).query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, dataProjection, "kind = 1 AND video_id = ?", selectionArgs, null);
    }

    /**
     * Has no effect for any kind.
     */
    @Override
    public void reset() {
    }

    @Override
    public void refreshUi() {
        // Refreshes the helper on the calling thread first, then posts UiTask with code 20 to the
        // activity's UI thread; dialogHelper.activity must be an Activity or the cast fails.
        InputDialogHelper dialogHelper = (InputDialogHelper) this.delegate;
        dialogHelper.refresh();
        ((Activity) dialogHelper.activity).runOnUiThread(new UiTask(this, 20));
    }

    @Override
    public boolean startSearch(String query) {
        // The query is stored on the controller before the task starts, so later callbacks can
        // read it. The search runs against the normalized form of the file view's current path,
        // and the completion handler receives that same path. The method always reports true.
        SearchController controller = (SearchController) this.delegate;
        controller.query = query;
        String path = PathUtils.normalizePath(controller.fileView.currentPath);
        PathSearchTask task = new PathSearchTask(controller, path, query);
        task.callback = controller.searchCallback;
        task.setOnComplete(new UiTask(controller, path, 2));
        task.start(true);
        return true;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The chosen option goes to the listener, or null when there is no adapter; the popup is
        // dismissed afterwards whether or not a listener exists.
        OptionMenuHolder menuHolder = (OptionMenuHolder) this.delegate;
        OptionSelectedListener listener = (OptionSelectedListener) menuHolder.listener;
        if (listener != null) {
            OptionListAdapter adapter = (OptionListAdapter) menuHolder.adapter;
            listener.onOptionSelected(adapter != null ? adapter.getItem(position) : null);
        }
        PopupWindow popup = (PopupWindow) menuHolder.popup;
        if (popup != null) {
            popup.dismiss();
        }
    }

    @Override
    public Object rewindBuffer() {
        // Only the position returns to 0, and the limit and contents stay as they are, so the same
        // buffer can be read again from the start. The Buffer cast binds to Buffer.position(int),
        // which exists on every Java version, rather than to the ByteBuffer override.
        ByteBuffer buffer = (ByteBuffer) this.delegate;
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public Object get() {
        // Kind 14 expects delegate to be another SwitchableWrapper whose own delegate is a
        // Context, and it builds a new ContextHolder on each call; every other kind returns
        // delegate unchanged.
        switch (this.kind) {
            case 14: {
                Context context = (Context) ((SwitchableWrapper) this.delegate).delegate;
                KindedSupplier supplier = new KindedSupplier(16);
                KindedFunction function = new KindedFunction(14);
                return new ContextHolder(10, context, supplier, function);
            }
            default:
                return this.delegate;
        }
    }

    @Override
    public DataSource createDataSource() {
        // Builds a fresh source on each call: an HTTP source is the inner source, which is bound to
        // the player activity's application context rather than the activity itself and then
        // wrapped once more, in a source that counts what is read.
        Context m3PlayerActivity = (M3PlayerActivity) this.delegate;
        DataSource.Factory sourceFactory = new DefaultHttpDataSource.Factory();
        Context applicationContext = m3PlayerActivity.getApplicationContext();
        DataSource source = sourceFactory.createDataSource();
        DefaultDataSource contextSource = new DefaultDataSource(applicationContext, source);
        return new StatsDataSource(contextSource);
    }

    @Override
    public void onAddressClick(int index, int count) {
        // Acts only when index is not the last of count entries; choosing the final entry does
        // nothing.
        if (index < count - 1) {
            FileBrowserFragment browser = (FileBrowserFragment) this.delegate;
            // The scroll position is captured before the stack changes, so pushFolder receives it
            // together with the target folder.
            int[] topVisibleScrollPosition = browser.getTopVisibleScrollPosition();
            AbstractCollection stack = browser.pathStack;
            // A null stack, or an index at or past its end, leaves everything as it is.
            if (stack == null || stack.size() <= index) {
                return;
            }
            // Pops until the entry at index is on top. For example, with 5 entries and index 2,
            // two pops leave size 3, and elementAt(2) is the top entry handed to pushFolder.
            while (browser.pathStack.size() - 1 > index) {
                browser.pathStack.pop();
            }
            browser.pushFolder(browser.pathStack.elementAt(index), topVisibleScrollPosition, false);
        }
    }

    @Override
    public void consume(Cursor cursor) {
        // Called once per cursor row; the column layout depends on kind.
        switch (this.kind) {
            // Kind 2 reads column 0 as text and columns 1 and 2 as longs, then appends one
            // PathRecord per row, so the list keeps row order.
            case 2: {
                String string = cursor.getString(0);
                long firstLong = cursor.getLong(1);
                long secondLong = cursor.getLong(2);
                PathRecord record = new PathRecord(firstLong, secondLong, string, null);
                ((LinkedList) this.delegate).add(record);
                return;
            }
            default: {
                // Other kinds expect a result array with at least one slot. Each row overwrites
                // slot 0, so after several rows only the last one remains. A flag is true only for
                // an exact value of 1, and the count comes from column 2 while the flags come from
                // columns 1 and 3.
                EntryStatus[] results = (EntryStatus[]) this.delegate;
                long id = cursor.getLong(0);
                boolean firstFlag = cursor.getInt(1) == 1;
                boolean secondFlag = cursor.getInt(3) == 1;
                int count = cursor.getInt(2);
                results[0] = new EntryStatus(count, id, firstFlag, secondFlag);
                return;
            }
        }
    }

    @Override
    public void showDialog(String text) {
        // The text is set before show so that the dialog opens with it, and refresh runs after
        // show.
        InputDialogHelper dialogHelper = (InputDialogHelper) this.delegate;
        dialogHelper.inputText = text;
        dialogHelper.dialog.show();
        dialogHelper.refresh();
    }

    public SwitchableWrapper(int kind) {
        // Only kind 29 allocates state here, a fresh metadata builder for the put methods; for other kinds
        // delegate stays null.
        this.kind = kind;
        switch (kind) {
            case 29:
                this.delegate = new MediaMetadataCompat.Builder();
                return;
            default:
                return;
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        CollapsingTextHelper helper = (CollapsingTextHelper) this.delegate;
        helper.setCollapsedTypeface(typeface);
    }

    public Bitmap getBitmap() {
        // Calling getClass on the referent makes a missing bitmap throw NullPointerException here
        // instead of returning null.
        Object obj = ((Reference) this.delegate).get();
        obj.getClass();
        return (Bitmap) obj;
    }

    @Override
    public void setStatusText(int index, String first, String second) {
        // Only index is used, and both strings are ignored. index must lie within
        // OptionLabels.values; it is stored as the panel's selection before the label changes.
        OptionPanel panel = ((OptionSelectListener) this.delegate).panel;
        panel.selectedOption = index;
        panel.optionLabel.setText(OptionLabels.values[index]);
    }

    /**
     * General constructor; the caller must pair kind with a delegate of the type that the matching
     * methods cast to.
     */
    public SwitchableWrapper(Object obj, int kind) {
        this.kind = kind;
        this.delegate = obj;
    }

    public void disconnect() {
        MediaBrowserCompat mediaBrowser = (MediaBrowserCompat) this.delegate;
        // The public MediaBrowserCompat.disconnect sends the unregister message (what 7) to the
        // service messenger when both exist, logs a failed send, and then always disconnects.
        mediaBrowser.disconnect();
    }

    public SwitchableWrapper(Context context) {
        // Kind 0 wraps the shared sign-in Storage; getInstance is the usual way in, so only one such
        // wrapper exists.
        this.kind = 0;
        Storage store = Storage.getInstance(context);
        this.delegate = store;
        // Reads the default account, and the options stored under a key built from its id; a
        // missing id or malformed stored options never stop construction.
        store.getSavedDefaultGoogleSignInAccount();
        store.getSavedDefaultGoogleSignInOptions();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Every kind other than 6 copies the bottom, left and right values into the
        // InsetAwareLayout, reapplies them and returns the insets unchanged.
        if (this.kind != 6) {
            InsetAwareLayout layout = (InsetAwareLayout) this.delegate;
            layout.insetBottom = insets.getSystemWindowInsetBottom();
            layout.insetLeft = insets.getSystemWindowInsetLeft();
            layout.insetRight = insets.getSystemWindowInsetRight();
            layout.applyInsets();
            return insets;
        }
        // Keeps the status bar guard view in line with the top inset
        int originalTop = insets.getSystemWindowInsetTop();
        pt appCompatDelegate = (pt) this.delegate;
        Context context = appCompatDelegate.k;
        int top = insets.getSystemWindowInsetTop();
        View contentView = appCompatDelegate.v;
        boolean guardVisible;
        // When there is no content view with margin params, no margins change and the guard view
        // is hidden.
        if (contentView != null && contentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) appCompatDelegate.v.getLayoutParams();
            boolean isShown = appCompatDelegate.v.isShown();
            boolean layoutChanged = true;
            if (isShown) {
                // The two Rects are allocated once and reused on later calls, so an insets pass
                // creates no new objects.
                if (appCompatDelegate.c0 == null) {
                    appCompatDelegate.c0 = new Rect();
                    appCompatDelegate.d0 = new Rect();
                }
                Rect insetRect = appCompatDelegate.c0;
                Rect outRect = appCompatDelegate.d0;
                // insetRect holds left, top, right and bottom in Rect.set order. The fit
                // computation below may change it in place, and the margins are then read from it.
                insetRect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                ViewGroup viewGroup = appCompatDelegate.A;
                // The public helper: API 29 and later compute the fit directly, older versions
                // through the hidden View.computeFitSystemWindows; insetRect keeps the raw values
                // where that fails.
                ViewUtils.computeFitSystemWindows(viewGroup, insetRect, outRect);
                int insetTop = insetRect.top;
                int insetLeft = insetRect.left;
                int insetRight = insetRect.right;
                ViewGroup rootGroup = appCompatDelegate.A;
                WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(rootGroup);
                // The root's left and right insets default to 0 when the root has no insets yet;
                // they become the guard view's side margins.
                int rootLeft = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                int rootRight = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();
                boolean marginsChanged;
                // Margins are written only when at least one differs, and marginsChanged decides
                // whether setLayoutParams runs later.
                if (marginLayoutParams.topMargin != insetTop || marginLayoutParams.leftMargin != insetLeft || marginLayoutParams.rightMargin != insetRight) {
                    marginLayoutParams.topMargin = insetTop;
                    marginLayoutParams.leftMargin = insetLeft;
                    marginLayoutParams.rightMargin = insetRight;
                    marginsChanged = true;
                } else {
                    marginsChanged = false;
                }
                // A guard view is created only when the top margin is positive and none exists
                // yet; an existing guard is just resized to the top margin and the root's side
                // margins.
                if (insetTop <= 0 || appCompatDelegate.C != null) {
                    View guardView = appCompatDelegate.C;
                    if (guardView != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) guardView.getLayoutParams();
                        if (guardParams.height != marginLayoutParams.topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                            guardParams.height = marginLayoutParams.topMargin;
                            guardParams.leftMargin = rootLeft;
                            guardParams.rightMargin = rootRight;
                            appCompatDelegate.C.setLayoutParams(guardParams);
                        }
                    }
                } else {
                    View newGuardView = new View(context);
                    appCompatDelegate.C = newGuardView;
                    // The new guard starts GONE, spans the full width (-1) and is as tall as
                    // the top margin, at the top left, and the guard is
                    // appended as the last child of the root group.
                    newGuardView.setVisibility(View.GONE);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, Gravity.TOP | Gravity.LEFT);
                    layoutParams.leftMargin = rootLeft;
                    layoutParams.rightMargin = rootRight;
                    appCompatDelegate.A.addView(appCompatDelegate.C, -1, layoutParams);
                }
                View currentGuard = appCompatDelegate.C;
                guardVisible = currentGuard != null;
                // The background is chosen only while the guard is not VISIBLE: R.color.am
                // when View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (0x2000) is set, and R.color.al
                // otherwise.
                if (guardVisible && currentGuard.getVisibility() != View.VISIBLE) {
                    View coloredGuard = appCompatDelegate.C;
                    coloredGuard.setBackgroundColor((coloredGuard.getWindowSystemUiVisibility() & 0x2000) != 0
                            ? context.getColor(R.color.am) : context.getColor(R.color.al));
                }
                // When H is false and a guard exists, top becomes 0, so the insets handed on no
                // longer carry the top.
                if (!appCompatDelegate.H && guardVisible) {
                    top = 0;
                }
                layoutChanged = marginsChanged;
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                guardVisible = false;
            } else {
                guardVisible = false;
                layoutChanged = false;
            }
            // setLayoutParams triggers a relayout, so it runs only when a margin actually changed.
            if (layoutChanged) {
                appCompatDelegate.v.setLayoutParams(marginLayoutParams);
            }
        } else {
            guardVisible = false;
        }
        View guard = appCompatDelegate.C;
        if (guard != null) {
            // Visibility is set last on every path: VISIBLE when a guard existed in the shown
            // case, and GONE otherwise.
            guard.setVisibility(guardVisible ? View.VISIBLE : View.GONE);
        }
        // When top was zeroed, the insets passed on carry 0 for the top and keep the other sides;
        // otherwise the original object is passed through.
        return ViewCompat.onApplyWindowInsets(view, originalTop != top ? insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), top, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()) : insets);
    }

    public void putBitmap(String str, Bitmap bitmap) {
        // MediaMetadataCompat.Builder accepts a key it does not know, and a registered key must
        // have the Bitmap type. Any mismatch throws IllegalArgumentException, and nothing is stored.
        ((MediaMetadataCompat.Builder) this.delegate).putBitmap(str, bitmap);
    }

    /**
     * The key comes second here, unlike in the other put methods; the value is stored only for
     * the long type or an unregistered key.
     */
    public void putLong(long value, String str) {
        ((MediaMetadataCompat.Builder) this.delegate).putLong(str, value);
    }

    public void putRating(String str, RatingCompat ratingCompat) {
        // Requires the Rating type or an unregistered key; the builder stores the platform
        // Rating, which RatingCompat builds once and caches.
        ((MediaMetadataCompat.Builder) this.delegate).putRating(str, ratingCompat);
    }

    public void putString(String str, String value) {
        // Stored as text, the same type that putCharSequence accepts.
        ((MediaMetadataCompat.Builder) this.delegate).putString(str, value);
    }

    public void putCharSequence(CharSequence charSequence, String str) {
        ((MediaMetadataCompat.Builder) this.delegate).putText(str, charSequence);
    }

    public SwitchableWrapper(WorkDatabase workDatabase) {
        this.kind = 23;
        // getClass rejects a null database with NullPointerException before it is stored.
        workDatabase.getClass();
        this.delegate = workDatabase;
    }

    public SwitchableWrapper(Context context, ComponentName componentName, MediaBrowserCompat.ConnectionCallback connectionCallback, Bundle bundle) {
        this.kind = 28;
        // Kind 28 stores a MediaBrowserCompat, which picks the connector for the API level itself.
        this.delegate = new MediaBrowserCompat(context, componentName, connectionCallback, bundle);
    }

    public SwitchableWrapper(String str, int[] values) {
        // The string argument is ignored; only the array is kept, by reference.
        this.kind = 11;
        this.delegate = values;
    }

    /**
     * Holds both this wrapper's monitor and the store's own lock, so the clear cannot interleave
     * with other holders of that lock; apply writes the cleared preferences asynchronously.
     */
    public synchronized void clearPreferences() {
        Storage store = (Storage) this.delegate;
        store.clear();
    }

    public static synchronized SwitchableWrapper getInstance(Context context) {
        SwitchableWrapper switchableWrapper;
        synchronized (SwitchableWrapper.class) {
            // The application context is used so the shared instance never keeps an Activity
            // alive. The static synchronization and the inner block lock the same class monitor,
            // so the instance is created at most once.
            Context applicationContext = context.getApplicationContext();
            switchableWrapper = instance;
            if (switchableWrapper == null) {
                switchableWrapper = new SwitchableWrapper(applicationContext);
                instance = switchableWrapper;
            }
        }
        return switchableWrapper;
    }
}
