// Stand-in for media3-exoplayer-rtsp's RtspAuthenticationInfo (not served): the Authorization header for a server's Basic or Digest challenge.
package app.core;

import android.net.Uri;
import android.util.Base64;

import androidx.media3.common.ParserException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class RtspAuthenticationInfo {
    public static final int BASIC = 1;
    public static final int DIGEST = 2;

    /** The user name and password of an rtsp://user:password@host address. */
    public static final class UserInfo {
        public final String username;
        public final String password;

        public UserInfo(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    public final int authenticationMechanism;
    public final String realm;
    public final String nonce;

    public RtspAuthenticationInfo(int authenticationMechanism, String realm, String nonce) {
        this.authenticationMechanism = authenticationMechanism;
        this.realm = realm;
        this.nonce = nonce;
    }

    public String getAuthorizationHeader(UserInfo credentials, Uri uri, int method) throws ParserException {
        if (authenticationMechanism == BASIC) {
            String pair = credentials.username + ":" + credentials.password;
            return "Basic " + Base64.encodeToString(pair.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
        try {
            String ha1 = md5(credentials.username + ":" + realm + ":" + credentials.password);
            String ha2 = md5(RtspMessageUtil.toMethodString(method) + ":" + uri);
            String response = md5(ha1 + ":" + nonce + ":" + ha2);
            return "Digest username=\"" + credentials.username + "\", realm=\"" + realm + "\", nonce=\"" + nonce
                    + "\", uri=\"" + uri + "\", response=\"" + response + "\"";
        } catch (NoSuchAlgorithmException e) {
            throw ParserException.createForManifestWithUnsupportedFeature(null, e);
        }
    }

    private static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
