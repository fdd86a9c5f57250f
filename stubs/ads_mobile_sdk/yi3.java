// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Wraps an SDK block as the coroutine body that a launch runs; the stand-in block has no work to do. */
public final class yi3 implements Function2<Object, Object, Object> {
    public final Object a;

    public yi3(Object block, Object continuation) {
        this.a = block;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
