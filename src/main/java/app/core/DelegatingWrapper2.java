package app.core;

/**
 * Listener2 implementation that only holds a ads_mobile_sdk.bu1 reference.
 */
public final class DelegatingWrapper2 implements Listener2 {

    public final ads_mobile_sdk.bu1 delegate;

    public DelegatingWrapper2(ads_mobile_sdk.bu1 delegate) {
        this.delegate = delegate;
    }

}
