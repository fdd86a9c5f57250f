/*
 * Request that pairs KeyParams with a holder whose target is KeyBytes. It is built through create,
 * which accepts the pair only when the expected key size matches the byte count.
 */
package app.core;

public final class KeyedCipherJob extends Request
{
    public final DelegatingHolder config;
    public final KeyParams keyParams;
    
    public KeyedCipherJob(final KeyParams keyParams, final DelegatingHolder config) {
        this.keyParams = keyParams;
        this.config = config;
    }
    
    /**
     * On a size mismatch this logs and returns null, so callers must check for null. A target that
     * is not KeyBytes throws ClassCastException.
     */
    public static KeyedCipherJob create(final KeyParams keyParams, final DelegatingHolder delegatingHolder) {
        KeyedCipherJob keyedCipherJob = null;
        if (keyParams.size == ((KeyBytes)delegatingHolder.target).bytes.length) {
            keyedCipherJob = new KeyedCipherJob(keyParams, delegatingHolder);
        }
        else {
            Logger3.error("Key size mismatch");
        }
        return keyedCipherJob;
    }

    @Override
    public final Integer getTag() {
        // Always null; this request carries no tag.
        return null;
    }

    @Override
    public final ModelSource getModelSource() {
        return this.keyParams;
    }
}
