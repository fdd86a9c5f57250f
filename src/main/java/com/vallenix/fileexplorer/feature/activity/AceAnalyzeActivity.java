/*
 * Screen that picks a storage path to analyse and starts loading results on background executors
 * while rotating images play. onCreate takes currentPath from the extra_analysis_path extra, or
 * else from the filtered list of stored paths. It copies that list into the shared ResultCache and
 * then queues the load tasks. analysisPresenter may still be null, so every use checks it. When it
 * is set, request 4144 reloads the path and request 4135 feeds it a ResultTask. onDestroy clears
 * the presenter's handler and listener and destroys the interstitial ad loader.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.ui.base.AceActionBackActivity;
import com.vallenix.fileexplorer.ui.layoutmanager.CatchLinearLayoutManager;
import com.github.ads.AdUnits;
import com.github.lorvono.space.TrashCleanLayout;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.core.AdLoader;
import app.core.AnalyzeResultLoader;
import app.core.AnimatorAdapter;
import app.core.BackgroundTask2;
import app.core.CategoryClickListener;
import app.core.ClipboardLabel;
import app.core.CommonAppUtils;
import app.core.CoroutineRunner;
import app.core.LoadingAdapter;
import app.core.MenuItemClickListener;
import app.core.PathUtils;
import app.core.BreadcrumbAdapter;
import app.core.PrefsManager;
import app.core.ResultCache;
import app.core.CleanerStartHelper;
import app.core.ResultListener;
import app.core.ResultTask;
import app.core.SpacingDecoration;
import app.core.SubscriptionManager;
import app.core.TaskRunnable4;
import app.core.AppExecutors;

public class AceAnalyzeActivity extends AceActionBackActivity {

    public static final int DEFAULT_REQUEST;

    static {
        DEFAULT_REQUEST = 0;
    }

    /**
     * Path being analysed. It stays "/" when neither the extra nor exactly one surviving stored
     * path applies. Request 4144 reloads it.
     */
    public String currentPath = "/";
    public boolean loadingDone = false;

    public ImageView downArrowIcon;
    public ImageView appIcon;
    public PopupWindow popupWindow;
    public BreadcrumbAdapter pendingDialog;

    public RecyclerView loadingRecyclerView;
    public LoadingAdapter loadingAdapter;
    public View loadingContentView;
    public TextView loadingPathText;
    public View analysisContainer;
    public RecyclerView recyclerView;
    /**
     * Result loader; may be null, and each use in this class checks it first.
     */
    public AnalyzeResultLoader analysisPresenter;

    public TextView categoryText;
    public AdLoader interstitialAd;
    public ArrayList dataList;
    /**
     * Caller tag from the key_from extra, reported as lp_analysis_from when the screen is created.
     */
    public String analysisFrom;

    /**
     * Carries only the caller tag. FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity
     * context such as a service.
     */
    public static Intent createIntent(Context context, String key) {
        Intent analysisActivity = new Intent(context, AceAnalyzeActivity.class);
        analysisActivity.putExtra("key_from", key);
        analysisActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return analysisActivity;
    }

    /**
     * The key argument becomes extra_analysis_path, which onCreate prefers over stored paths, and
     * the path argument becomes the key_from tag. A null or empty key leaves the extra out, so
     * path choice falls back to the stored list.
     */
    public static Intent createIntentWithPath(Context context, String key, String path) {
        Intent analysisActivity = new Intent(context, AceAnalyzeActivity.class);
        if (!TextUtils.isEmpty(key)) {
            analysisActivity.putExtra("extra_analysis_path", key);
        }
        analysisActivity.putExtra("key_from", path);
        analysisActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return analysisActivity;
    }

    /**
     * Same extras as createIntentWithPath, but started for a result with request code 4150 and
     * without the new-task flag. onCreate sets RESULT_OK for that caller.
     */
    public static void startForResult(Activity context, String key, String path) {
        Intent analysisActivity = new Intent(context, AceAnalyzeActivity.class);
        if (!TextUtils.isEmpty(key)) {
            analysisActivity.putExtra("extra_analysis_path", key);
        }
        analysisActivity.putExtra("key_from", path);
        context.startActivityForResult(analysisActivity, 4150);
    }

    /**
     * Request 4144 releases the presenter and loads currentPath again. Request 4135 needs a data
     * intent whose card key isn't -1 and a presenter with an activity. A ResultTask then gets the
     * card path, the key and the whole intent. Other request codes do nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AnalyzeResultLoader approximatePathPresenter;
        // Only RESULT_OK is acted on. Every other result code is ignored.
        if (resultCode != Activity.RESULT_OK) {
        } else if (requestCode != 4135) {
            if (requestCode == 4144 && (approximatePathPresenter = analysisPresenter) != null) {
                approximatePathPresenter.release();
                approximatePathPresenter.loadPath(currentPath);
            }
        } else if (data != null) {
            // -1 is both the default for an absent key and the marker checked below for "no card".
            int intExtra = data.getIntExtra("analysis_result_card_key", -1);
            String stringExtra = data.getStringExtra("analysis_result_card_path");
            if (intExtra != -1 && (approximatePathPresenter = analysisPresenter) != null && approximatePathPresenter.activity != null) {
                ResultTask resultLoadingTask = new ResultTask(approximatePathPresenter, stringExtra, intExtra, data);
                resultLoadingTask.start();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app bar may be absent, so its elevation is cleared only when one exists.
        if (getAppBarLayout() != null) {
            getAppBarLayout().setElevation(0.0F);
        }

        // Records when analysis opened and cancels notification 39560000 before the screen is
        // built.
        PrefsManager.getInstance().putLong("key_last_analysis_time", System.currentTimeMillis());
        ((NotificationManager) getSystemService("notification")).cancel(39560000);

        SharedPreferences prefs = CoroutineRunner.getPrefs(App.appContext);
        // apply() writes the zeroed value asynchronously, so onCreate does not wait on disk.
        prefs.edit().putLong("back_app_cache_scan_time_deep", 0L).apply();
        analysisFrom = getIntent().getStringExtra("key_from");
        AnimatorAdapter.report("lp_analysis_from", analysisFrom);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.a7);
        interstitialAd = new AdLoader(this, AdUnits.UNIT_INTERS_ANALYSIS);
        ImageView iv_anim2 = findViewById(R.id.iv_anim2);
        ImageView iv_anim3 = findViewById(R.id.iv_anim3);
        ImageView iv_anim4 = findViewById(R.id.iv_anim4);

        // One animation object drives iv_anim2 and iv_anim4 so they turn in step. reRotate runs
        // from 359 to 0, so iv_anim3 turns the other way. Each turn takes 1500 ms and pivots on
        // the view centre (0.5 relative). A repeat count of -1 means repeat forever.
        Animation aaRotate = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        aaRotate.setInterpolator(new LinearInterpolator());
        aaRotate.setDuration(1500);
        aaRotate.setRepeatCount(-1);
        aaRotate.setFillAfter(true);
        iv_anim2.startAnimation(aaRotate);
        iv_anim4.startAnimation(aaRotate);

        Animation reRotate = new RotateAnimation(359, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        reRotate.setInterpolator(new LinearInterpolator());
        reRotate.setDuration(1500);
        reRotate.setRepeatCount(-1);
        reRotate.setFillAfter(true);
        iv_anim3.startAnimation(reRotate);
        dataList = new ArrayList();
        TextView tvScanPath = findViewById(R.id.analysis_loading_popview_txt_path);
        loadingContentView = findViewById(R.id.sv_loading_content);
        loadingPathText = tvScanPath;
        loadingRecyclerView = findViewById(R.id.analysis_loading_popview_lst);
        // Adapter changes won't resize the list itself, so RecyclerView can skip some layout
        // passes.
        loadingRecyclerView.setHasFixedSize(true);
        loadingRecyclerView.setLayoutManager(new CatchLinearLayoutManager(AceAnalyzeActivity.this));
        loadingAdapter = new LoadingAdapter(AceAnalyzeActivity.this);
        loadingRecyclerView.setAdapter(loadingAdapter);
        analysisContainer = findViewById(R.id.analysis_container);
        LinearLayout categoryContentLayout = findViewById(R.id.ll_analysis_catgory_content);
        categoryText = (TextView) findViewById(R.id.tv_analysis_catgory);
        recyclerView = findViewById(R.id.recyclerview);
        RecyclerView.LayoutManager layoutManager = new CatchLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // No item animator, so updates to the results list appear without change animations.
        recyclerView.setItemAnimator(null);
        SpacingDecoration mSpaceItemDecoration = new SpacingDecoration(this);
        mSpaceItemDecoration.setTopOffset(0);
        mSpaceItemDecoration.setSpacing(10);
        recyclerView.addItemDecoration(mSpaceItemDecoration);
        downArrowIcon = findViewById(R.id.iv_icon_down_arrow);
        appIcon = findViewById(R.id.iv_app_icon);
        LinkedList cachedPaths = PathUtils.cachedPaths;
        List savedPaths = new ArrayList();
        List storedPaths = PathUtils.getPaths();
        // The clipboard label moves to the front only if it is already stored; otherwise remove
        // returns false and nothing is added. Example: stored [a, b, c] with label b gives [b, a,
        // c].
        String clipboardPath = ClipboardLabel.getLabel();
        if (storedPaths.remove(clipboardPath)) {
            storedPaths.add(0, clipboardPath);
        }

        List pathsToAnalyze = storedPaths;
        // Keeps the stored order but drops paths that fail isValidPath or are excluded, so a
        // surviving clipboard path stays first.
        Iterator iterator = pathsToAnalyze.iterator();
        while (iterator.hasNext()) {
            String targetPath = (String) iterator.next();
            if (PathUtils.isValidPath(targetPath) && !PathUtils.isExcluded(targetPath)) {
                savedPaths.add(targetPath);
            }
        }
        List finalPathsToScan = savedPaths;
        // A non-empty extra wins. Otherwise one surviving path is used directly, and two or more
        // give "/". Example: [/sdcard/A] gives /sdcard/A, while [/sdcard/A, /sdcard/B] gives "/".
        // With none, "/" stays.
        String analysisPath = getIntent().getStringExtra("extra_analysis_path");
        if (!TextUtils.isEmpty(analysisPath)) {
            currentPath = analysisPath;
        } else if (finalPathsToScan.size() > 0) {
            if (finalPathsToScan.size() == 1) {
                currentPath = (String) finalPathsToScan.get(0);
            } else {
                currentPath = "/";
            }
        }
        // The shared list is refilled in place rather than replaced, so every holder of
        // ResultCache.items sees the new paths.
        ArrayList cachedResults = ResultCache.items;
        cachedResults.clear();
        cachedResults.addAll(finalPathsToScan);
        if (currentPath != null && currentPath.startsWith("app://p/")) {
            BackgroundTask2 loadPkgAppTask = new BackgroundTask2(this, 3);
            AppExecutors.execute(loadPkgAppTask);
        }

        CleanerStartHelper resultHolder = new CleanerStartHelper(this);
        // Submitted only after currentPath and ResultCache are prepared, so both are in place when
        // the task receives this activity.
        TaskRunnable4 loadTask = new TaskRunnable4(0, this, resultHolder);
        AppExecutors.execute(loadTask);

        // RESULT_OK is set up front, so a startForResult caller gets success even if the user
        // leaves at once.
        setResult(Activity.RESULT_OK);
        CategoryClickListener categoryClickListener = new CategoryClickListener(this);
        categoryContentLayout.setOnClickListener(categoryClickListener);
        String str1, str2;
        // Dark theme gets one colour pair and other themes another. GradientDrawable's default
        // orientation runs the first colour into the second, top to bottom.
        if (CommonAppUtils.isDarkTheme()) {
            str1 = "#FF333333";
            str2 = "#FF373737";
        } else {
            str1 = "#FF1F6AFF";
            str2 = "#FF56A4EF";
        }
        int color1 = Color.parseColor(str1);
        int color2 = Color.parseColor(str2);
        int[] colors = new int[]{color1, color2};
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColors(colors);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        findViewById(R.id.v_loading_view).setBackground(gd);
        // Color.parseColor throws IllegalArgumentException if the returned string is not a
        // recognised colour format.
        String pathColor = TrashCleanLayout.getScanPathBgColor();
        loadingPathText.setBackgroundColor(Color.parseColor(pathColor));
    }

    /**
     * The menu is offered only on API 30 to 32, from R up to but not including TIRAMISU; returning
     * false elsewhere shows no menu.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            getMenuInflater().inflate(R.menu.c, menu);
            menu.getItem(0).setOnMenuItemClickListener(new MenuItemClickListener(this, 0));
            return true;
        }
        return false;
    }

    /**
     * The presenter is released first. removeCallbacksAndMessages(null) then drops every pending
     * message and callback on its handler, so none run against the destroyed screen. Its adapter
     * is unsubscribed if set. interstitialAd has no null check because onCreate assigns it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (analysisPresenter != null) {
            analysisPresenter.release();
            analysisPresenter.handler.removeCallbacksAndMessages(null);
            ResultListener loadTaskCallback = analysisPresenter.adapter;
            if (loadTaskCallback != null) {
                SubscriptionManager.getInstance().removeListener(loadTaskCallback);
            }
        }
        interstitialAd.destroy();
    }

}
