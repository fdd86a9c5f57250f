/*
 * One final class implements many unrelated callback interfaces, and each instance acts for a
 * single delegate object chosen when it is built. Every interface method casts delegate to the one
 * type it expects, so only the methods that match the object passed in may be called; any other
 * call fails with ClassCastException. The kind field picks a branch only in get, consume,
 * onApplyWindowInsets and the int constructor, and the dedicated constructors fix it themselves
 * (0, 11, 23, 28). A kind-29 instance owns a fresh Bundle that the put methods fill after checking
 * each key's type code, and getInstance keeps one shared kind-0 instance built from the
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
import android.media.Rating;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.session.legacy.MediaMetadataCompat;
import androidx.media3.session.legacy.RatingCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import com.vallenix.fileexplorer.feature.activity.AceHideActivity;
import com.github.talroro.M3PlayerActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.caldevia.file.manager.R;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.AbstractCollection;
import java.util.LinkedList;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public final class SwitchableWrapper implements ItemClickHandler, CursorQuery, SimpleCallback, DialogEventListener, SearchQueryListener, ItemViewClickListener, RewindableData, ValueProvider, WindowInsetsListener, PathNavigator, CursorConsumer, FontCallback, StreamSourceFactory {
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
        FileBrowserView fileGridView = aceHideActivity.fileGridView;
        // A missing fileGridView never reaches the selection logic; the call ends in an exception,
        // and the same guard is repeated before every later access.
        if (fileGridView == null) {
            jj3.M("fileGridView");
            throw null;
        }
        // Outside selection mode, a selection can start only in the hidden-files root; anywhere
        // else the event is ignored and nothing is toggled.
        if (!fileGridView.selectionMode) {
            if (!"hiddenfiles://".equals(fileGridView.currentPath)) {
                return;
            }
            SelectableList fileGridView2 = aceHideActivity.fileGridView;
            if (fileGridView2 == null) {
                jj3.M("fileGridView");
                throw null;
            }
            fileGridView2.setSelectionMode(true);
        }
        SelectableList fileGridView3 = aceHideActivity.fileGridView;
        if (fileGridView3 == null) {
            jj3.M("fileGridView");
            throw null;
        }
        // Toggles the item at position, so a second event on the same row deselects it;
        // scheduleUpdate then refreshes the grid.
        fileGridView3.toggleSelection(position);
        ActivityResultSink fileGridView4 = aceHideActivity.fileGridView;
        if (fileGridView4 != null) {
            fileGridView4.scheduleUpdate();
        } else {
            jj3.M("fileGridView");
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
        BackgroundTask task = new SearchTask(controller, path, query);
        task.callback = new TaskCallback(controller.searchCallback, 2, false);
        task.setOnComplete(new ResultHandler(2, controller, path));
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
            listener.onOptionSelected(adapter != null ? (OptionItem) adapter.getItem(position) : null);
        }
        OptionPopupWindow popup = (OptionPopupWindow) menuHolder.popup;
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
    public StreamSource provideValue() {
        // Builds a fresh source on each call: BasicSourceFactory(4) supplies the inner source,
        // which is bound to the player activity's application context rather than the activity
        // itself and then wrapped once more.
        Context m3PlayerActivity = (M3PlayerActivity) this.delegate;
        StreamSourceFactory sourceFactory = new BasicSourceFactory(4, (byte) 0);
        Context applicationContext = m3PlayerActivity.getApplicationContext();
        StreamSource source = sourceFactory.provideValue();
        ContextStreamSource contextSource = new ContextStreamSource(applicationContext, source);
        return new StreamSourceWrapper(contextSource);
    }

    @Override
    public void onMove(int index, int count) {
        // Acts only when index is not the last of count entries; choosing the final entry does
        // nothing.
        if (index < count - 1) {
            FolderBrowser browser = (FolderBrowser) this.delegate;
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
            browser.pushFolder((FolderEntry) browser.pathStack.elementAt(index), topVisibleScrollPosition, false);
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
        // Only kind 29 allocates state here, a fresh Bundle for the put methods; for other kinds
        // delegate stays null.
        this.kind = kind;
        switch (kind) {
            case 29:
                this.delegate = new Bundle();
                return;
            default:
                return;
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        com.google.android.material.internal.b helper = (com.google.android.material.internal.b) this.delegate;
        if (helper.o(typeface)) {
            helper.i(false);
        }
    }

    public Bitmap getBitmap() {
        // Calling getClass on the referent makes a missing bitmap throw NullPointerException here
        // instead of returning null.
        Object obj = ((BitmapHolder) this.delegate).bitmapRef.get();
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
        // The client messenger is unregistered first, and only when both the controller and the
        // service messenger exist; the browser is then always disconnected.
        MediaBrowserConnector mediaBrowserConnector = (MediaBrowserConnector) this.delegate;
        MediaSessionHolder mediaSessionHolder = mediaBrowserConnector.controller;
        if (mediaSessionHolder != null) {
            Messenger messenger = mediaBrowserConnector.serviceMessenger;
            if (messenger != null) {
                try {
                    // Message.obtain takes a pooled message; what 7 and arg1 1 are sent as they
                    // stand, and replyTo identifies this client's messenger.
                    Message message = Message.obtain();
                    message.what = 7;
                    message.arg1 = 1;
                    message.replyTo = messenger;
                    ((Messenger) mediaSessionHolder.primary).send(message);
                } catch (RemoteException unused) {
                    // A failed send is only logged, so the browser disconnect below still runs.
                    Logger3.log("Remote error unregistering client messenger.");
                }
            }
        }
        mediaBrowserConnector.browser.disconnect();
    }

    public SwitchableWrapper(Context context) {
        // Kind 0 wraps the shared SignInStore; getInstance is the usual way in, so only one such
        // wrapper exists.
        this.kind = 0;
        SignInStore store = SignInStore.getInstance(context);
        this.delegate = store;
        // Reads the default account id, and only when it is non-empty looks up the options stored
        // under a key built from that id.
        store.readDefaultAccount();
        String accountId = store.getString("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(accountId)) {
            String optionsJson = store.getString(SignInStore.buildKey("googleSignInOptions", accountId));
            if (optionsJson != null) {
                try {
                    // The return value is not kept and a JSONException is swallowed, so malformed
                    // stored options never stop construction.
                    GoogleSignInOptions.g(optionsJson);
                } catch (JSONException unused) {
                }
            }
        }
    }

    @Override
    public x38 onApplyWindowInsets(View view, x38 insets) {
        // Every kind other than 6 copies the bottom, left and right values into the
        // InsetAwareLayout, reapplies them and returns the insets unchanged.
        if (this.kind != 6) {
            InsetAwareLayout layout = (InsetAwareLayout) this.delegate;
            layout.insetBottom = insets.a();
            layout.insetLeft = insets.b();
            layout.insetRight = insets.c();
            layout.applyInsets();
            return insets;
        }
        // Keeps the status bar guard view in line with the top inset
        int originalTop = insets.d();
        pt appCompatDelegate = (pt) this.delegate;
        Context context = appCompatDelegate.k;
        int top = insets.d();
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
                insetRect.set(insets.b(), insets.d(), insets.c(), insets.a());
                ViewGroup viewGroup = appCompatDelegate.A;
                // API 29 and later use the public helper. Older versions look up the hidden
                // View.computeFitSystemWindows once by reflection and remember it; if it is
                // missing or throws, insetRect keeps the raw values.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean initialized = FitSystemWindowsHelper.initialized;
                    FitSystemWindowsApi29.compute(viewGroup, insetRect, outRect);
                } else {
                    if (!FitSystemWindowsHelper.initialized) {
                        FitSystemWindowsHelper.initialized = true;
                        try {
                            Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            FitSystemWindowsHelper.computeMethod = declaredMethod;
                            if (!declaredMethod.isAccessible()) {
                                FitSystemWindowsHelper.computeMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException unused) {
                        }
                    }
                    Method method = FitSystemWindowsHelper.computeMethod;
                    if (method != null) {
                        try {
                            method.invoke(viewGroup, insetRect, outRect);
                        } catch (Exception unused2) {
                        }
                    }
                }
                int insetTop = insetRect.top;
                int insetLeft = insetRect.left;
                int insetRight = insetRect.right;
                ViewGroup rootGroup = appCompatDelegate.A;
                WeakHashMap weakHashMap = iv7.a;
                x38 rootInsets = RootInsetsReader.getRootInsets(rootGroup);
                // The root's left and right insets default to 0 when the root has no insets yet;
                // they become the guard view's side margins.
                int rootLeft = rootInsets == null ? 0 : rootInsets.b();
                int rootRight = rootInsets == null ? 0 : rootInsets.c();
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
                    // The new guard starts GONE (8), spans the full width (-1) and is as tall as
                    // the top margin. Gravity 51 is Gravity.TOP | Gravity.LEFT, and the guard is
                    // appended as the last child of the root group.
                    newGuardView.setVisibility(8);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = rootLeft;
                    layoutParams.rightMargin = rootRight;
                    appCompatDelegate.A.addView(appCompatDelegate.C, -1, layoutParams);
                }
                View currentGuard = appCompatDelegate.C;
                guardVisible = currentGuard != null;
                // The background is chosen only while the guard is not VISIBLE (0): R.color.am
                // when View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (0x2000) is set, and R.color.al
                // otherwise.
                if (guardVisible && currentGuard.getVisibility() != 0) {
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
            // Visibility is set last on every path: VISIBLE (0) when a guard existed in the shown
            // case, and GONE (8) otherwise.
            guard.setVisibility(guardVisible ? 0 : 8);
        }
        // When top was zeroed, the insets passed on carry 0 for the top and keep the other sides;
        // otherwise the original object is passed through.
        return iv7.i(view, originalTop != top ? insets.f(insets.b(), top, insets.c(), insets.a()) : insets);
    }

    public void putBitmap(String str, Bitmap bitmap) {
        // A key absent from MediaMetadataCompat.c is accepted, and a registered key must have type
        // code 2. Any mismatch is only reported, and nothing is stored.
        Integer num = (Integer) MediaMetadataCompat.c.get(str);
        if (num == null || num.intValue() == 2) {
            ((Bundle) this.delegate).putParcelable(str, bitmap);
        } else {
            ErrorLogger.report(FileUtils3.concat("The ", str, " key cannot be used to put a Bitmap"));
        }
    }

    /**
     * The key comes second here, unlike in the other put methods; the value is stored only for
     * type code 0 or an unregistered key.
     */
    public void putLong(long value, String str) {
        Integer num = (Integer) MediaMetadataCompat.c.get(str);
        if (num == null || num.intValue() == 0) {
            ((Bundle) this.delegate).putLong(str, value);
        } else {
            ErrorLogger.report(FileUtils3.concat("The ", str, " key cannot be used to put a long"));
        }
    }

    public void putRating(String str, RatingCompat ratingCompat) {
        // Requires type code 3 or an unregistered key.
        float floatValue = ratingCompat.b;
        Integer num = (Integer) MediaMetadataCompat.c.get(str);
        if (num == null || num.intValue() == 3) {
            Bundle bundle = (Bundle) this.delegate;
            Object obj = null;
            // The platform Rating is built once and cached on the RatingCompat, so later calls
            // reuse the same object.
            if (ratingCompat.c == null) {
                boolean isRated = ratingCompat.b();
                int ratingStyle = ratingCompat.a;
                // The style code picks the factory: 1 heart, 2 thumb, 3 to 5 star, 6 percentage.
                // Heart and thumb are true only for an exact value of 1.0, and percentage passes
                // the value when rated and -1 otherwise.
                if (isRated) {
                    switch (ratingStyle) {
                        case 1:
                            ratingCompat.c = Rating.newHeartRating(ratingStyle == 1 && floatValue == 1.0f);
                            obj = ratingCompat.c;
                            break;
                        case 2:
                            ratingCompat.c = Rating.newThumbRating(ratingStyle == 2 && floatValue == 1.0f);
                            obj = ratingCompat.c;
                            break;
                        case 3:
                        case 4:
                        case 5:
                            ratingCompat.c = Rating.newStarRating(ratingStyle, ratingCompat.a());
                            obj = ratingCompat.c;
                            break;
                        case 6:
                            ratingCompat.c = Rating.newPercentageRating((ratingStyle == 6 && ratingCompat.b()) ? floatValue : -1.0f);
                            obj = ratingCompat.c;
                            break;
                    }
                } else {
                    // An unrated value keeps its style but carries no value.
                    ratingCompat.c = Rating.newUnratedRating(ratingStyle);
                }
                obj = ratingCompat.c;
            } else {
                obj = ratingCompat.c;
            }
            bundle.putParcelable(str, (Parcelable) obj);
            return;
        }
        ErrorLogger.report(FileUtils3.concat("The ", str, " key cannot be used to put a Rating"));
    }

    public void putString(String str, String value) {
        Integer num = (Integer) MediaMetadataCompat.c.get(str);
        // Stored as a CharSequence under type code 1, the same code that putCharSequence accepts.
        if (num == null || num.intValue() == 1) {
            ((Bundle) this.delegate).putCharSequence(str, value);
        } else {
            ErrorLogger.report(FileUtils3.concat("The ", str, " key cannot be used to put a String"));
        }
    }

    public void putCharSequence(CharSequence charSequence, String str) {
        Integer num = (Integer) MediaMetadataCompat.c.get(str);
        if (num == null || num.intValue() == 1) {
            ((Bundle) this.delegate).putCharSequence(str, charSequence);
        } else {
            ErrorLogger.report(FileUtils3.concat("The ", str, " key cannot be used to put a CharSequence"));
        }
    }

    public SwitchableWrapper(WorkDatabase workDatabase) {
        this.kind = 23;
        // getClass rejects a null database with NullPointerException before it is stored.
        workDatabase.getClass();
        this.delegate = workDatabase;
    }

    public SwitchableWrapper(Context context, ComponentName componentName, BrowserConnectionCallback connectionCallback, Bundle bundle) {
        this.kind = 28;
        // Kind 28 stores whichever connector matches the API level, the V26 one from API 26 on.
        if (Build.VERSION.SDK_INT >= 26) {
            this.delegate = new MediaBrowserConnectorV26(context, componentName, connectionCallback, bundle);
        } else {
            this.delegate = new MediaBrowserConnector(context, componentName, connectionCallback, bundle);
        }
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
        SignInStore store = (SignInStore) this.delegate;
        ReentrantLock reentrantLock = store.lock;
        reentrantLock.lock();
        try {
            store.prefs.edit().clear().apply();
        } finally {
            reentrantLock.unlock();
        }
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
