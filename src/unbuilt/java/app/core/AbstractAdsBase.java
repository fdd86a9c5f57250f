/*
 * Abstract base that builds its superclass with null and false.
 */
package app.core;

public abstract class AbstractAdsBase extends ads_mobile_sdk.c61 {
    public AbstractAdsBase() {
        super(null, false);
    }
}
