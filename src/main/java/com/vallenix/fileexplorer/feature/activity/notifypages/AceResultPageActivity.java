/*
 * Shows a result screen with a theme-coloured header and a list whose items come from
 * CleanItem.fromFormType for the form_type_key extra of the launching intent. onCreate picks dark
 * or light colours for the status bar, header gradient and toolbar. It fills CleanResultAdapter
 * and wires the back button. It then schedules BackgroundTask2 in mode 9 after 600 ms and asks
 * InterstitialController to load ads.
 */
package com.vallenix.fileexplorer.feature.activity.notifypages;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.base.BaseActivity;
import com.caldevia.file.manager.R;

import app.core.AppSettings4;
import app.core.BackClickListener;
import app.core.BackgroundTask2;
import app.core.CleanItem;
import app.core.CleanResultAdapter;
import app.core.CommonAppUtils;
import app.core.InterstitialController;
import app.core.SubscriptionManager;
import app.core.AppExecutors;
import app.core.TextReader;

public class AceResultPageActivity extends BaseActivity {
    public static final int FLAG_NONE = 0;
    public LinearLayout animContent;
    public CleanResultAdapter adapter;
    public LinearLayout cardContent;
    public String formType;
    public LinearLayout toolbar;

    @Override
    public final void applyTheme() {
        // Only the exact value "Dark" selects the dark style; any other value, or null, gets the
        // light one.
        if ("Dark".equals(AppSettings4.currentTheme)) {
            setTheme(R.style.e7);
        } else {
            setTheme(R.style.e9);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String colorName;
        if (CommonAppUtils.isDarkTheme()) {
            colorName = "#333333";
        } else {
            colorName = "#1F6AFF";
        }
        int color = Color.parseColor(colorName);
        Window window = getWindow();
        // Integer.MIN_VALUE is 0x80000000, the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS window flag,
        // which setStatusBarColor needs in order to take effect.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(color);
        // The launching intent must supply this extra: a null formType reaches the getClass calls
        // below, which throw NullPointerException.
        formType = getIntent().getStringExtra("form_type_key");
        setContentView(R.layout.ae);
        // Insets are applied to the root view only on Android 15 (API 35) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            TextReader.applyWindowInsets(findViewById(R.id.root_view));
        }
        cardContent = (LinearLayout) findViewById(R.id.ll_result_card_content);
        animContent = (LinearLayout) findViewById(R.id.ll_result_anim_content);
        toolbar = (LinearLayout) findViewById(R.id.ll_toolbar);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.result_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CleanResultAdapter(this);
        recyclerView.setAdapter(adapter);
        CleanResultAdapter resultAdapter = adapter;
        // The items are assigned directly, so refresh must be called to redisplay them.
        resultAdapter.items = CleanItem.fromFormType(formType);
        resultAdapter.refresh();
        // The type, title and optimize labels are each set to empty text after the null check on
        // formType.
        TextView typeView = (TextView) findViewById(R.id.tv_type);
        formType.getClass();
        typeView.setText("");
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        formType.getClass();
        titleView.setText("");
        TextView optimizeView = (TextView) findViewById(R.id.tv_optimize_type);
        formType.getClass();
        optimizeView.setText("");
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        String startHex = CommonAppUtils.isDarkTheme() ? "#333333" : "#1F6AFF";
        String endHex = CommonAppUtils.isDarkTheme() ? "#373737" : "#56A4EF";
        // Dark theme: #333333 to #373737; light theme: #1F6AFF to #56A4EF.
        int[] gradientColors = {Color.parseColor(startHex), Color.parseColor(endHex)};
        GradientDrawable gradient = new GradientDrawable();
        // The gradient has the default top-to-bottom orientation.
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setColors(gradientColors);
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        findViewById(R.id.ll_top).setBackground(gradient);
        // The toolbar uses the gradient's start colour, which matches the status bar colour chosen
        // earlier.
        String headerColor = CommonAppUtils.isDarkTheme() ? "#333333" : "#1F6AFF";
        findViewById(R.id.tool_bar_layout).setBackgroundColor(Color.parseColor(headerColor));
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        // BackgroundTask2 runs in mode 9, 600 ms after onCreate.
        AppExecutors.runDelayed(new BackgroundTask2(this, 9), 600L);
        // getClass throws if getInstance returns null, so ads load only after that check passes.
        SubscriptionManager.getInstance().getClass();
        InterstitialController.loadInterstitialAds();
    }
}
