// Stand-in for the ads SDK's attestation runner: no ad service, so an attestation request is only logged.
package app.core;

import android.content.Context;

import java.util.Map;

public final class AttestRunner {
    public static void start(Context context, String mechanism, Map params) {
        AnimatorAdapter.logEvent("attest_skipped", String.valueOf(mechanism));
    }
}
