/*
 * Adapts one target object to many callback, loader and stream interfaces. Each instance holds a
 * kind code and a target, and each interface method casts target to the type it needs and forwards
 * to it, so calling a method that doesn't match the target's runtime type throws
 * ClassCastException. Only onItemSelected, build, onItemClick and toString branch on kind; every
 * other method assumes its target type. The constructors pick the target: the int constructor
 * builds one for some kinds, the BluetoothSocket and Context constructors fix kinds 3 and 15, and
 * the (Object, int) constructor takes any pair. getInstance keeps one shared instance around the
 * WebView ProfileStore.
 */
package caldevia;

import app.core.*;

import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.preference.ListPreference;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.webkit.Profile;
import androidx.webkit.ProfileStore;
import androidx.webkit.WebViewFeature;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.vallenix.compress.model.CompressFile;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.audio.AceAudioPlayerService;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.github.dalvavel.OpenCallback;
import com.rennenia.editor.v2.common.Command;
import com.rennenia.editor.v2.preference.CustomListPreference;
import com.rennenia.editor.v2.ui.NoteEditorActivity;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.caldevia.file.manager.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

import nz.mega.sdk.MegaApiJava;
import nz.mega.sdk.MegaError;
import nz.mega.sdk.MegaRequest;
import nz.mega.sdk.MegaRequestListenerInterface;

import kotlin.coroutines.Continuation;

public final class DelegatingHandler implements PlaybackEventListener, ModelLoaderFactory, ArchivePasswordCallback, AssetUriLoader.AssetFetcherFactory, DialogItemClickListener, ItemClickListener, MenuPresenter.Callback, TabListener, StreamOpener, AsyncRequestHandler, SocketConnection, MegaRequestListenerInterface, AccessibilityViewCommand, SegmentLookup, PanelStateListener, OpenCallback {
    /**
     * Created lazily by getInstance with kind 25 and a ProfileStore target, then returned on every
     * later call.
     */
    public static DelegatingHandler instance;
    /**
     * Fallback used by the int constructor when the reflective factory lookup fails.
     */
    public static final BasicMessageInfoProvider defaultFactory = new BasicMessageInfoProvider(1);
    /**
     * Fixed at construction; picks the branch in the methods that switch on it.
     */
    public final int kind;
    /**
     * The delegate for every interface method; its runtime type must match the interface being
     * called, or the cast in that method throws.
     */
    public Object target;

    /**
     * T is inferred as an unchecked type at the call site, so a checked exception such as
     * IOException escapes methods that don't declare it. The erased cast leaves the throwable
     * unchanged, and the return type lets callers write throw rethrowUnchecked(th).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final boolean isExplicitIndex() {
        return true;
    }

    @Override
    public final InputStream openStream(Object obj, String str) {
        // HTTP and HTTPS URIs are not forwarded: they go to NoSuchElementThrower.raise, and null
        // is returned if that comes back. Any other scheme is handed to the target StreamOpener.
        switch (ImageDownloader.Scheme.ofUri(str)) {
            case HTTP:
            case HTTPS:
                NoSuchElementThrower.raise();
                return null;
            default:
                return ((StreamOpener) this.target).openStream(obj, str);
        }
    }

    /**
     * With segmentCount and availableSegmentCount returning 1 and segmentStartTime returning 0,
     * this describes a single segment: index 0, starting at time 0. segmentDuration gives that
     * segment the passed duration j2, and segmentUri maps every index to the same target range.
     */
    @Override
    public final long firstSegmentIndex() {
        return 0L;
    }

    @Override
    public final void onPlayerStarted(int i) {
        PlaybackCallbacks callbacks = (PlaybackCallbacks) this.target;
        PlaybackEventListener historyListener = callbacks.listener;
        // The shared playback forwarding rule: an event reaches the listener only while one is set
        // and the callbacks are not released, so events that arrive after release are dropped
        // silently.
        if (historyListener != null && !callbacks.released) {
            historyListener.onPlayerStarted(i);
        }
    }

    @Override
    public final long availableSegmentCount(long j, long j2) {
        return 1L;
    }

