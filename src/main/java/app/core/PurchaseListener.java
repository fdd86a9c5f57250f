package app.core;

import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;

// The subscription page's purchase listener: a changed subscription state shows the page that fits it
public final class PurchaseListener implements SubscriptionListener {

    public final AceSubscriptionActivity activity;

    public PurchaseListener(AceSubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscriptionChanged() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.showPage();
        }
    }
}
