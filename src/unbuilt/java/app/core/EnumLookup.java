/*
 * Looks up a q9 value by int in the map that q9.a() returns. When no entry exists, it throws a
 * checked Exception whose message names this class and the number.
 */
package app.core;

public final class EnumLookup
{
    public static ads_mobile_sdk.q9 fromNumber(final int n) throws Exception {
        final ads_mobile_sdk.q9 value = (ads_mobile_sdk.q9) ads_mobile_sdk.q9.a().get(n);
        if (value == null) {
            throw new Exception("Invalid for value enum " + EnumLookup.class.getName() + ": " + n);
        }
        return value;
    }
}
