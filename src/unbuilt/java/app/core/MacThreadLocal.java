/*
 * Gives each thread its own Mac for the key's algorithm, initialized with the key, because a
 * javax.crypto Mac keeps state between update calls and cannot be shared between threads.
 */
package app.core;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class MacThreadLocal extends ThreadLocal {
    public final MacKeyParams macKey;
    public MacThreadLocal(MacKeyParams key){
        super();
        this.macKey = key;
    }
    /**
     * Runs on a thread's first get; on a GeneralSecurityException the error is reported and null
     * becomes that thread's value, returned on later gets without a retry.
     */
    @Override
    public final Object initialValue() {
        Mac mac = null;
        try {
            MacProviders providers = MacProviders.instance;
            MacProvider provider = providers.provider;
            String algorithm = macKey.algorithm;
            mac = (Mac) provider.createMac(algorithm);
            mac.init(macKey.key);
        } catch (GeneralSecurityException e) {
            Unreachable.report(e);
            return null;
        }
        return mac;
    }

}
