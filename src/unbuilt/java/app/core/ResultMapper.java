/*
 * Maps an input to a fixed result picked by caseIndex. Most cases only cast the input, throwing
 * ClassCastException on a wrong type, and ignore its value. Cases 0 and 4 give null, case 2 gives
 * false, case 1 builds a message with an architecture-not-supported failure status, and the rest
 * return result constants.
 */
package app.core;

import java.util.List;

public final class ResultMapper implements ValueMapper {
    public final int caseIndex;

    public ResultMapper(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object apply(Object input) {
        Object ignored;
        switch (this.caseIndex) {
            case 0:
                ignored = (List) input;
                return null;
            case 1:
                ads_mobile_sdk.jm2 source = (ads_mobile_sdk.jm2) input;
                ads_mobile_sdk.hc3 status = ads_mobile_sdk.hc3.STATUS_FAILURE_ARCHITECTURE_NOT_SUPPORTED;
                MessageBuilder builder = ads_mobile_sdk.yl0.s();
                builder.setStatus(status);
                return (ads_mobile_sdk.yl0) builder.build();
            case 2:
                ignored = (Throwable) input;
                return Boolean.FALSE;
            case 3:
                ignored = (Throwable) input;
                return ads_mobile_sdk.ym3.RESULT_UNKNOWN;
            case 4:
                ignored = (Boolean) input;
                return null;
            case 5:
                // Case 5 never casts or reads the input, so any value, null included, gives
                // RESULT_UPDATED.
                return ads_mobile_sdk.ym3.RESULT_UPDATED;
            case 6:
                ads_mobile_sdk.wm3 response = (ads_mobile_sdk.wm3) input;
                return ads_mobile_sdk.ym3.RESULT_FAILURE_INVALID_RESPONSE;
            // Any caseIndex outside 0 to 6, negative ones included, lands here.
            default:
                ads_mobile_sdk.xm3 program = (ads_mobile_sdk.xm3) input;
                return ads_mobile_sdk.ym3.RESULT_NOOP_NO_NEW_PROGRAM;
        }
    }
}
