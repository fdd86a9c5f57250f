/*
 * Each mode maps a network event to a reaction, with target cast to the object that mode serves.
 * Mode 0 feeds work constraints and mode 1 records the latest network and capabilities. Mode 2
 * launches monitoring coroutines, mode 3 recomputes a NetworkStateTracker, and mode 4 calls
 * RemoteFtpService.startServerLater. Mode 5 posts availability changes to the main thread, and
 * mode 6 maintains a NetworkMonitor's network collections. Events a mode has no branch for fall
 * through to the platform default.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.SystemClock;

import com.vallenix.fileexplorer.ftpremote.RemoteFtpService;

import androidx.work.impl.constraints.ConstraintsState.ConstraintsMet;
import androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.NetworkStateTrackerPre28;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Network callback whose behaviour depends on the mode it was created with.
 */
public final class MultiModeNetworkCallback extends ConnectivityManager.NetworkCallback {

    public final int mode;
    public final Object target;

    /**
     * Uses DEFAULT_MODE, which is 0, for the work-constraints target.
     */
    public MultiModeNetworkCallback(Function1 target) {
        this(target, DEFAULT_MODE);
    }

    public MultiModeNetworkCallback(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    private void ignoreNetwork(Network network) {}

    @Override
    public void onAvailable(Network network) {
        // Modes 0, 1 and 3 have no onAvailable branch and reach super; they react only to
        // capability changes and losses.
        switch (mode) {
            case 2: {
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                final ads_mobile_sdk.q22 wiMonitor = (ads_mobile_sdk.q22) target;
                // Timestamps come from elapsedRealtime, a monotonic clock unaffected by wall-clock
                // changes, converted through DurationUtils. The same value goes to both the logged
                // event and the launched block.
                long nowMs = DurationKt.toDuration(SystemClock.elapsedRealtime(), DurationUnit.MILLISECONDS);
                ScopeHolder sink = ads_mobile_sdk.mu0.a;
                ads_mobile_sdk.mu0.a(new ads_mobile_sdk.e22(nowMs, network));
                CoroutineScope scope = wiMonitor.b_3;
                ads_mobile_sdk.f22 block = new ads_mobile_sdk.f22(wiMonitor, nowMs, network, null);
                EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
                BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, new ads_mobile_sdk.yi3(block, null));
                break;
            }
            case 4:
                RemoteFtpService.startServerLater((RemoteFtpService) target);
                break;
            case 5: {
                // true marks availability here and false marks it in onLost. Posting moves the
                // handling onto the main thread's handler.
                final NetworkRunnable networkRunnable = new NetworkRunnable(this, true, 9);
                MainThreadExecutor.getInstance().handler.post(networkRunnable);
                break;
            }
            case 6:
                // Mode 6 ignores availability; its collections change only through link-property,
                // loss and unavailable events.
                break;
            default:
                super.onAvailable(network);
        }
    }

