/*
 * Runs the launch screen. onCreate applies the theme, formats the app name, may consult a startup
 * gate, creates the open-interstitial loader and reads the stored launch count, and only then
 * hands off to the permission base class. When onPermissionsReady fires, startSplashCountdown does
 * one of two things. If the screen was opened with key_from "key_permission", it returns a result.
 * Otherwise it runs a progress animator whose duration depends on the launch count and on
 * adLoaded. progressAnimator is shared state: each new animation cancels the previous one, and
 * onDestroy detaches and cancels it. onResume opens MainActivity once shouldNavigate is set.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.base.perm.AceFeaturedPermissionActivity;
import com.github.ads.AdUnits;
import com.github.ads.LoadStatus;
import com.caldevia.file.manager.R;

import app.core.AccessibilityHolder;
import app.core.AdLoader;
import app.core.AnimatorAdapter;
import app.core.BackCallback;
import app.core.MultiAnimatorListener;
import app.core.PrefsManager;
import app.core.ProgressUpdateListener;
import app.core.SplashConfig;
import app.core.StartupCallback;
import app.core.AppExecutors;
import app.core.ThemeSettings;

public class AceFirstActivity extends AceFeaturedPermissionActivity {

    /**
     * Start offset passed to animateProgress when an ad has loaded; 0 makes the animator cover the
     * full range up to 100.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Attached to every progress animator created in this class, so it is notified whenever any of
     * them ends or is cancelled.
     */
    public final MultiAnimatorListener splashListener = new MultiAnimatorListener(this, 0);
    public String fromSource;
    public int launchTimes;
    public boolean shouldNavigate = false;
    public ValueAnimator progressAnimator;

    public final LinearInterpolator interpolator = new LinearInterpolator();

    /**
     * Created in onCreate and destroyed in onDestroy.
     */
    public AdLoader interstitialAd = null;

    public boolean adLoaded = false;

    public LoadStatus loadStatus = LoadStatus.FAILED_TIME_OUT;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before setContentView so the layout is inflated with it.
        if (TextUtils.equals("Dark", ThemeSettings.themeName)) {
            setTheme(R.style.ei);
        } else {
            setTheme(R.style.ej);
        }

        setContentView(R.layout.ag);
        TextView tvName = (TextView) findViewById(R.id.tv_app_name);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        StringBuilder nameBuilder = new StringBuilder(getString(R.string.d8));
        // Guarantees a space at index 2, so the first two characters stand apart. For example,
        // "ABcde" becomes "AB cde". The resource string needs at least three characters, or charAt
        // throws StringIndexOutOfBoundsException.
        if (nameBuilder.charAt(2) != ' ') {
            nameBuilder.insert(2, ' ');
        }
        SpannableString spannedName = new SpannableString(nameBuilder.toString());
        // Only in the Light theme do the first two characters (span 0 to 2, end exclusive) get
        // bold italic and a colour.
        if (TextUtils.equals(ThemeSettings.themeName, "Light")) {
            spannedName.setSpan(new StyleSpan(android.graphics.Typeface.BOLD_ITALIC), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedName.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cg)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvName.setText(spannedName);

        // When the gate intercepts, the base class is told not to request permissions now, and the
        // second StartupCallback is posted after 100 ms. The config state is set to 1 whatever the
        // result.
        if (AnimatorAdapter.startupGateEnabled) {
            boolean canSplash = AnimatorAdapter.startupGate.intercept(this, new StartupCallback(this, 0));

            permissionRequestAllowed = !canSplash;
            SplashConfig.getInstance().state = 1;
            if (canSplash) {
                AppExecutors.postDelayed(new StartupCallback(this, 1), 100L);
            }
        }

        // The loader, callback and launch count are all assigned before super.onCreate runs below.
        this.interstitialAd = new AdLoader(this, AdUnits.UNIT_INTERS_OPEN);
        this.interstitialAd.setCallback(new AccessibilityHolder(this, 1));

        // A missing key reads as 0, which selects the first-launch path in startSplashCountdown.
        this.launchTimes = PrefsManager.getInstance().prefs.getInt("key_main_launch_times", 0);

        super.onCreate(savedInstanceState);
        BackCallback backCallback = new BackCallback(true);
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // A missing or empty key_from becomes "launch", so the logged event and the later
        // "key_permission" checks always see a non-empty value.
        fromSource = getIntent().getStringExtra("key_from");
        if (TextUtils.isEmpty(fromSource)) {
            fromSource = "launch";
        }
        AnimatorAdapter.logEvent("first_act_from", fromSource);
    }

    @Override
    public final void onPermissionsReady() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and later, a permission dialog that is still showing is dismissed
            // and cleared. One that is not showing keeps its reference.
            if (permissionDialog != null) {
                if (permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
            }
        }
        // Application initialisation runs after the base class handles readiness and before the
        // countdown starts.
        super.onPermissionsReady();

        App application = (App) getApplication();
        application.initAfterPermission();

        startSplashCountdown();
    }

    public final void startSplashCountdown() {
        // When opened only to obtain permissions, the screen reports RESULT_OK and closes without
        // a splash; onResume also skips navigation in this case.
        if ("key_permission".equals(fromSource)) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        View ivSplashLoading = findViewById(R.id.iv_splash_loading);
        ivSplashLoading.setVisibility(View.VISIBLE);

        // There are three paths. A first launch runs a 500 ms animation, a launch with a loaded ad
        // runs 300 ms, and otherwise the animation waits as long as the ad load wait time.
        if (this.launchTimes == 0) {
            animateProgress(0, 500);
        } else {
            if (adLoaded) {
                animateProgress(DEFAULT_VALUE, 300);
            } else {
                if (this.progressAnimator != null) {
                    this.progressAnimator.cancel();
                }

                this.progressAnimator = ValueAnimator.ofInt(100);
                this.progressAnimator.setInterpolator(this.interpolator);

                // Fall back to the default wait time when the configured one is out of range
                long duration = AdUnits.UNIT_INTERS_OPEN.getLoadWaitTime();
                // Accepted range is 1 to 30000 ms; for example, 45000 or 0 is replaced by the
                // default wait time.
                if (duration > 30000L || duration <= 0) {
                    duration = AdUnits.UNIT_INTERS_OPEN.getDefLoadWaitTime();
                }

                this.progressAnimator.setDuration(duration);
                // Only this path adds an update listener; animateProgress attaches splashListener
                // alone.
                this.progressAnimator.addUpdateListener(new ProgressUpdateListener(this, 1));
                this.progressAnimator.addListener(splashListener);
                this.progressAnimator.start();
            }
        }
    }

    /**
     * A single-value ofInt animates from 0 to 100 - start. For example, start 0 with duration 500
     * counts 0 to 100 over half a second. Cancelling a running previous animator still notifies
     * its listeners, including splashListener.
     */
    public final void animateProgress(int start, long duration) {
        if (this.progressAnimator != null) {
            this.progressAnimator.cancel();
        }

        this.progressAnimator = ValueAnimator.ofInt(100 - start);
        this.progressAnimator.setInterpolator(this.interpolator);
        this.progressAnimator.setDuration(duration);
        this.progressAnimator.addListener(splashListener);
        this.progressAnimator.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Listeners are removed before cancel, so cancelling after destruction does not call back
        // into this activity.
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Navigation is deferred until the activity is in the foreground again when shouldNavigate
        // has been set.
        if (shouldNavigate && !"key_permission".equals(fromSource)) {
            openMainActivity();
        }
    }

    public final void openMainActivity() {
        // When an extra bundle is present, it is forwarded with NEW_TASK and CLEAR_TOP. Otherwise
        // the intent carries splash=show_app. SINGLE_TOP is added in both cases.
        Bundle bundle = getIntent().getBundleExtra("key_extra_bundle");
        Intent intent = new Intent(this, MainActivity.class);
        if (bundle != null) {
            int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
            intent.addFlags(flags);
            intent.putExtras(bundle);
        } else {
            intent.putExtra("splash", "show_app");
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Finishing removes the launch screen from the back stack.
        finish();
    }
}
