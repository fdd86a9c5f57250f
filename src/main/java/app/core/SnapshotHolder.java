package app.core;

import com.vallenix.fileexplorer.billing.verification.PremiumEntitlementState;
import com.vallenix.fileexplorer.billing.verification.PremiumHistoryState;
import com.vallenix.fileexplorer.billing.verification.PremiumPlanType;

/**
 * One reading of the stored premium state: whether the entitlement is active, the plan it is for
 * and whether a past purchase has lapsed.
 */
public final class SnapshotHolder {
    public final PremiumEntitlementState entitlement;
    public final PremiumPlanType plan;
    public final PremiumHistoryState history;

    public SnapshotHolder(PremiumEntitlementState entitlement, PremiumPlanType plan, PremiumHistoryState history) {
        this.entitlement = entitlement;
        this.plan = plan;
        this.history = history;
    }
}
