// Stand-in for the Google Cast SDK's analytics consent API (Cast internals, not public in the served SDK): the API handle and client the consent check is built from; no Cast service is ever reached, so the consent check ends by its timeout.
package app.core;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConsentApiClient {
    public static final int FLAGS = 0;
    public final Context context;
    public final String attributionTag;
    public final ClientApi api;
    public final ConsentApiOptions options;
    public final ApiSettings settings;

    public ConsentApiClient(Context context, String attributionTag, ClientApi api, ConsentApiOptions options, ApiSettings settings) {
        this.context = context;
        this.attributionTag = attributionTag;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    /** Runs a consent call: no Cast service is here, so it fails as the API not being connected. */
    public Task execute(int kind, ApiCallBuilder call) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }
}