    @Override
    public final void onItemSelected(ChoiceDialog choiceDialog, int i, ChoiceItem choiceItem) {
        switch (this.kind) {
            // Encoding choice: i indexes charsetNames, so it must lie within that array or the
            // lookup throws.
            case 7:
                EncodingDialogState encodingDialogState = (EncodingDialogState) this.target;
                encodingDialogState.selectedIndex = i;
                choiceDialog.cancel();
                DynamicHolder dynamicHolder = new DynamicHolder(Command.CommandEnum.RELOAD_WITH_ENCODING);
                // The reload command carries the chosen charset name in tertiary.
                dynamicHolder.tertiary = encodingDialogState.charsetNames[i];
                ((NoteEditorActivity) ((Context) encodingDialogState.context)).sendCommand(dynamicHolder);
                break;
            default:
                // List-preference choice: the index written below is what the preference reads as
                // the chosen entry when the dialog closes.
                CustomListPreference customListPreference = (CustomListPreference) this.target;
                // The preference treats this close as a confirmation.
                customListPreference.onClick(choiceDialog, DialogInterface.BUTTON_POSITIVE);
                // A negative index or a missing value list skips the write, leaving the
                // preference's earlier index in place.
                if (i >= 0 && customListPreference.getEntryValues() != null) {
                    // the selected index is a private field of ListPreference
                    try {
                        // A failed reflective lookup or write is only printed; the dialog is still
                        // dismissed below.
                        Field declaredField = ListPreference.class.getDeclaredField("mClickedDialogEntryIndex");
                        declaredField.setAccessible(true);
                        declaredField.set(customListPreference, Integer.valueOf(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after the index is stored, so the index is already set when dismissal
                // closes the dialog.
                choiceDialog.dismiss();
                break;
        }
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory managerHub) {
        // Kind 5 builds an asset loader that calls back into this instance's buildFetcher. Every
        // other kind expects a data-URL loader factory target.
        switch (this.kind) {
            case 5:
                // Passing this as the fetcher factory makes the loader build its fetchers through
                // buildFetcher below.
                return new AssetUriLoader((AssetManager) this.target, this);
            default:
                return ((ModelLoaderFactory) this.target).build(managerHub);
        }
    }

    @Override
    public final InputStream getInputStream() {
        try {
            // An IOException from the socket is rethrown unchecked, because this interface method
            // doesn't declare it.
            return ((BluetoothSocket) this.target).getInputStream();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The boolean argument is ignored; the action menu is closed either way.
     */
    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        ((MenuWindowDelegate) this.target).closeActionMenu(menuBuilder);
    }

    @Override
    public final long segmentStartTime(long j) {
        return 0L;
    }

    public final void close() throws IOException {
        // A null target makes close a no-op, so it can run on a handler whose socket was never
        // set.
        BluetoothSocket bluetoothSocket = (BluetoothSocket) this.target;
        if (bluetoothSocket != null) {
            bluetoothSocket.close();
        }
    }

    @Override
    public final long checkBreak() {
        // Returns 1 when the target PlayListManager reports cancellation and 0 otherwise;
        // finished, openSetCompleted and openSetTotal answer the same way and ignore their
        // arguments.
        return ((PlayListManager) this.target).isCancelled() ? 1L : 0L;
    }

    @Override
    public final String cryptoGetTextPassword() {
        return "";
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final long segmentDuration(long j, long j2) {
        return j2;
    }

    @Override
    public final void onItemClick(View view, int i) {
        switch (this.kind) {
            // Archive browsing: the tapped entry is entered as a folder, rejected, opened from an
            // earlier extraction, or sent through the extract flow.
            case 8:
                PlayerHost playerHost = (PlayerHost) this.target;
                DataBuffer item = (DataBuffer) playerHost.getItem(i);
                Context context = (Context) playerHost.context;
                // Items that aren't FileItemImpl are ignored.
                if (item instanceof FileItemImpl) {
                    File file = ((FileItemImpl) item).file;
                    String path = file.getPath();
                    // A directory becomes the current folder and the list reloads; the navigator
                    // is optional, and without it only the list changes.
                    if (file.isDirectory()) {
                        playerHost.currentDir = file;
                        playerHost.reloadList();
                        MainActivity navigator = playerHost.navigator;
                        if (navigator != null) {
                            navigator.navigateTo(playerHost.currentPath, true);
                        }
                    } else if (FileTypeUtils.isUnsupported(FileTypeUtils.getExtension(file.getName()))) {
                        ToastUtils.show(context, context.getText(R.string.y7), Toast.LENGTH_SHORT);
                    } else {
                        // extractedFiles caches earlier extractions by path, so a file extracted
                        // before opens directly without a dialog.
                        File extracted = (File) playerHost.extractedFiles.get(path);
                        if (extracted == null) {
                            // The path is remembered so the extraction result can be matched to
                            // this tap.
                            playerHost.pendingPath = path;
                            // The extract dialog and its callback are built once and reused for
                            // later taps; only the file and password change per tap.
                            if (playerHost.extractDialog == null) {
                                ExtractDialog newDialog = new ExtractDialog(playerHost, (Context) playerHost.context, playerHost.archive, playerHost.options, null);
                                playerHost.extractDialog = newDialog;
                                newDialog.callback = new TaskDispatcher2(playerHost, 4);
                            }
                            // A non-directory entry here must be a CompressFile, or this cast
                            // throws.
                            CompressFile compressFile = (CompressFile) file;
                            ExtractDialog extractDialog = playerHost.extractDialog;
                            extractDialog.file = item;
                            String password = playerHost.password;
                            // A password already known for the archive skips the prompt and goes
                            // straight to extraction.
                            if (password != null) {
                                extractDialog.password = password;
                                extractDialog.show();
                            } else {
                                // The password prompt is also created once; -1 and -2 are
                                // DialogInterface's positive and negative button ids.
                                if (playerHost.passwordPrompt == null) {
                                    SessionTracker sessionTracker = new SessionTracker(context, false, true);
                                    playerHost.passwordPrompt = sessionTracker;
                                    sessionTracker.setButton(-1, context.getString(R.string.in), new PromptAction(playerHost, 0));
                                    playerHost.passwordPrompt.setButton(-2, context.getString(R.string.ii), new PromptAction(playerHost, 1));
                                }
                                // The prompt is shown only for an encrypted entry when the dialog
                                // still needs a password or the prompt was never confirmed. For
                                // example, encrypted with needsPassword false and confirmed true
                                // goes to extraction; an unencrypted entry never prompts.
                                if (compressFile.isEncrypted() && (playerHost.extractDialog.needsPassword || !playerHost.passwordPrompt.confirmed)) {
                                    playerHost.passwordPrompt.dialog.show();
                                } else if (CommonUtils.isActivityAlive(context)) {
                                    playerHost.extractDialog.show();
                                }
                            }
                        } else {
                            playerHost.openExtracted(extracted.getAbsolutePath());
                        }
                    }
                }
                break;
            default:
                // Main file list: a null current page or a null item at i means nothing happens.
                MainActivity mainActivity = (MainActivity) this.target;
                ActivityResultSink currentPage = mainActivity.getCurrentPage();
                DataBuffer dataBuffer = null;
                if (currentPage != null) {
                    dataBuffer = (DataBuffer) currentPage.getItem(i);
                }
                if (dataBuffer != null) {
                    if (dataBuffer.getFileType().isDirectory) {
                        ActivityResultSink activityResultSink = mainActivity.getCurrentPage();
                        // Only the home page opens the folder here, but the path is added to
                        // recent paths on every page.
                        if (activityResultSink instanceof HomePage) {
                            activityResultSink.open(dataBuffer, null);
                        }
                        RecentPaths.INSTANCE.add(dataBuffer.getFullPath());
                    } else {
                        // The two flags mark this as a plain open, not an "open as", coming from
                        // the item's path.
                        TypeValueMap typeValueMap = new TypeValueMap();
                        typeValueMap.put("by_open_as", Boolean.FALSE);
                        typeValueMap.put("view_from", dataBuffer.getPath());
                        FileActions.open(mainActivity, null, dataBuffer.getPath(), dataBuffer.getFullPath(), typeValueMap);
                        // The file is recorded in history after the open call, whatever that call
                        // did.
                        Transaction.history.record(dataBuffer.getFullPath());
                    }
                }
                break;
        }
    }

    @Override
    public final long finished() {
        return ((PlayListManager) this.target).isCancelled() ? 1L : 0L;
    }

    @Override
    public final long segmentIndexAt(long j, long j2) {
        return 0L;
    }

    @Override
    public final String getDefaultEncoding() {
        return "";
    }

    @Override
    public final void onPlayerPaused(int i) {
        PlaybackCallbacks callbacks = (PlaybackCallbacks) this.target;
        PlaybackEventListener historyListener = callbacks.listener;
        if (historyListener != null && !callbacks.released) {
            historyListener.onPlayerPaused(i);
        }
    }

    @Override
    public final long nextSegmentAvailableTime(long j, long j2) {
        // marker for an unset time
        return -9223372036854775807L;
    }

    @Override
    public final SegmentRange segmentUri(long j) {
        return (SegmentRange) this.target;
    }

    @Override
    public final void onPlayerStopped(int i) {
        PlaybackCallbacks callbacks = (PlaybackCallbacks) this.target;
        PlaybackEventListener historyListener = callbacks.listener;
        if (historyListener != null && !callbacks.released) {
            historyListener.onPlayerStopped(i);
        }
    }

    @Override
    public final void onPlayerPrepared(int i) {
        PlaybackCallbacks callbacks = (PlaybackCallbacks) this.target;
        PlaybackEventListener historyListener = callbacks.listener;
        if (historyListener != null && !callbacks.released) {
            historyListener.onPlayerPrepared(i);
        }
    }

    @Override
    public final long firstAvailableSegmentIndex(long j, long j2) {
        return 0L;
    }

    @Override
    public final void onPlaybackCompleted(int i) {
        PlaybackCallbacks callbacks = (PlaybackCallbacks) this.target;
        try {
            // Blocks the calling thread for about one second before the checks below read the
            // service state.
            Thread.sleep(1000L);
        } catch (Exception unused) {
            // an interrupted delay is ignored
        }
        AudioPlayerBinder playbackServiceBinder = callbacks.binder;
        if (playbackServiceBinder.service.isLoading) {
            return;
        }
        AceAudioPlayerService aceAudioPlayerService = playbackServiceBinder.service;
        // Playback stops only if the service is neither loading nor prepared and the current index
        // is -1. For example, not loading, not prepared and index -1 stops playback, while index 3
        // returns without stopping.
        if (aceAudioPlayerService.isPrepared || playbackServiceBinder.getCurrentIndex() != -1) {
            return;
        }
        callbacks.binder.stopPlayback();
    }

    @Override
    public final void onPlayerError(int i) {
        PlaybackCallbacks callbacks = (PlaybackCallbacks) this.target;
        PlaybackEventListener historyListener = callbacks.listener;
        if (historyListener != null && !callbacks.released) {
            historyListener.onPlayerError(i);
        }
    }

    @Override
    public final void onRequestFinish(MegaApiJava megaApi, MegaRequest request, MegaError e) {
        // Every finish resumes the continuation exactly once,
        // success or failure, so the awaiting coroutine never stays suspended.
        int errorCode = e.getErrorCode();
        Continuation continuation = (Continuation) this.target;
        // a successful Kotlin Result is passed as the bare value
        if (errorCode == MegaError.API_OK) {
            continuation.resumeWith(request.getLink());
        } else {
            continuation.resumeWith("");
        }
    }

    /**
     * Only the final result is used; start, temporary-error and update notices are ignored.
     */
    @Override
    public final void onRequestStart(MegaApiJava megaApi, MegaRequest request) {
    }

    @Override
    public final void onRequestTemporaryError(MegaApiJava megaApi, MegaRequest request, MegaError e) {
    }

    @Override
    public final void onRequestUpdate(MegaApiJava megaApi, MegaRequest request) {
    }

    @Override
    public final long openSetCompleted(long j, long j2) {
        return ((PlayListManager) this.target).isCancelled() ? 1L : 0L;
    }

    @Override
    public final long openSetTotal(long j, long j2) {
        return ((PlayListManager) this.target).isCancelled() ? 1L : 0L;
    }

    @Override
    public final void onPlayerBuffering(int i) {
        PlaybackCallbacks callbacks = (PlaybackCallbacks) this.target;
        PlaybackEventListener historyListener = callbacks.listener;
        if (historyListener != null && !callbacks.released) {
            historyListener.onPlayerBuffering(i);
        }
    }

    /**
     * Requests can't be cancelled: once requestAsync has started a thread, it runs to the end.
     */
    @Override
    public final void cancelRequest(AsyncRequest asyncRequest) {
    }

    @Override
    public final void onClosed() {
        // The controller is reset and the activity refreshed with pendingClose cleared before
        // closed is set; update(true) then runs with the closed flag on.
        SidePanelHost sidePanelHost = (SidePanelHost) this.target;
        DrawerController drawerController = sidePanelHost.drawerController;
        drawerController.reset();
        MainActivity mainActivity = drawerController.activity;
        mainActivity.pendingClose = false;
        mainActivity.refresh();
        DrawerController drawerController2 = sidePanelHost.drawerController;
        drawerController2.closed = true;
        drawerController2.update(true);
    }

    @Override
    public final void onOpened() {
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        // A window without a callback is tolerated, and the submenu is still reported as handled.
        Window.Callback callback = ((MenuWindowDelegate) this.target).window.getCallback();
        if (callback != null) {
            // 108 is the support action bar feature id
            callback.onMenuOpened(108, menuBuilder);
        }
        return true;
    }

    public final String toString() {
        switch (this.kind) {
            // Example output: ProviderMetadata{ componentName=a/.B } for a component whose short
            // form is a/.B.
            case 21:
                StringBuilder sb = new StringBuilder("ProviderMetadata{ componentName=");
                sb.append(((ComponentName) this.target).flattenToShortString());
                sb.append(" }");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final long segmentCount(long j) {
        return 1L;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // Views without DrawerLayout params, or with NO_GRAVITY such as the main content, aren't
        // closed, and false tells the caller nothing was done.
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        // lock mode 2 keeps the drawer open
        if (view.getLayoutParams() instanceof DrawerLayout.LayoutParams && ((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity != Gravity.NO_GRAVITY && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view, true);
            return true;
        }
        return false;
    }

    @Override
    public final void onPageLoaded(ActivityResultSink activityResultSink, boolean z) {
        ContentSelectPanel contentSelectPanel = (ContentSelectPanel) this.target;
        // A name left by an earlier action marks the entry to scroll to once the page loads.
        String str = contentSelectPanel.pendingName;
        if (str != null) {
            BrowserPanel browserPanel = contentSelectPanel.browser;
            LinkedList list = browserPanel.items;
            // Without a match the scroll falls back to position 0. For example, items [a, b, c]
            // with pending name c scroll to 2, and z scrolls to 0.
            int i = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                if (((DataBuffer) list.get(i2)).getName().equals(str)) {
                    i = i2;
                    break;
                }
            }
            // Posted to the list view, so the scroll runs later on that view's queue, not inside
            // this callback.
            browserPanel.listView.post(new ScrollToPositionTask(browserPanel, i));
            // Cleared so that later page loads don't scroll again.
            contentSelectPanel.pendingName = null;
        }
    }

    @Override
    public final void requestAsync(AsyncRequest asyncRequest) {
        // Each request starts its own new thread; there is no pool or queue.
        new Thread(new TaskRunnable2(26, this, asyncRequest)).start();
    }

    @Override
    public final OutputStream getOutputStream() {
        try {
            // Same rule as getInputStream: a socket IOException is rethrown unchecked.
            return ((BluetoothSocket) this.target).getOutputStream();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final DataFetcher buildFetcher(AssetManager assetManager, String str) {
        // Called by the loader that build creates for kind 5.
        return new AssetFetcher(assetManager, str, 1);
    }

    public DelegatingHandler(int i) {
        this.kind = i;
        switch (i) {
            // Kind 6 leaves target null.
            case 6:
                return;
            // A Glide data-URL stream factory, which the default branch of build forwards to.
            case 10:
                this.target = new DataUrlLoader.StreamFactory();
                return;
            case 28:
                this.target = new MediaCodecHelper(3);
                return;
            default:
                SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
                MessageInfoSource descriptorFactory;
                try {
                    // Looked up by name at run time, so this constructor still works when the
                    // class is absent; any failure in lookup or invocation falls back to
                    // defaultFactory.
                    descriptorFactory = (MessageInfoSource) Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", null).invoke(null, null);
                } catch (Exception unused) {
                    descriptorFactory = defaultFactory;
                }
                // GENERATED is first in the array handed to the delegating factory, and the
                // looked-up or fallback factory is second.
                MessageInfoSource[] factories = {BasicMessageInfoProvider.GENERATED, descriptorFactory};
                DelegatingMessageInfoFactory delegatingMessageInfoFactory = new DelegatingMessageInfoFactory();
                delegatingMessageInfoFactory.factories = factories;
                Charset charset = StandardCharsets.UTF_8;
                this.target = delegatingMessageInfoFactory;
                return;
        }
    }

    public DelegatingHandler(BluetoothSocket bluetoothSocket) {
        this.kind = 3;
        this.target = bluetoothSocket;
        // The result is discarded; a null socket throws NullPointerException here, at
        // construction.
        bluetoothSocket.getRemoteDevice();
    }

    public DelegatingHandler(Context context) {
        // The Context is wrapped in a ContextStore, which becomes the target.
        this.kind = 15;
        ContextStore contextStore = new ContextStore(context);
        this.target = contextStore;
    }

    public DelegatingHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public static DelegatingHandler getInstance() {
        // Support is checked on every call, even after the instance exists.
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.MULTI_PROFILE)) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        if (instance == null) {
            instance = new DelegatingHandler(ProfileStore.getInstance(), 25);
        }
        return instance;
    }

    public final Profile createProfile(String str) {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.MULTI_PROFILE)) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        // Fetches the profile with that name, creating it on first request, from the wrapped
        // ProfileStore.
        return ((ProfileStore) this.target).getOrCreateProfile(str);
    }

    public final void removeChildAt(int i) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        View childAt = recyclerView.getChildAt(i);
        // The detach callback and animation clear run only when a child exists at i; removeViewAt
        // is called either way.
        if (childAt != null) {
            recyclerView.onChildDetachedFromWindow(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }
}
