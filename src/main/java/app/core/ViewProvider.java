package app.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface ViewProvider {
    /**
     * Implementers supply the ad result (a future) shown as their view.
     */
    ListenableFuture getView();
}
