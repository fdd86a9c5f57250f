package app.core;

import com.github.ads.LoadStatus;
import com.vallenix.fileexplorer.feature.activity.AceFirstActivity;
import android.net.Uri;
import android.widget.EditText;

/**
 * A reference handed to a callback: the object it reports to (service) and the kind of report,
 * plus the values some kinds carry (the properties item, the uri of a parcel source, the helper an
 * edit text delegates to).
 */
public final class ServiceRef implements AdCallback, AdShowCallback {
    public final Object service;
    public final int kind;
    public Object item;
    public Object delegate;
    public Uri uri;

    public ServiceRef(Object service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    /**
     * The edit text's helper: its work is delegated to a MultiTypeHelper of kind 9, which watches
     * the text.
     */
    public ServiceRef(EditText editText) {
        this.service = editText;
        this.kind = -1;
        this.delegate = new MultiTypeHelper(editText, 9);
    }

    /**
     * Kind 5: the analysis screen's interstitial finished loading with this status; the loader
     * (service) keeps it and counts the load as finished (AnalyzeResultLoader.showResultIfReady).
     */
    @Override
    public void onLoadFailed(LoadStatus status) {
        if (kind == 5) {
            AnalyzeResultLoader loader = (AnalyzeResultLoader) service;
            loader.status = status;
            loader.finished = true;
        }
    }

    /**
     * Kind 3: the splash's opening ad was not shown (MultiAnimatorListener mode 0 hands the splash
     * activity, service, to the loader's show): the main screen opens now, or on resume if the
     * splash is paused.
     */
    @Override
    public void onSkipped() {
        if (kind == 3) {
            AceFirstActivity activity = (AceFirstActivity) service;
            activity.shouldNavigate = true;
            if (!activity.isFinishing()) {
                activity.openMainActivity();
            }
        }
    }
}
