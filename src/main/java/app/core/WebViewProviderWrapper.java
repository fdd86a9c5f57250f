/*
 * Keeps a WebViewProviderBoundaryInterface in a final field, so callers reach the provider through
 * delegate.
 */
package app.core;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class WebViewProviderWrapper {
    public final WebViewProviderBoundaryInterface delegate;

    public WebViewProviderWrapper(WebViewProviderBoundaryInterface webViewProviderBoundaryInterface) {
        this.delegate = webViewProviderBoundaryInterface;
    }
}
