package app.core;

import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;

import java.util.Objects;

/**
 * The API 34 form of PredictiveBackHelper: it registers an OnBackAnimationCallback, so the system
 * plays its predictive back animation during the gesture; the handler still hears only the
 * committed back.
 */
public class ExtendedBackHelper extends PredictiveBackHelper {

    @Override
    public OnBackInvokedCallback createCallback(BackEventHandler backHandler) {
        Objects.requireNonNull(backHandler);
        return new OnBackAnimationCallback() {
            @Override
            public void onBackInvoked() {
                backHandler.onBackInvoked();
            }
        };
    }
}
