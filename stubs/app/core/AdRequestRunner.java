// Stand-in for the ads SDK's ad request (not served): no ad network, so the request asks for nothing.
package app.core;

public final class AdRequestRunner implements Runnable {

    public final AppOpenAdDelegate delegate;

    public final int kind;

    public AdRequestRunner(AppOpenAdDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
