// Stand-in for a cronet request step (org.chromium.net is not served): kind 23 tells the callback of the redirect
// the request now follows.
package app.core;

public final class RequestTask implements Runnable {
    public final int kind;
    public final CronetRequest request;
    public final UrlRedirect callback;

    public RequestTask(int kind, CronetRequest request, UrlRedirect callback) {
        this.kind = kind;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            callback.onRedirectReceived(request, request.responseInfo, request.currentUrl);
        } catch (RuntimeException e) {
            request.onCallbackException(new org.chromium.net.impl.CallbackExceptionImpl("Exception received from UrlRequest.Callback", e));
        }
    }
}
