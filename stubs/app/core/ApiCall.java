// Stand-in for the Cast consent API's remote call in Google Play services (Cast internals, not public in the served
// SDK): the call that would read the user's consent from the Cast service; no service is here, so it fails as the
// API not being connected.
package app.core;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ApiCall implements RemoteCall {
    public final ConsentApiClient api;
    public final int kind;

    public ApiCall(ConsentApiClient api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void accept(Object client, Object source) {
        ((TaskCompletionSource) source).trySetException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }
}
