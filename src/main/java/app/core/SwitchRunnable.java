/*
 * Every caller must pair kind with arguments of the types that branch casts to, or run fails with
 * ClassCastException. A null argument passes the cast and is only dereferenced later inside the
 * branch. Each branch reads all three captured objects and returns at once. No state is kept
 * between runs beyond the final fields set in the constructor.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpConfig;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.fragment.PPTSlideShowFragment;
import com.vallenix.fileprovider.error.OtgException;
import com.github.lorvono.space.BaseTrashCleanFragment;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

// Runs one of several deferred actions, chosen by kind, on up to three captured arguments.
public final class SwitchRunnable implements Runnable {
    /**
     * Chooses the branch in run: 0 to 18 have their own cases, and every other value, negative
     * ones included, takes the default branch.
     */
    public final int kind;
    /**
     * The meaning and type of each slot depend on kind, so one object can hold a dispatcher, a
     * path, a future or a context depending on the branch.
     */
    public final Object first, second, third;
    public SwitchRunnable(int kind, Object first, Object second, Object third) { this.kind = kind; this.first = first; this.second = second; this.third = third; }
    @Override
    public final void run() {
        switch (kind) {
        // Splits the Pair into its Integer and FileResult halves and forwards them, with the
        // token, to the listener of the dispatcher's source, which must be a SessionEventListener.
        case 0: { Dispatcher d = (Dispatcher) first; Pair<Integer, MediaSource.MediaPeriodId> p = (Pair<Integer, MediaSource.MediaPeriodId>) second; ((DrmSessionEventListener) d.source.listener).onDrmSessionAcquired(p.first, p.second, (Integer) third); return; }
        // Routed the same way as kind 0, but reports a session manager error carrying the
        // exception from third.
        case 1: { Dispatcher d = (Dispatcher) first; Pair<Integer, MediaSource.MediaPeriodId> p = (Pair<Integer, MediaSource.MediaPeriodId>) second; ((DrmSessionEventListener) d.source.listener).onDrmSessionManagerError(p.first, p.second, (Exception) third); return; }
        case 2: {
            String mBasePath = (String) first;
            String bMPath = (String) second;
            DynamicHolder thumbnailHolder = (DynamicHolder) third;
            // The probe path is joined from the fixed mega prefix, the base path and the bM path,
            // with a slash as the last part.
            String path = PathUtils.joinPath("mega", mBasePath, bMPath, "/");
            boolean result = false;
            // A probe that throws is only logged, and result keeps its false default, so a failure
            // is treated the same as a negative probe.
            try {
                result = MediaInfoReader.probe(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A successful probe records the path under the mega tag, and a failed one clears any
            // record, in both cases with false as the last argument.
            if (result) {
                AppSettings.getInstance().markPath(path, "mega", false);
            } else {
                AppSettings.getInstance().clearPath(path, false);
            }
            // Background task 15 is posted whatever the outcome, and the holder task is posted
            // only when the probe failed.
            AppExecutors.post(new BackgroundTask(15));
            if (!result) {
                AppExecutors.post(new HolderTask(thumbnailHolder, 29));
            }
            return;
        }
        case 3: {
            // shows either the device name or a generic error for the OTG device
            OtgException.ERROR_TYE type = (OtgException.ERROR_TYE) first;
            String path = (String) second;
            StorageProgressHolder holder = (StorageProgressHolder) third;
            String decsription;
            // Only a missing permission tries for a device name: first from AppUtils3, then, if
            // that is empty and the path is a USB path with a registered endpoint, from that
            // endpoint's name.
            if (type == OtgException.ERROR_TYE.USB_ERROR_MISSING_PERMISSION) {
                decsription = AppUtils3.getFileDisplayName(path);
                if (TextUtils.isEmpty(decsription) && PathUtils.isUsbPath(path) && OtgEndpointRegistry.find(path) != null) {
                    decsription = OtgEndpointRegistry.find(path).getName();
                }
                holder.permissionMissing = true;
            } else {
                Context context = App.context;
                decsription = context.getString(R.string.a0k);
                holder.permissionMissing = false;
            }
            // The holder keeps the text and both byte counts even when its views are not bound,
            // and a view is written only when it is non-null.
            holder.description = decsription;
            if (holder.descriptionView != null) {
                holder.descriptionView.setText(decsription);
            }
            // Both error kinds reset the counts to zero and draw the progress as 0 of 0.
            holder.usedBytes = 0L;
            holder.totalBytes = 0L;
            if (holder.progressView != null) {
                holder.progressView.setProgress(0L, 0L);
            }
            return;
        }
        case 4: {
            SlideImageTask _this = (SlideImageTask) first;
            ControlHolder controlHolder = (ControlHolder) second;
            List infos = (List) third;
            // A cancelled task changes nothing. Otherwise the tiles are cleared and the holder
            // invalidated before the viewer receives the new image list.
            if(!_this.cancelled) {
                controlHolder.getTileManager().clear();
                controlHolder.invalidate();
                _this.controller.viewer.updateViewImages(infos);
            }
            return;
        }
        // Acts only if the fragment still shows the same root view and office view it had when
        // this was queued. The guide flag is read from the default preferences: when it is true it
        // is only reset to false in memory, otherwise the guide stub is inflated, brought to the
        // front and given a click listener. Because inflation replaces the stub, a later lookup
        // finds no stub and the guide is not inflated twice. A missing rootMotionLayout throws.
        // Finally the chrome is toggled off if it is visible.
        case 5: { PPTSlideShowFragment f = (PPTSlideShowFragment) first; View rv = (View) second; ControlHolder ih = (ControlHolder) third; if (f.getView() == rv && f.officeView == ih) { AppSettings.getInstance(); SharedPreferences dp = PrefsUtil.getDefault(App.context); f.isRestorePending = dp.getBoolean("key_office_viewer_slide_show_guide", false); if (f.isRestorePending) { f.isRestorePending = false; } else { View view = f.rootMotionLayout; if (view == null) { Intrinsics.throwUninitializedPropertyAccessException("rootMotionLayout"); throw null; } ViewStub stub = (ViewStub) view.findViewById(R.id.stub_guide); if (stub != null) { View guideView = stub.inflate(); guideView.bringToFront(); View root = guideView.findViewById(R.id.ppt_guide_root); if (root != null) { root.setOnClickListener(new GuideClickListener(guideView, f)); } } } if (f.isChromeVisible) { f.toggleChrome(); } } return; }
        // The bitmap goes to the callback with the request key only when the capture task is not
        // cancelled; otherwise it is dropped.
        case 6: { ScreenCaptureTask e = (ScreenCaptureTask) first; CaptureRequest d = (CaptureRequest) second; Bitmap screenBitmap = (Bitmap) third; if(!e.cancelled) { d.callback.deliver(screenBitmap, d.key); } return; }
        case 7: SurfaceSyncHelper.syncDraw((SurfaceSyncHelper) first, (SurfaceView) second, (ActivityRunnable) third); return;
        // Reads the future's Boolean, keeping true on interruption or failure. Under the
        // processor's lock, it removes the worker for that work spec id only if the stored worker
        // is this same resultFuture, so a different worker under the id stays in place. Every
        // listener is then told the id and result.
        case 8: { WorkerRegistry _this = (WorkerRegistry) first; FutureHolder imageFuture = (FutureHolder) second; androidx.work.impl.WorkerWrapper resultFuture = (androidx.work.impl.WorkerWrapper) third; boolean bool = true; try { bool = ((Boolean) imageFuture.future.get()).booleanValue(); } catch (InterruptedException | ExecutionException x) { /* keeps the default of true */ } synchronized (_this.lock) { androidx.work.impl.model.WorkGenerationalId hasPasswordResult = resultFuture.getWorkGenerationalId(); String filePath = hasPasswordResult.getWorkSpecId(); if (_this.getWorker(filePath) == resultFuture) { _this.removeWorker(filePath); } androidx.work.Logger.get(); for (androidx.work.impl.ExecutionListener listener : _this.listeners) { listener.onExecuted(hasPasswordResult, bool); } } return; }
        // Points the web view at the redirect URL. If the tunnel client has a session, it is
        // stored under the client's local port and the web client is marked attached. The reload
        // happens whether or not a session exists.
        case 9: { TunnelRedirectTask recycle = (TunnelRedirectTask) first; String redirectUrl = (String) second; TunnelClient tunnelClient = (TunnelClient) third; VpnWebView webView = (VpnWebView) recycle.host.view; VpnWebClient vpnWebClient = webView.client; webView.redirectUrl = redirectUrl; TunnelSession session = tunnelClient.getTunnel(); if (session != null) { SessionManager sessionManager = vpnWebClient.sessionManager; int localPort = tunnelClient.getLocalPort(); sessionManager.registry.sessions.put(localPort, session); vpnWebClient.tunnelAttached = true; } vpnWebClient.reload(); return; }
        // Removes the item from its group. An emptied group is dropped from the adapter's groups
        // and onGroupRemoved is called, while a non-empty selected group updates its selection.
        // The adapter and the size display refresh in every case.
        case 10: { TrashDeleteTask _this = (TrashDeleteTask) first; TrashGroup trash = (TrashGroup) second; com.github.lorvono.trash.TrashItem file = (com.github.lorvono.trash.TrashItem) third; BaseTrashCleanFragment trashFragment = _this.fragment; trash.remove(file); if (trash.items.size() == 0) { ArrayList listPath = trashFragment.adapter.groups; int index = listPath.indexOf(trash); listPath.remove(trash); trashFragment.onGroupRemoved(trashFragment.visibleGroups.indexOf(index)); } else { if (trash.selected) { trash.updateSelection(); } } trashFragment.adapter.notifyDataSetChanged(); trashFragment.refreshSize(false); return; }
        // The USB event is forwarded only when the spec's delegate is non-null; otherwise it is
        // ignored.
        case 11: { ConnectionSpec spec = (ConnectionSpec) first; Context context = (Context) second; Intent intent = (Intent) third; TaggedDelegate d = (TaggedDelegate) spec.cipherSuites; if(d != null) { d.handleUsbEvent(context, intent); } return; }
        // PathUtils.prepare runs before the intent is dispatched with a null middle argument.
        case 12: { UsbEventCallback callback = (UsbEventCallback) first; Context context = (Context) second; Intent intent = (Intent) third; PathUtils.prepare(); ((ConnectionSpec) callback.target).dispatchIntent(context, null, intent); return; }
        // Takes the input future's value through Futures.getDone. A cancellation calls
        // result.cancel(false), and an ExecutionException passes its cause to setException, or the
        // exception itself when the cause is null. An Error or RuntimeException goes to
        // setException directly. A value is passed through function and its output goes to set,
        // while anything it throws goes to setException.
        case 13: { com.google.common.util.concurrent.ListenableFuture future = (com.google.common.util.concurrent.ListenableFuture) first; com.google.common.util.concurrent.SettableFuture result = (com.google.common.util.concurrent.SettableFuture) second; com.google.common.base.Function function = (com.google.common.base.Function) third; Object value; try { value = com.google.common.util.concurrent.Futures.getDone(future); } catch (CancellationException e) { result.cancel(false); return; } catch (ExecutionException e) { Throwable throwable = e.getCause(); result.setException(throwable == null ? e : throwable); return; } catch (Error | RuntimeException throwable) { result.setException(throwable); return; } try { result.set(function.apply(value)); } catch (Throwable t) { result.setException(t); } return; }
        // Does nothing when future is cancelled. Otherwise it runs the executor and then hands
        // callable to setFuture, and any throwable from either goes to setException.
        case 14: { com.google.common.util.concurrent.SettableFuture future = (com.google.common.util.concurrent.SettableFuture) first; TaskDispatcher executor = (TaskDispatcher) second; com.google.common.util.concurrent.ListenableFuture callable = (com.google.common.util.concurrent.ListenableFuture) third; try { if (!future.isCancelled()) { executor.run(); future.setFuture(callable); } } catch (Throwable t) { future.setException(t); } return; }
        // Same refresh as kind 4, applied to page views: skipped when cancelled, otherwise the
        // tiles are cleared, the holder invalidated and the list handed to the viewer.
        case 15: { SlideImageTask completeListener = (SlideImageTask) first; ControlHolder descHolder = (ControlHolder) second; List inputList = (List) third; if(!completeListener.cancelled) { descHolder.getTileManager().clear(); descHolder.invalidate(); completeListener.controller.viewer.updateViewImages(inputList); } return; }
        // After the thread check, the async start-up path is used when the feature is supported.
        // Otherwise getDefaultUserAgent runs on the application context if UI-thread start-up
        // tasks are requested, and the callback adapter is posted to the main looper, so in this
        // path the callback always arrives on the main thread.
        case 16: { WebViewStartUpConfig startUpConfig = (WebViewStartUpConfig) first; WebViewCompat.WebViewStartUpCallback callback = (WebViewCompat.WebViewStartUpCallback) second; Context context = (Context) third; WebViewCompat.startUpWebView(context, startUpConfig, callback); return; }
        // Once isCancelled is set nothing runs. Otherwise the supplier's value goes to
        // completer.set, and any throwable it raises goes to completer.setException.
        case 17: { AtomicBoolean isCancelled = (AtomicBoolean) first; androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) second; LazySupplier supplier = (LazySupplier) third; if (!isCancelled.get()) { try { completer.set(supplier.invoke()); } catch (Throwable t) { completer.setException(t); } } return; }
        // Each contributor writes into a fresh map, which is merged into attributes and handed to
        // _this.a. The f and ctx keys are put last, so they replace any contributor value under
        // those keys.
        case 18: { ads_mobile_sdk.a63 _this = (ads_mobile_sdk.a63) first; HashMap attributes = (HashMap) second; Context context = (Context) third; ads_mobile_sdk.ub3 attributeGenerator = _this.g; attributeGenerator.getClass(); HashMap hashMap = new HashMap(); for (AttributeContributor attribute : (Set<AttributeContributor>) attributeGenerator.a) { attribute.contribute(hashMap); } attributes.putAll(hashMap); attributes.put("f", "q"); attributes.put("ctx", context); _this.a(attributes); return; }
        // Hands the event to the pager and logs a wo3 failure through the logger. The event is
        // recycled in finally, so no one may use it after this runs.
        default: { ads_mobile_sdk.w53 _this = (ads_mobile_sdk.w53) first; TabPagerController pager = (TabPagerController) second; MotionEvent event = (MotionEvent) third; try { pager.dispatch(event); } catch (ads_mobile_sdk.wo3 e) { ads_mobile_sdk.vi3 logger = _this.d; ads_mobile_sdk.yk0 eventCode = ads_mobile_sdk.yk0.EVENT_ID_UNSPECIFIED; logger.a.a(15004, -1L, e, null); } finally { event.recycle(); } return; }
        }
    }
}
