/*
 * Lets okhttp clean certificate chains through the platform's X509TrustManagerExtensions: clean()
 * turns the chain into an array, has the extensions check it for the host with auth type "RSA",
 * and returns the chain they verified. A failed check becomes an SSLPeerUnverifiedException
 * carrying the original cause. Equality and hash use the identity of the wrapped trust manager.
 */
package app.core;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public final class TrustManagerChainCleaner extends okhttp3.internal.tls.CertificateChainCleaner {
    public final X509TrustManagerExtensions extensions;
    public final X509TrustManager trustManager;

    public TrustManagerChainCleaner(X509TrustManager trustManager, X509TrustManagerExtensions extensions) {
        this.trustManager = trustManager;
        this.extensions = extensions;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof TrustManagerChainCleaner) && ((TrustManagerChainCleaner) other).trustManager == this.trustManager;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.trustManager);
    }

    @Override
    public final List clean(List chain, String hostname) {
        X509Certificate[] chainArray = (X509Certificate[]) chain.toArray(new X509Certificate[0]);
        try {
            List trustedChain = this.extensions.checkServerTrusted(chainArray, "RSA", hostname);
            return trustedChain;
        } catch (CertificateException e) {
            SSLPeerUnverifiedException peerUnverified = new SSLPeerUnverifiedException(e.getMessage());
            peerUnverified.initCause(e);
            // rethrow() never returns; writing "throw" here satisfies the compiler while the
            // checked exception escapes undeclared.
            throw rethrow(peerUnverified);
        }
    }

    // Lets the checked SSL exception pass through a method that declares none.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
