// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Runs one of the monitor's blocks in a coroutine: the blocks record nothing. */
public final class yi3 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Object block;

    public yi3(Object block, Object continuation) {
        this.block = block;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
