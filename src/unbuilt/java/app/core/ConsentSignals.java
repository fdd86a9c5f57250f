/*
 * Builds two lists that describe consent storage keys. Each list's string form is passed, along
 * with a flag name and the inherited o value, to the inherited method a, and the result is
 * returned as a String. consentList describes conditions through a key, the value it must match
 * and a value type. buildConsentMap lists consent keys, each paired with a value type, through
 * keyEntry. Both methods rely on ConsentList.toString to serialize the list before the call.
 */
package app.core;

public final class ConsentSignals extends ads_mobile_sdk.go {
    public final String consentList() {
        ConsentList consentList = new ConsentList();
        ads_mobile_sdk.mz mzVar = ads_mobile_sdk.mz.STRING;
        // Each condition is a separate map, and entries are added in order: first the
        // cookies-consent key matching "0", then the GDPR-applies key matching "1".
        BundleMap bundle = new BundleMap();
        bundle.putString("consent_key", "gad_has_consent_for_cookies");
        bundle.putString("consent_value_match", "0");
        bundle.put("consent_value_type", 1);
        consentList.add(bundle);
        BundleMap bundle2 = new BundleMap();
        bundle2.putString("consent_key", "IABTCF_gdprApplies");
        bundle2.putString("consent_value_match", "1");
        bundle2.put("consent_value_type", 1);
        consentList.add(bundle2);
        String consentList2 = consentList.toString();
        // The cast throws ClassCastException if a returns something other than a String.
        return (String) a("gads:full_consent_check_map", consentList2, ads_mobile_sdk.go.o);
    }

    /**
     * Uses the same key name for both bk and sk, and stores the type's a_10 field under type.
     */
    public static BundleMap keyEntry(String str, ads_mobile_sdk.mz mzVar) {
        BundleMap keyEntry = new BundleMap();
        keyEntry.putString("bk", str);
        keyEntry.putString("sk", str);
        keyEntry.put("type", mzVar.a_10);
        return keyEntry;
    }

    public final String buildConsentMap() {
        ConsentList consentList = new ConsentList();
        ads_mobile_sdk.mz mzVar = ads_mobile_sdk.mz.STRING;
        consentList.add(keyEntry("IABTCF_AddtlConsent", mzVar));
        consentList.add(keyEntry("IABConsent_CMPPresent", ads_mobile_sdk.mz.BOOLEAN));
        // Two locals are reused for STRING and NUMBER, and only the CMP-present key is typed
        // BOOLEAN.
        ads_mobile_sdk.mz mzVar2 = ads_mobile_sdk.mz.NUMBER;
        consentList.add(keyEntry("IABTCF_CmpSdkID", mzVar2));
        consentList.add(keyEntry("IABConsent_ConsentString", mzVar));
        consentList.add(keyEntry("IABTCF_gdprApplies", mzVar2));
        consentList.add(keyEntry("IABGPP_HDR_GppString", mzVar));
        consentList.add(keyEntry("IABGPP_GppSID", mzVar));
        consentList.add(keyEntry("gad_has_consent_for_cookies", mzVar2));
        consentList.add(keyEntry("IABConsent_ParsedPurposeConsents", mzVar));
        consentList.add(keyEntry("personalized_ad_status", mzVar));
        consentList.add(keyEntry("IABTCF_PolicyVersion", mzVar2));
        consentList.add(keyEntry("IABUSPrivacy_String", mzVar));
        consentList.add(keyEntry("IABTCF_PurposeConsents", mzVar));
        consentList.add(keyEntry("gad_rdp", mzVar2));
        consentList.add(keyEntry("IABConsent_SubjectToGDPR", mzVar));
        consentList.add(keyEntry("IABTCF_TCString", mzVar));
        consentList.add(keyEntry("IABConsent_ParsedVendorConsents", mzVar));
        consentList.add(keyEntry("UMP_eids", mzVar));
        String consentList2 = consentList.toString();
        // The serialized list of eighteen key entries goes to a under a different flag name than
        // consentList uses, and the result is cast the same way.
        return (String) a("gads:sp:json_string", consentList2, ads_mobile_sdk.go.o);
    }

    /**
     * Passes the Palette directly to the superclass constructor.
     */
    public ConsentSignals(Palette palette) {
        super(palette);
    }
}
