// Stand-in for the billing module's verified membership: no billing service, so the user has never been premium.
package app.core;

import com.vallenix.fileexplorer.billing.verification.PremiumEntitlementState;
import com.vallenix.fileexplorer.billing.verification.PremiumHistoryState;
import com.vallenix.fileexplorer.billing.verification.PremiumLifecycleState;
import com.vallenix.fileexplorer.billing.verification.PremiumPlanType;

public final class PremiumRepository {
    public static PremiumStatus currentStatus() {
        return new PremiumStatus(PremiumEntitlementState.INACTIVE, PremiumPlanType.NONE,
                PremiumHistoryState.NEVER, PremiumLifecycleState.UNKNOWN);
    }
}
