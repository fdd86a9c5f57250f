package app.core;

/** Ads start-up work run on its own thread; kind 4 starts the ads SDK. */
public final class InitializerCallback implements Runnable {
    public final int kind;

    public InitializerCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 4) {
            AdSdk.initialize(AdsInitializer.config.app);
        }
    }
}
