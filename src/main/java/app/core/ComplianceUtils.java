package app.core;

import java.util.Locale;

/** Regional compliance: in mainland China the About page lists the personal data collected and the SDKs used instead of the rating entry. */
public final class ComplianceUtils {
    private ComplianceUtils() {
    }

    public static boolean isComplianceMode() {
        return "CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }
}
