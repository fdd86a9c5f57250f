/*
 * Forwards each reported ad error to one of two static handlers chosen by kind: 0 goes to d81.a,
 * any other value to e81.a.
 */
package app.core;

public final class AdsCallbackAdapter implements AdsErrorHandler {

    public final int kind;

    public AdsCallbackAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final void handleError(AdsErrorInfo adError) {
        switch (this.kind){
            case 0:
                ads_mobile_sdk.d81.a(adError);
                break;
            default:
                ads_mobile_sdk.e81.a(adError);
        }
    }
}
