package app.core;

import org.chromium.support_lib_boundary.WebViewNavigationBoundaryInterface;

import java.util.concurrent.Callable;

/**
 * Creates the peer that a webkit boundary object keeps (getOrCreatePeer calls it once). Kind 5: a
 * WebViewNavigationWrapper over the navigation boundary.
 */
public final class PeerCreator implements Callable<Object> {
    public final Object boundary;
    public final int kind;

    public PeerCreator(Object boundary, int kind) {
        this.boundary = boundary;
        this.kind = kind;
    }

    @Override
    public Object call() {
        WebViewNavigationWrapper wrapper = new WebViewNavigationWrapper();
        wrapper.navigationBoundary = (WebViewNavigationBoundaryInterface) boundary;
        return wrapper;
    }
}
