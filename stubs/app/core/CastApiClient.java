// Stand-in for the Cast module's API client in Google Play services (no Cast module or device here): every call
// fails as the API not being connected, so the analytics dictionaries are never read.
package app.core;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class CastApiClient {
    /** The feature the analytics-dictionary read needs. */
    public static final Feature ANALYTICS_FEATURE = new Feature("cast_analytics", 1L);

    public Task execute(int kind, ApiCallBuilder call) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }
}
