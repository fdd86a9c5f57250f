package app.core;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.billing.verification.PremiumEntitlementState;
import com.vallenix.fileexplorer.billing.verification.PremiumHistoryState;
import com.vallenix.fileexplorer.billing.verification.PremiumPlanType;

/**
 * Reads the premium state that purchase verification stores in prefs_runtime. Nothing stored
 * means not a member: the entitlement is ACTIVE only when a product and its token are stored and
 * key_p_entitlement_active_v2 is explicitly true.
 */
public final class PremiumStatusRepository {

    public static SnapshotHolder getSnapshot() {
        SharedPreferences prefs = App.context.getSharedPreferences("prefs_runtime", 0);
        String product = prefs.getString("key_p_encrypt_st", null);
        boolean active = !TextUtils.isEmpty(product)
                && !TextUtils.isEmpty(prefs.getString("key_p_encrypt_token", null))
                && prefs.getBoolean("key_p_entitlement_active_v2", false);
        PremiumHistoryState history;
        if (active) {
            history = PremiumHistoryState.CURRENT;
        } else if (prefs.getBoolean("key_p_ever_purchased_v2", false)) {
            history = PremiumHistoryState.LAPSED;
        } else {
            history = PremiumHistoryState.NEVER;
        }
        return new SnapshotHolder(active ? PremiumEntitlementState.ACTIVE : PremiumEntitlementState.INACTIVE, planOf(product), history);
    }

    /**
     * The plan follows the four product families that verification grants.
     */
    public static PremiumPlanType planOf(String product) {
        if (TextUtils.isEmpty(product)) return PremiumPlanType.NONE;
        if (product.contains("ex_vip_week")) return PremiumPlanType.WEEK;
        if (product.contains("ex_vip_month")) return PremiumPlanType.MONTH;
        if (product.contains("ex_vip_year")) return PremiumPlanType.YEAR;
        if (product.contains("ex_vip_lifetime")) return PremiumPlanType.LIFETIME;
        return PremiumPlanType.UNKNOWN;
    }
}
