package app.core;

/**
 * Premium plan helpers: the stored product id names its plan type.
 */
public class FileUtils {

    /** The plan families a product id may carry, as "ex_vip_" + type. */
    private static final String[] PLAN_TYPES = {"week", "month", "year", "lifetime"};

    /**
     * Reads the plan type ("week", "month", "year" or "lifetime") out of a stored product id such as
     * ex_vip_year_20260908; null when the value names no known plan.
     */
    public static String decrypt(String stored) {
        if (stored == null) {
            return null;
        }
        for (String type : PLAN_TYPES) {
            if (stored.contains("ex_vip_" + type)) {
                return type;
            }
        }
        return null;
    }
}
