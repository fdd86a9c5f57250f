// Stand-in for cronet's per-request callback runner (org.chromium.net is not served): the request, its callback and
// the end of the request.
package app.core;

public class ResponseTask {
    public final CronetRequest request;
    public final UrlRedirect callback;
    public boolean completed;

    public ResponseTask(CronetRequest request, UrlRedirect callback) {
        this.request = request;
        this.callback = callback;
    }

    // The request is over: no callback follows
    public void complete() {
        completed = true;
    }
}
