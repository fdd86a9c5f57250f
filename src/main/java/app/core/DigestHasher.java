/*
 * Pairs a MessageDigest with an OutputState. getOutput returns the final output field, so every
 * OutputHolder caller gets the same state object.
 */
package app.core;

import java.security.MessageDigest;

public final class DigestHasher implements OutputHolder {
    public final OutputState output = new OutputState();
    public final MessageDigest digest;

    public DigestHasher(MessageDigest messageDigest) {
        MessageDigest digest = messageDigest;
        this.digest = digest;
    }

    @Override
    public final OutputState getOutput() {
        return this.output;
    }
}
