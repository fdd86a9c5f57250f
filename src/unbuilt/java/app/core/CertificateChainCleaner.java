/*
 * Rebuilds a presented certificate chain, starting from the leaf. Each step asks the trust root
 * index for a trusted issuer of the last certificate; failing that, it looks among the remaining
 * presented certificates for one whose subject matches the issuer and whose key verifies the
 * signature. It returns at a self-signed trusted root, or when no further signer exists after a
 * trusted certificate was reached. The loop is capped at 9 steps.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertificateChainCleaner extends AppSettings3 {
    public final TrustRootIndex trustRootIndex;

    public CertificateChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    @Override
    public List cleanChain(String hostname, List list) {
        boolean foundTrustedCertificate;
        // Copying into a deque lets used certificates be removed without touching the caller's
        // list. An empty list makes removeFirst throw NoSuchElementException.
        ArrayDeque arrayDeque = new ArrayDeque((Collection) list);
        ArrayList arrayList = new ArrayList();
        Object first = arrayDeque.removeFirst();
        arrayList.add((X509Certificate) first);
        foundTrustedCertificate = false;
        outer:
        for (int i = 0; i < 9; i++) {
            Object obj = arrayList.get(arrayList.size() - 1);
            X509Certificate x509Certificate = (X509Certificate) obj;
            X509Certificate trustedCert = this.trustRootIndex.findIssuer(x509Certificate);
            if (trustedCert != null) {
                // When the chain is only the leaf and the leaf is itself the trusted certificate,
                // it is not appended a second time.
                if (arrayList.size() > 1 || !x509Certificate.equals(trustedCert)) {
                    arrayList.add(trustedCert);
                }
                // A trusted certificate whose issuer equals its subject, and which verifies with
                // its own key, ends the chain. If verification fails, the loop goes on from it.
                if (Checks.areEqual(trustedCert.getIssuerDN(), trustedCert.getSubjectDN())) {
                    try {
                        trustedCert.verify(trustedCert.getPublicKey());
                        return arrayList;
                    } catch (GeneralSecurityException ignored) {
                    }
                }
                // Once set, running out of presented signers later returns the chain built so far
                // instead of failing.
                foundTrustedCertificate = true;
            } else {
                Iterator it = arrayDeque.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    X509Certificate signingCert = (X509Certificate) next;
                    if (Checks.areEqual(x509Certificate.getIssuerDN(), signingCert.getSubjectDN())) {
                        try {
                            x509Certificate.verify(signingCert.getPublicKey());
                        } catch (GeneralSecurityException unused) {
                            continue;
                        }
                        // Removing the signer means no certificate can be used twice, so the walk
                        // cannot cycle.
                        it.remove();
                        arrayList.add(signingCert);
                        // The next iteration continues from the newly appended signer.
                        continue outer;
                    }
                }
                if (!foundTrustedCertificate) {
                    // No trusted issuer has been met and no presented certificate signed this one.
                    throw rethrow(new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + x509Certificate));
                }
                return arrayList;
            }
        }
        // Reached after 9 steps with neither a self-signed root nor a dead end.
        throw rethrow(new SSLPeerUnverifiedException("Certificate chain too long: " + arrayList));
    }

    @Override
    public boolean equals(Object obj) {
        // Two cleaners are equal exactly when their trust root indexes are equal, which matches
        // hashCode.
        return obj == this || ((obj instanceof CertificateChainCleaner) && Checks.areEqual(((CertificateChainCleaner) obj).trustRootIndex, this.trustRootIndex));
    }

    @Override
    public int hashCode() {
        return this.trustRootIndex.hashCode();
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown unchanged.
        // The RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
