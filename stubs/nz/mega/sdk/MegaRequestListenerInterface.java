// Stand-in for the MEGA SDK's nz.mega.sdk.MegaRequestListenerInterface (native SDK, not on Maven).
package nz.mega.sdk;

public interface MegaRequestListenerInterface {
    void onRequestStart(MegaApiJava api, MegaRequest request);

    void onRequestUpdate(MegaApiJava api, MegaRequest request);

    void onRequestTemporaryError(MegaApiJava api, MegaRequest request, MegaError error);

    void onRequestFinish(MegaApiJava api, MegaRequest request, MegaError error);
}