    @Override
    public final void onLost(Network network) {
        switch (mode) {
            case 0: {
                AppFileHelper.getInstance();
                String marker = AppFileHelper.workerTag("WorkConstraintsTracker");
                ((Function1) target).invoke(new ConstraintsNotMet(7));
                break;
            }
            case 1: {
                // d and c are cleared only when the lost network equals the recorded one, so
                // losing a different network leaves the record intact. The target's monitor lock
                // guards both the reads and the writes.
                synchronized ((ads_mobile_sdk.f32) target) {
                    if (network.equals(((ads_mobile_sdk.f32) target).d)) {
                        ((ads_mobile_sdk.f32) target).d = null;
                        ((ads_mobile_sdk.f32) target).c = null;
                    }
                }
                break;
            }
            case 2: {
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                final ads_mobile_sdk.q22 wiMonitor = (ads_mobile_sdk.q22) target;
                long nowMs = DurationKt.toDuration(SystemClock.elapsedRealtime(), DurationUnit.MILLISECONDS);
                ScopeHolder sink = ads_mobile_sdk.mu0.a;
                ads_mobile_sdk.mu0.a(new ads_mobile_sdk.i22(nowMs, network));
                CoroutineScope scope = wiMonitor.b_3;
                ads_mobile_sdk.j22 block = new ads_mobile_sdk.j22(wiMonitor, nowMs, null);
                EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
                BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, new ads_mobile_sdk.yi3(block, null));
                break;
            }
            case 3: {
                AppFileHelper.getInstance();
                String marker = AppFileHelper.workerTag("NetworkStateTracker");
                final NetworkStateTrackerPre28 tracker = (NetworkStateTrackerPre28) target;
                // A loss recomputes state from the connectivity manager rather than from the lost
                // network.
                tracker.setState(tracker.readSystemState());
                break;
            }
            case 4:
                RemoteFtpService.startServerLater((RemoteFtpService) target);
                break;
            case 5: {
                final NetworkRunnable networkRunnable = new NetworkRunnable(this, false, 9);
                MainThreadExecutor.getInstance().handler.post(networkRunnable);
                break;
            }
            // Reached by mode 6 and by any mode without its own case; target must then be a
            // NetworkMonitor.
            default: {
                final NetworkMonitor monitor = (NetworkMonitor) target;
                synchronized (monitor.lock) {
                    Map networkMap = monitor.networkMap;
                    List networkList = monitor.networkList;
                    // If either collection is null, the callback returns inside the lock and
                    // cleanup is skipped.
                    if (networkMap == null || networkList == null) {
                        return;
                    }

                    NetworkMonitor.LOG.debug("the network is lost");

                    // The map entry is removed only when the network was in the list, which keeps
                    // both collections in step.
                    if (networkList.remove(network)) {
                        networkMap.remove(network);
                    }
                }
                // cleanup runs after the lock is released.
                monitor.cleanup();
            }
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (mode) {
            // Mode 0 reports ConstraintsMet on any capability change, and ConstraintsNotMet(7) on
            // loss.
            case 0: {
                AppFileHelper.getInstance();
                String marker = AppFileHelper.workerTag("WorkConstraintsTracker");
                ((Function1) target).invoke(ConstraintsMet.INSTANCE);
                break;
            }
            case 1: {
                synchronized ((ads_mobile_sdk.f32) target) {
                    ((ads_mobile_sdk.f32) target).d = network;
                    ((ads_mobile_sdk.f32) target).c = networkCapabilities;
                }
                break;
            }
            // Each mode 2 event builds its own coroutine block, and only the capability variant
            // receives the capabilities.
            case 2: {
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                final ads_mobile_sdk.q22 wiMonitor = (ads_mobile_sdk.q22) target;
                long nowMs = DurationKt.toDuration(SystemClock.elapsedRealtime(), DurationUnit.MILLISECONDS);
                ScopeHolder sink = ads_mobile_sdk.mu0.a;
                ads_mobile_sdk.mu0.a(new ads_mobile_sdk.g22(nowMs, network, networkCapabilities));
                CoroutineScope scope = wiMonitor.b_3;
                ads_mobile_sdk.h22 block = new ads_mobile_sdk.h22(wiMonitor, nowMs, network, networkCapabilities, null);
                EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
                BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, new ads_mobile_sdk.yi3(block, null));
                break;
            }
            case 3: {
                AppFileHelper.getInstance();
                String marker = AppFileHelper.workerTag("NetworkStateTracker");
                networkCapabilities.toString();
                final NetworkStateTrackerPre28 tracker = (NetworkStateTrackerPre28) target;
                NetworkState newState;
                // From API 28 the state is built directly from four capability flags, with metered
                // taken as the absence of capability 11. Older releases query the connectivity
                // manager instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    boolean hasInternet = networkCapabilities.hasCapability(12);
                    boolean isValidated = networkCapabilities.hasCapability(16);
                    boolean isMetered = !networkCapabilities.hasCapability(11);
                    boolean isNotRoaming = networkCapabilities.hasCapability(18);
                    newState = new NetworkState(hasInternet, isValidated, isMetered, isNotRoaming, false);
                } else {
                    newState = tracker.readSystemState();
                }

                tracker.setState(newState);
                break;
            }
            // Every event that mode 4 handles, including capability and link changes, ends in the
            // same startServerLater call.
            case 4:
                RemoteFtpService.startServerLater((RemoteFtpService) target);
                break;
            default:
                super.onCapabilitiesChanged(network, networkCapabilities);
        }
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        switch (mode) {
            case 4:
                RemoteFtpService.startServerLater((RemoteFtpService) target);
                break;

            // Mode 6 forwards link changes to the monitor together with the network.
            case 6:
                ((NetworkMonitor) target).onLinkChanged(network, linkProperties);
                break;

            default:
                super.onLinkPropertiesChanged(network, linkProperties);
        }
    }

    @Override
    public void onUnavailable() {
        switch (mode) {
            // Clears both collections together, then calls cleanup outside the lock. Null
            // collections return early without cleanup.
            case 6: {
                final NetworkMonitor monitor = (NetworkMonitor) target;
                synchronized (monitor.lock) {
                    Map networkMap = monitor.networkMap;
                    List networkList = monitor.networkList;
                    if (networkMap == null || networkList == null) return;

                    NetworkMonitor.LOG.debug("all networks are unavailable.");
                    networkMap.clear();
                    networkList.clear();
                }
                monitor.cleanup();
                break;
            }
            default:
                super.onUnavailable();
        }
    }

    /**
     * Mode used by the single-argument constructor.
     */
    public final static int DEFAULT_MODE = 0;
}
