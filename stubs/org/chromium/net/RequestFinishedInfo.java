// Stand-in for Cronet's org.chromium.net.RequestFinishedInfo (Cronet is not served): the called members only.
package org.chromium.net;

public abstract class RequestFinishedInfo {
    public abstract String getUrl();

    public interface Listener {
        void onRequestFinished(RequestFinishedInfo requestInfo);
    }
}
