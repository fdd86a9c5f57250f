package app.core;

import com.vallenix.fileexplorer.billing.verification.PremiumVerificationFailureSource;

/** A verification request that got no verdict: where it failed and whether to try again. */
public final class VerificationFailure {
    public final boolean retry;
    public final PremiumVerificationFailureSource source;

    public VerificationFailure(boolean retry, PremiumVerificationFailureSource source) {
        this.retry = retry;
        this.source = source;
    }
}
