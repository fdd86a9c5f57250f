/*
 * Contract for a DRM session backend. A caller opens a session to get its id, exchanges key
 * requests and responses (plus provisioning responses when the device is not provisioned), may
 * restore stored keys or query key status, and builds crypto configuration from the session id
 * before releasing everything.
 */
package app.core;

import android.media.DeniedByServerException;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface DrmSession {
    MediaCryptoConfig createMediaCrypto(byte[] sessionId);

    void closeKeySession(byte[] sessionId);

    /**
     * The default does nothing, so implementations may ignore key status updates.
     */
    default void onKeyStatusUpdate(byte[] sessionId, PlayerInfo playerInfo) {
    }

    byte[] openSession() throws MediaDrmException;

    DrmCryptoInfo getCryptoInfo();

    int getCryptoMode();

    byte[] provideKeyResponse(byte[] scope, byte[] response) throws DeniedByServerException, NotProvisionedException;

    void provideProvisionResponse(byte[] response) throws DeniedByServerException;

    DrmKeyRequest getKeyRequest(byte[] scope, List schemeDatas, int keyType, HashMap optionalParameters) throws NotProvisionedException;

    Map queryKeyStatus(byte[] sessionId);

    void release();

    void restoreKeys(byte[] sessionId, byte[] keySetId);

    boolean requiresSecureDecoder(String mimeType, byte[] sessionId);

    void setEventListener(ServiceRef serviceRef);
}
