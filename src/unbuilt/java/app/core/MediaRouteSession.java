/*
 * Controls one MediaRouter2 routing session for a route provider. Each volume set or nudge is
 * applied to the controller and also kept in pendingVolume. A reset task is then reposted to run
 * one second after the latest change, so quick successive nudges build on the last requested
 * value. Member route changes look up MediaRoute2Info by id through the provider and then select,
 * deselect or transfer. When the controller exposes a messenger, the send methods post volume
 * requests to it, each with a new request id and AuthHandler as the reply target.
 */
package app.core;

import android.media.MediaRoute2Info;
import android.media.MediaRouter2;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Route controller backed by a MediaRouter2 routing controller. Volume changes are sent
 * to the controller directly, or as messages to the remote messenger when one exists.
 */
public final class MediaRouteSession extends RouteSessionController {
    /**
     * Starts at 1, and getAndIncrement gives each outgoing message its own arg1, for example 1 and
     * then 2.
     */
    public final AtomicInteger requestIds;
    public final SessionRunnable volumeResetTask;
    public final SystemRouteProvider router;
    public final SparseArray pendingRequests;
    public final MediaRouter2.RoutingController routingController;
    public final String sessionId;
    /**
     * A value of -1 means nothing is pending, and onUpdateVolume then reads the controller's
     * current volume instead.
     */
    public int pendingVolume;
    public final Messenger remoteMessenger;
    public final Messenger replyMessenger;
    public final Handler handler;
    public SessionRouteInfo sessionInfo;

    public MediaRouteSession(SystemRouteProvider router, MediaRouter2.RoutingController routingController, String sessionDescriptor) {
        this.router = router;
        this.requestIds = new AtomicInteger(1);
        this.volumeResetTask = new SessionRunnable(this, 23);
        this.pendingVolume = -1;
        this.pendingRequests = new SparseArray();
        this.routingController = routingController;
        this.sessionId = sessionDescriptor;
        this.remoteMessenger = SystemRouteProvider.getMessenger(routingController);
        // A reply messenger is created only when a remote messenger exists, because replies can
        // only come back to messages sent through it.
        this.replyMessenger = this.remoteMessenger == null ? null : new Messenger(new AuthHandler(this));
        // The volume reset task runs on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onRelease() {
        // Once the controller is released, isReleased returns true and both send methods stop
        // sending.
        this.routingController.release();
    }

    @Override
    public final void onSetVolume(int volume) {
        MediaRouter2.RoutingController controller = this.routingController;
        if (controller == null) {
            return;
        }

        controller.setVolume(volume);
        this.pendingVolume = volume;
        Handler handler = this.handler;
        SessionRunnable task = this.volumeResetTask;
        // Removing the task before posting it keeps only one reset pending, due one second after
        // the latest change.
        handler.removeCallbacks(task);
        handler.postDelayed(task, 1000);
    }

    @Override
    public final void onUpdateVolume(int delta) {
        MediaRouter2.RoutingController controller = this.routingController;
        if (controller == null) return;

        // Start from the pending volume if one is set
        int pending = pendingVolume;
        // For example, with pending 5, delta +3 and a maximum of 6, the base is 5 and 8 is clamped
        // to 6. With nothing pending, a volume of 2 and delta -9, the result is clamped to 0.
        int baseVolume = pending < 0 ? controller.getVolume() : pending;
        int newVolume = Math.max(0, Math.min(baseVolume + delta, controller.getVolumeMax()));
        pendingVolume = newVolume;

        routingController.setVolume(newVolume);
        Handler handler = this.handler;
        SessionRunnable task = this.volumeResetTask;
        handler.removeCallbacks(task);
        handler.postDelayed(task, 1000);
    }

    @Override
    public final void onAddMemberRoute(String routeId) {
        // Null or empty ids are ignored, and so are ids the provider does not know.
        if (routeId == null || routeId.isEmpty()) {
            return;
        }

        MediaRoute2Info romteRoute = this.router.getRouteById(routeId);
        if (romteRoute != null) {
            routingController.selectRoute(romteRoute);
        }
    }

    @Override
    public final void onRemoveMemberRoute(String routeId) {
        if (routeId == null || routeId.isEmpty()) {
            return;
        }

        MediaRoute2Info routeInfo = this.router.getRouteById(routeId);
        if (routeInfo != null) {
            this.routingController.deselectRoute(routeInfo);
        }
    }

    @Override
    public final void onUpdateMemberRoutes(ArrayList routeIds) {
        // Only the first id is used, and the session transfers to that route instead of selecting
        // every listed one. An empty list does nothing.
        if (!routeIds.isEmpty()) {
            String id = (String) routeIds.get(0);//select first
            SystemRouteProvider router = this.router;
            MediaRoute2Info info = router.getRouteById(id);
            if (info != null) {
                // The transfer goes through the provider's MediaRouter2, not through this routing
                // controller.
                router.mediaRouter2.transferTo(info);
            }
        }
    }

    public final String getRouteId() {
        SessionRouteInfo sessionInfo = this.sessionInfo;
        // Uses the id from sessionInfo once it is set, and falls back to the controller's own id
        // until then.
        return sessionInfo != null ? sessionInfo.getId() : this.routingController.getId();
    }

    public final void sendVolumeMessage(int volume, String routeId) {
        // Nothing is sent once the controller is released, or when the route has no messenger.
        if (routingController == null || routingController.isReleased()) return;
        Messenger remoteMessenger = this.remoteMessenger;
        if (remoteMessenger == null) return;

        int requestId = this.requestIds.getAndIncrement();
        android.os.Message message = Message.obtain();
        // what is 7 here and 8 in sendRouteVolumeMessage. Otherwise the two messages carry the
        // same request id scheme and the same bundle.
        message.what = 7;
        message.arg1 = requestId;

        Bundle bundle = new Bundle();
        bundle.putInt("volume", volume);
        bundle.putString("routeId", routeId);

        message.setData(bundle);
        // replyTo sends any answer to AuthHandler, and arg1 carries the request id.
        message.replyTo = this.replyMessenger;

        try {
            // A failed send is dropped, with no retry and no report to the caller.
            remoteMessenger.send(message);
        } catch (RemoteException exception) {
            // Remote peer may have died
        }

    }

    public final void sendRouteVolumeMessage(int volume, String routeId) {
        if (routingController == null || routingController.isReleased()) return;
        Messenger remoteMessenger = this.remoteMessenger;
        if (remoteMessenger == null) {
            return;
        }

        int requestId = this.requestIds.getAndIncrement();
        android.os.Message message = Message.obtain();
        message.what = 8;
        message.arg1 = requestId;

        Bundle bundle = new Bundle();
        bundle.putInt("volume", volume);//set volume
        bundle.putString("routeId", routeId);//set device id

        message.setData(bundle);
        message.replyTo = this.replyMessenger;

        try {
            // As in sendVolumeMessage, a RemoteException is swallowed and the request is lost.
            remoteMessenger.send(message);
        } catch (RemoteException exception) {
        }
    }
}
