package app.core;

import com.vallenix.fileexplorer.billing.verification.PremiumEntitlementState;
import com.vallenix.fileexplorer.billing.verification.PremiumHistoryState;
import com.vallenix.fileexplorer.billing.verification.PremiumLifecycleState;
import com.vallenix.fileexplorer.billing.verification.PremiumPlanType;

/** The user's premium membership as last verified: entitlement, plan, history and lifecycle. */
public final class PremiumStatus {
    public final PremiumEntitlementState state;
    public final PremiumPlanType planType;
    public final PremiumHistoryState historyState;
    public final PremiumLifecycleState lifecycleState;

    public PremiumStatus(PremiumEntitlementState state, PremiumPlanType planType,
            PremiumHistoryState historyState, PremiumLifecycleState lifecycleState) {
        this.state = state;
        this.planType = planType;
        this.historyState = historyState;
        this.lifecycleState = lifecycleState;
    }
}
