// Stand-in for the ads SDK hook run when a premium page is committed (promotes the first ad slot on pages other than
// the purchase page); there is no ad network, so there is no ad to promote.
package app.core;

import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;

public final class PageCommittedRunnable implements Runnable {

    public final AceSubscriptionActivity activity;

    public final boolean promoteFirstAd;

    public final int kind;

    public PageCommittedRunnable(AceSubscriptionActivity activity, boolean promoteFirstAd, int kind) {
        this.activity = activity;
        this.promoteFirstAd = promoteFirstAd;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
