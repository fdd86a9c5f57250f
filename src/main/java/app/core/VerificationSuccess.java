package app.core;

/** A verification request that the server answered. */
public final class VerificationSuccess {
    public final VerificationResponse response;

    public VerificationSuccess(VerificationResponse response) {
        this.response = response;
    }
}
