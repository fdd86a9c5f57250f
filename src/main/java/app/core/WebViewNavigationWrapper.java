/*
 * Turns a WebView invocation handler into the navigation boundary interface and asks it for its
 * peer object, creating one through a PeerCreator tagged 5 if needed. The peer must be non-null
 * and a WebViewNavigationWrapper.
 */
package app.core;

import java.lang.reflect.InvocationHandler;
import java.util.Objects;

import org.chromium.support_lib_boundary.WebViewNavigationBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class WebViewNavigationWrapper {
    public WebViewNavigationBoundaryInterface navigationBoundary;

    public static void fromInvocationHandler(InvocationHandler invocationHandler) {
        WebViewNavigationBoundaryInterface navigationBoundary = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewNavigationBoundaryInterface.class, invocationHandler);
        Object peer = navigationBoundary.getOrCreatePeer(new PeerCreator(navigationBoundary, 5));
        // A null peer stops here with a NullPointerException; a peer of another type fails the
        // cast below with a ClassCastException.
        Objects.requireNonNull(peer);
        // the peer has to be a wrapper of this type
        WebViewNavigationWrapper wrapper = (WebViewNavigationWrapper) peer;
    }
}
