/*
 * Captures a context, ad unit id, view and activity for an ad load. When applied, it fetches the
 * AdLoader through owner.b.f.get() and calls loadAd for mode 0 or loadAdInternal for any other
 * mode. The argument passed to apply is ignored.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class LoadTaskFunction implements Function2 {
    public final int mode;
    public final ads_mobile_sdk.f7 owner;
    public final Context context;
    public final String adUnitId;
    public final View view;
    public final Activity activity;

    public LoadTaskFunction(ads_mobile_sdk.f7 owner, Context context, String str, View view, Activity activity, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
        this.adUnitId = str;
        this.view = view;
        this.activity = activity;
    }

    @Override // app.core.Function2
    public final AdResult apply(Object obj) {
        switch (this.mode) {
            case 0:
                // The loader is fetched on every apply rather than in the constructor, so each
                // call uses whatever the owner holds at that moment.
                return ((AdLoader) this.owner.b.f.get()).loadAd(this.context, this.adUnitId, this.view, this.activity);
            default:
                return ((AdLoader) this.owner.b.f.get()).loadAdInternal(this.context, this.adUnitId, this.view, this.activity);
        }
    }
}
