/*
 * Implements many small callbacks behind one Function1 type. The constructor stores an action code
 * and a payload object. invoke switches on the code, casts the payload (and the argument, where a
 * case uses it) to the type that case expects, and runs that case's work. Codes 0 to 28 have their
 * own cases, and any other code falls to the default. Most cases return Unit.INSTANCE. Some return
 * a computed value, such as a regex group, a Boolean or an open helper, and case 8 returns null.
 * The code and payload must match at construction, because a receiver or argument of the wrong
 * type throws ClassCastException inside invoke.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.afollestad.materialdialogs.MaterialDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.room.RoomDatabase;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;
import com.vallenix.fileexplorer.ui.view.OfficeToolBar;
import com.github.solvolix.help.config.ReadBookConfig;
import com.github.solvolix.ui.book.read.page.PageView;
import com.github.solvolix.ui.book.read.page.entities.TextPage;
import com.github.talroro.M3PlayerActivity;
import com.caldevia.file.manager.R;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionDispatcher3 implements Function1 {

    /**
     * Selects the branch taken in invoke and is fixed at construction.
     */
    public final int action;

    /**
     * Receiver for the chosen branch; its required type depends on action, for example
     * AudioListFragment for 0 or AtomicBoolean for 6.
     */
    public final Object payload;

    public ActionDispatcher3(Object payload, int action) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object value) {
        Object receiver = this.payload;
        switch (this.action) {
            case 0:
                AudioListFragment audioListFragment = (AudioListFragment) receiver;
                Integer position = (Integer) value;
                // getClass() on the argument throws NullPointerException for a null position
                // before any side effect happens.
                position.getClass();
                // The controller is a static field and may be null; the host fragment is still
                // told to refresh in that case.
                PlayerController controller = M3PlayerActivity.controller;
                if (controller != null) {
                    ThemeHelper.notifyState(controller, 1, position);
                }
                Fragment parentFragment = audioListFragment.getParentFragment();
                // Only a PlayerTabsFragment parent is notified; any other parent, or none, is
                // skipped.
                PlayerTabsFragment hostFragment = (PlayerTabsFragment) (parentFragment instanceof PlayerTabsFragment ? parentFragment : null);
                if (hostFragment != null) {
                    hostFragment.onPlaybackChanged();
                }
                return Unit.INSTANCE;
            case 1:
                VideoListFragment videoListFragment = (VideoListFragment) receiver;
                Integer videoPosition = (Integer) value;
                videoPosition.getClass();
                PlayerController videoController = M3PlayerActivity.controller;
                if (videoController != null) {
                    // Same flow as case 0 but for the video list, passing state code 3 instead of
                    // 1.
                    ThemeHelper.notifyState(videoController, 3, videoPosition);
                }
                Fragment videoParentFragment = videoListFragment.getParentFragment();
                PlayerTabsFragment videoHostFragment = (PlayerTabsFragment) (videoParentFragment instanceof PlayerTabsFragment ? videoParentFragment : null);
                if (videoHostFragment != null) {
                    videoHostFragment.onPlaybackChanged();
                }
                return Unit.INSTANCE;
            case 2:
                // Returns whatever getGroup yields for the index instead of Unit.
                return ((RegexGroups) receiver).getGroup((Integer) value);
            case 3:
                Context context = (Context) receiver;
                TextHolder textHolder = (TextHolder) value;
                textHolder.getClass();
                TextView textView = textHolder.titleView;
                // Styles the title view: 20 sp text, bold, with its colour resolved from a theme
                // attribute of the given context.
                textView.setTextSize(20.0f);
                textView.setTextColor(CommonUtils.resolveColorAttr(context, 16842806));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                return Unit.INSTANCE;
            case 4:
                Runnable runnable = (Runnable) receiver;
                ((MaterialDialog) value).getClass();
                // The runnable is only submitted when the static progress dialog exists and still
                // has a context; otherwise it is dropped without notice.
                TaskProgressDialog progressDialog2 = MegaAuth.progressDialog;
                if (progressDialog2 != null) {
                    Context context2 = progressDialog2.getContext();
                    if (context2 != null) {
                        AppExecutors.execute(new ContextRunnable(context2, runnable, 1));
                    }
                }
                return Unit.INSTANCE;
            case 5:
                FileTask fileTask = ((PropertiesItem) ((ServiceRef) receiver).item).infoCalculator;
                // Cancels the info calculation unless its status is 4 or 5; a null calculator is
                // left alone.
                if (fileTask != null && fileTask.getStatus() != 4 && ((PropertiesItem) ((ServiceRef) receiver).item).infoCalculator.getStatus() != 5) {
                    ((PropertiesItem) ((ServiceRef) receiver).item).infoCalculator.cancel();
                }
                return Unit.INSTANCE;
            case 6:
                ((AtomicBoolean) receiver).set(true);
                return Unit.INSTANCE;
            case 7:
                ((kotlinx.coroutines.sync.Mutex) receiver).unlock(null);
                return Unit.INSTANCE;
            case 8:
                MediaClockRenderer mediaClockRenderer = (MediaClockRenderer) receiver;
                View rootView = ((MaterialDialog) value).getView();
                // Posting defers the renderer task until the dialog view's message queue runs it;
                // this case returns null rather than Unit.
                rootView.post(new TaskDispatcher(13, mediaClockRenderer, rootView));
                return null;
            case 9:
                ((CloudLoginDialog) receiver).show();
                return Unit.INSTANCE;
            case 10:
                ((FtpServerEditor) receiver).pendingTask.onClick(null);
                return Unit.INSTANCE;
            case 11:
                DynamicHolder dynamicHolder = (DynamicHolder) receiver;
                View loginView = (View) dynamicHolder.tertiary;
                // Email and password are read from the view held in tertiary; if either is empty,
                // a toast is shown and no login runs.
                View emailField = loginView.findViewById(R.id.mega_email);
                emailField.getClass();
                String email = ((EditText) emailField).getText().toString();
                View passwordField = loginView.findViewById(R.id.mega_password);
                passwordField.getClass();
                String password = ((EditText) passwordField).getText().toString();
                if (email.length() != 0 && password.length() != 0) {
                    // Hides the keyboard using the context in primary, then hands the credentials
                    // to the background executor.
                    KeyboardUtils.hideKeyboard((Context) dynamicHolder.primary);
                    AppExecutors.execute(new RunnableTask(2, email, password, dynamicHolder));
                } else {
                    ToastUtils.showResId(R.string.zt);
                }
                return Unit.INSTANCE;
            case 12:
                ServerEditDialog edgeShapeHelper = (ServerEditDialog) receiver;
                Context context3 = (Context) edgeShapeHelper.edgeTransforms;
                // Unless the anonymous box is ticked, a user name is required; an empty one shows
                // the R.string.alj toast and stops here.
                if (!((CheckBox) edgeShapeHelper.tempPoints2).isChecked() && ((EditText) edgeShapeHelper.edgePath).getText().toString().trim().length() == 0) {
                    ToastUtils.show(context3, context3.getResources().getString(R.string.alj), Toast.LENGTH_LONG);
                } else {
                    String serverPath = ((EditText) edgeShapeHelper.pendingEntries).getText().toString().trim();
                    // Strips every leading slash or backslash, so a path typed as //host/share
                    // becomes host/share.
                    while (serverPath.startsWith("/") || serverPath.startsWith("\\")) {
                        serverPath = serverPath.substring(1);
                    }
                    // Builds the smb:// URL, inserting escaped credentials after the scheme
                    String url = null;
                    // An empty path leaves url null, which ends in the R.string.a03 toast.
                    if (serverPath.length() != 0) {
                        String domain = ((EditText) edgeShapeHelper.tempPoint).getText().toString().trim();
                        // A blank domain is treated as absent, so no domain prefix is inserted.
                        if (domain == null || domain.length() == 0) {
                            domain = null;
                        }
                        String smbUrl = "smb://".concat(serverPath);
                        // A URL that already carries credentials is used as it is, and no trailing
                        // slash is added.
                        if (PathUtils.hasCredentials(smbUrl)) {
                            url = smbUrl;
                        } else {
                            // Makes the URL end in a slash before credentials are inserted.
                            if (StringHelpers.charFromEnd(1, smbUrl) != '/') {
                                smbUrl = smbUrl.concat("/");
                            }
                            StringBuffer buffer = new StringBuffer(smbUrl);
                            if (!((CheckBox) edgeShapeHelper.tempPoints2).isChecked()) {
                                String userName = ((EditText) edgeShapeHelper.edgePath).getText().toString().trim();
                                String userPassword = ((EditText) edgeShapeHelper.pendingRemovals).getText().toString();
                                if (userName.length() == 0) {
                                    ToastUtils.show(context3, context3.getResources().getString(R.string.alj), Toast.LENGTH_LONG);
                                } else {
                                    if (domain == null) {
                                        buffer.insert(6, PathUtils.encode(userName) + ":" + PathUtils.encode(userPassword) + "@");
                                    } else {
                                        // With a domain, the user part becomes
                                        // domain;user:password@.
                                        buffer.insert(6, PathUtils.encode(domain) + ";" + PathUtils.encode(userName) + ":" + PathUtils.encode(userPassword) + "@");
                                    }
                                    url = buffer.toString();
                                }
                            } else {
                                // The anonymous box inserts ~ANONYMOUS as both user and password.
                                buffer.insert(6, PathUtils.encode("~ANONYMOUS") + ":" + PathUtils.encode("~ANONYMOUS") + "@");
                                url = buffer.toString();
                            }
                        }
                    }
                    if (url == null) {
                        ToastUtils.show(context3, context3.getResources().getString(R.string.a03), Toast.LENGTH_LONG);
                    } else {
                        KeyboardUtils.hideKeyboard(context3);
                        // The connection attempt runs on a new plain thread with the built URL.
                        new Thread(new SmbServerConnectTask(7, edgeShapeHelper, url)).start();
                    }
                }
                return Unit.INSTANCE;
            case 13:
                OfficeToolBar officeToolBar = (OfficeToolBar) receiver;
                CharSequence query = (CharSequence) value;
                int searchMode = OfficeToolBar.searchMode;
                query.getClass();
                // Hides the hint for an empty query and shows it otherwise, then forwards the text
                // to the listener if one is set.
                if (query.length() == 0) {
                    View hintView = officeToolBar.hintView;
                    hintView.getClass();
                    hintView.setVisibility(View.GONE);
                } else {
                    View hintView = officeToolBar.hintView;
                    hintView.getClass();
                    hintView.setVisibility(View.VISIBLE);
                }
                OfficeToolBar.QueryListener onQueryTextListener = officeToolBar.queryListener;
                if (onQueryTextListener != null) {
                    onQueryTextListener.onQueryTextChange(query.toString());
                }
                return Unit.INSTANCE;
            case 14:
                PageView pageView = (PageView) receiver;
                TextPage textPage = (TextPage) value;
                int pageMode = PageView.pageMode;
                textPage.getClass();
                // Hands the page to the view for display.
                pageView.showPage(textPage);
                return Unit.INSTANCE;
            case 15:
                AceSubscriptionActivity aceSubscriptionActivity = (AceSubscriptionActivity) receiver;
                ((MaterialDialog) value).getClass();
                AnalyticsTracker.logEvent("open_play_store");
                // Tries the store app's own launch intent first. If that is missing or fails, it
                // tries a market: VIEW intent pinned to the store package, then the web URL, and
                // finally shows a toast if every start throws.
                Intent launchIntentForPackage = aceSubscriptionActivity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
                if (launchIntentForPackage != null) {
                    try {
                        aceSubscriptionActivity.startActivity(launchIntentForPackage);
                        return Unit.INSTANCE;
                    } catch (Exception ignored) {
                    }
                }
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app"));
                intent.setPackage("com.android.vending");
                try {
                    aceSubscriptionActivity.startActivity(intent);
                } catch (Exception marketError) {
                    try {
                        aceSubscriptionActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
                    } catch (Exception webError) {
                        ToastUtils.show(aceSubscriptionActivity, aceSubscriptionActivity.getString(R.string.ep), 1);
                    }
                }
                return Unit.INSTANCE;
            case 16:
                // The unmountable-storage dialog (CleanupTask 16) hands its DialogHolder.
                MainActivity mainActivity = (MainActivity) ((DialogHolder) receiver).activity;
                DialogFactory.sendFeedbackEmail(mainActivity, "feedback@support.example", mainActivity.getString(R.string.x), "\n\n\nv:1.3.4_11");
                return Unit.INSTANCE;
            case 17:
                SessionHandle sessionHandle = (SessionHandle) value;
                sessionHandle.getClass();
                ((ConnectionConfig) receiver).sessionRef = sessionHandle;
                return Unit.INSTANCE;
            case 18:
                androidx.room.DatabaseConfiguration openHelperConfig = (androidx.room.DatabaseConfiguration) value;
                openHelperConfig.getClass();
                // The configuration is only null-checked; the database's own open helper is
                // returned.
                return ((RoomDatabase) receiver).getOpenHelper();
            case 19:
                ItemsWrapper itemsWrapper = (ItemsWrapper) receiver;
                VariantHolder2[] items = (VariantHolder2[]) itemsWrapper.holder.items;
                int changedCount = 0;
                // First pass counts items whose fourth value differs from their third.
                for (int index = 0; index < items.length; index++) {
                    VariantHolder2 item = items[index];
                    if (!((String) item.fourth).equals((String) item.third)) {
                        changedCount++;
                    }
                }
                int changedSize = changedCount * 3;
                String[] changed = new String[changedSize];
                int filled = 0;
                // Second pass copies first, second and third of each changed item as a flat
                // triple. With 4 items of which items 1 and 3 changed, changed holds 6 strings:
                // item 1 at 0 to 2 and item 3 at 3 to 5.
                for (int index = 0; filled < changedCount && index < items.length; index++) {
                    VariantHolder2 item = items[index];
                    if (!((String) item.fourth).equals((String) item.third)) {
                        int offset = filled * 3;
                        changed[offset] = (String) items[index].first;
                        changed[offset + 1] = (String) items[index].second;
                        changed[offset + 2] = (String) items[index].third;
                        filled++;
                    }
                }
                // Acts only when something changed. It saves the triples of all items, joined,
                // under key_root_mount_list, applies the changed triples, then starts a storage
                // refresh. The preference is written first, so it stays saved even if updateMounts
                // throws.
                if (changedSize > 0) {
                    AppSettings settings = AppSettings.getInstance();
                    VariantHolder2[] allItems = (VariantHolder2[]) itemsWrapper.holder.items;
                    String[] all = new String[allItems.length * 3];
                    for (int index = 0; index < allItems.length; index++) {
                        int offset = index * 3;
                        all[offset] = (String) allItems[index].first;
                        all[offset + 1] = (String) allItems[index].second;
                        all[offset + 2] = (String) allItems[index].third;
                    }
                    String joined = RootChecker.joinMountList(all);
                    settings.getClass();
                    SharedPreferences.Editor editor = PrefsUtil.getPreferences(App.instance).edit();
                    editor.putString("key_root_mount_list", joined);
                    editor.apply();
                    try {
                        RootChecker.updateMounts(changed);
                        LinkedList storages = PathUtils.storages;
                        new StorageInfoThread("StorageInfoRefresher", 3).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return Unit.INSTANCE;
            case 20:
                ProgressHolder progressHolder = (ProgressHolder) receiver;
                ProgressState progressState = (ProgressState) value;
                float progress;
                if (progressState.isActive()) {
                    boolean expanding = progressState.expanding;
                    // True when current is still short of target in the direction given by
                    // expanding.
                    boolean overshoot = expanding && progressState.current < progressState.target || !expanding && progressState.current > progressState.target;
                    // delta is half the relative gap. With current 50 and target 100 it is 0.25,
                    // giving progress 1.25 when short of target and 0.75 when past it.
                    float delta = (float) (Math.abs((double) (1.0f - progressState.current / progressState.target)) * 0.5);
                    // A target at or below threshold pins progress to 1.
                    if (!(progressState.target <= progressState.threshold)) {
                        progress = overshoot ? delta + 1.0f : 1.0f - delta;
                    } else {
                        progress = 1.0f;
                    }
                } else if (progressState.target > 0.0f) {
                    // An inactive state reports the plain fraction, for example 50 / 100 = 0.5; a
                    // non-positive target reports 1.
                    progress = progressState.current / progressState.target;
                } else {
                    progress = 1.0f;
                }
                // Catches NaN or infinite results, such as those from a zero target in the active
                // branch, and turns them into 1.
                if (Float.isNaN(progress) || Float.isInfinite(progress)) {
                    progress = 1.0f;
                }
                progressHolder.progress = progress;
                return Boolean.TRUE;
            case 21:
                AlphaState alphaState = (AlphaState) receiver;
                // Rounds the animated float to an int alpha, then invalidates the view so the new
                // alpha is drawn.
                int alpha = MiscUtils.roundFloatToInt(((Float) value).floatValue());
                ((Paint) alphaState.paint).setAlpha(alpha);
                ((android.view.View) alphaState.zoomView).invalidate();
                return Unit.INSTANCE;
            case 22:
                PagerHolder pagerHolder = (PagerHolder) receiver;
                TextView pageTitle = pagerHolder.textView;
                // Shows the item at the holder's current index, then reports that index with the
                // displayed text.
                pageTitle.setText((CharSequence) pagerHolder.items.get(pagerHolder.index));
                pagerHolder.onPageChanged(pagerHolder.index, pageTitle.getText());
                return Unit.INSTANCE;
            case 23:
                int textSize = ((Integer) value).intValue();
                ReadBookConfig readBookConfig = ReadBookConfig.INSTANCE;
                // The stored text size is the picked value plus 5, so 10 becomes 15.
                readBookConfig.setTextSize(textSize + 5);
                CountDownTimer countDownTimer = ((ReadPageController) receiver).pageMenu;
                // Cancelling and then starting restarts the menu countdown from its full duration.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                CountDownTimer countDownTimer2 = ((ReadPageController) receiver).pageMenu;
                if (countDownTimer2 != null) {
                    countDownTimer2.start();
                }
                return Unit.INSTANCE;
            case 24:
                KeyedEntry keyedEntry = (KeyedEntry) value;
                keyedEntry.getClass();
                // True only when the key is mapped and its value differs from the entry's
                // sentinel; an absent key gives false.
                Number number = (Long) ((LinkedHashMap) receiver).get(keyedEntry.key);
                return Boolean.valueOf(number != null && number.longValue() != keyedEntry.sentinel);
            case 25:
                ButtonListener buttonListener = (ButtonListener) receiver;
                // Both button cases pass the dialog and which = -1 to the owner's positive or
                // negative handler.
                buttonListener.owner.positive.onClick((MaterialDialog) value, -1);
                return Unit.INSTANCE;
            case 26:
                ButtonListener buttonListener2 = (ButtonListener) receiver;
                buttonListener2.owner.negative.onClick((MaterialDialog) value, -1);
                return Unit.INSTANCE;
            case 27:
                ((MotionEvent) value).getClass();
                // Turns the touch into a click on the view and returns the result of performClick.
                return Boolean.valueOf(((AnimatedView) receiver).performClick());
            case 28:
                GestureHolder gestureHolder = (GestureHolder) receiver;
                MotionEvent motionEvent = (MotionEvent) value;
                motionEvent.getClass();
                // Packs the touch x and y into one long, replaces the gesture state with it, and
                // returns TRUE.
                long packed = AppUtils2.packOffset(motionEvent.getX(), motionEvent.getY());
                gestureHolder.state = new GestureState(packed);
                return Boolean.TRUE;
            default:
                // Handles every action outside 0 to 28: the view is enabled only for non-empty
                // text.
                CharSequence text = (CharSequence) value;
                text.getClass();
                if (text.length() == 0) {
                    ((ViewState) receiver).view.setEnabled(false);
                } else {
                    ((ViewState) receiver).view.setEnabled(true);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The token is ignored; builds action 7 so that invoke unlocks this mutex.
     */
    public ActionDispatcher3(kotlinx.coroutines.sync.Mutex mutex, Object token) {
        this((Object) mutex, 7);
    }

    /**
     * The gesture holder is ignored; the animated view becomes the receiver for action 27.
     */
    public ActionDispatcher3(GestureHolder gestureHolder, AnimatedView animatedView) {
        this((Object) animatedView, 27);
    }
}
