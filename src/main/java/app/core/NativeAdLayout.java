/*
 * Native ad layout that stores its component views in the container returned by
 * getNativeAdViewContainer(), keyed by fixed strings. Each getter looks up the key its matching
 * setter writes, so a view passed to setBodyView is what getBodyView returns. The media view is
 * only read here, and typed results are filtered by instanceof.
 */
package app.core;

import android.content.Context;
import android.view.View;

/**
 * 原生广告布局容器，继承自 {@code NativeAdViewBase}，
 * 按键值管理原生广告的各个组件视图（广告主、正文、价格、商店等）。
 */
public final class NativeAdLayout extends NativeAdViewBase {
    /**
     * Always 0, assigned in the static block.
     */
    public static final int DEFAULT_FLAG;

    public final View getAdvertiserView() {
        return this.getNativeAdViewContainer().findView("3005");
    }
    
    public final View getBodyView() {
        return this.getNativeAdViewContainer().findView("3004");
    }
    
    public final View getCreativeSummaryView() {
        return this.getNativeAdViewContainer().findView("3014");
    }
    
    /**
     * There is no setter for the media view here. The method returns null whenever the view stored
     * under its key is not a NativeAdMediaView.
     */
    public final NativeAdMediaView getMediaView() {
        final View b = this.getNativeAdViewContainer().findView("3010");
        if (b instanceof NativeAdMediaView) {
            return (NativeAdMediaView)b;
        }
        return null;
    }
    
    public final View getPriceView() {
        return this.getNativeAdViewContainer().findView("3007");
    }
    
    public final View getStoreView() {
        return this.getNativeAdViewContainer().findView("3006");
    }
    
    static {
        DEFAULT_FLAG = 0;
    }
    
    public NativeAdLayout(final Context context) {
        super(context);
    }
    
    /**
     * Setter and getter must use the same key string. Changing one without the other makes the
     * getter miss the stored view.
     */
    public final void setAdvertiserView(final View view) {
        this.getNativeAdViewContainer().putView(view, "3005");
    }
    
    public final void setBodyView(final View view) {
        this.getNativeAdViewContainer().putView(view, "3004");
    }

    public final void setCreativeSummaryView(final View view) {
        this.getNativeAdViewContainer().putView(view, "3014");
    }

    public final void setPriceView(final View view) {
        this.getNativeAdViewContainer().putView(view, "3007");
    }
    
    public final void setStoreView(final View view) {
        this.getNativeAdViewContainer().putView(view, "3006");
    }
}
