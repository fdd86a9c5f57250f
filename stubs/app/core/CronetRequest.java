// Stand-in for cronet's Java URL request state (org.chromium.net is not served): the URLs it went through, its
// state steps and how its callbacks ended.
package app.core;

import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CronetRequest {
    // The engine's count of requests still running
    public static final class Engine {
        public final AtomicInteger activeRequestCount = new AtomicInteger();
    }

    public final Engine engine;
    public final String initialUrl;
    public String currentUrl;
    public final List<String> urlChain = new ArrayList<>();
    public final AtomicInteger state = new AtomicInteger();
    public UrlResponseInfo responseInfo;
    public boolean callbackFailed;
    public CronetException failure;

    public CronetRequest(Engine engine, String url) {
        this.engine = engine;
        this.initialUrl = url;
        this.currentUrl = url;
        urlChain.add(url);
    }

    // Moves from state expected to next and then runs afterTransition; from any other state nothing runs
    public void transitionState(int expected, int next, Runnable afterTransition) {
        if (state.compareAndSet(expected, next)) {
            afterTransition.run();
        }
    }

    // A callback threw: the request ends with that failure
    public void onCallbackException(CronetException e) {
        callbackFailed = true;
        failure = e;
    }
}
