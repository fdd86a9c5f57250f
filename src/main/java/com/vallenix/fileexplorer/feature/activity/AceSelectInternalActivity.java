/*
 * Shows a dialog listing the apps that can handle a file intent from the extras, ranked by how
 * often each was used for the file's extension, and starts the app the user picks. onCreate reads
 * the intent and strips its component, selector and grant flags, then resolves the candidate apps.
 * It skips the dialog when only one app matches, or, for launcher shortcuts, when a saved choice
 * exists for the extension. Otherwise it loads per-extension usage records, sorts the entries,
 * marks one as chosenInfo and sizes the dialog through adjustRecommendHeight. launchChoice records
 * the use and can save the choice, then hands off to launchComponent, which adapts the data URI
 * and permissions before starting the app.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.fileexplorer.AceOpenFileProvider;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.base.BaseDialogActivity;
import com.vallenix.fileexplorer.ui.view.AceCustomMaxWidthLinearLayout;
import com.caldevia.file.manager.R;

import java.io.File;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.AlwaysOpenClickListener;
import app.core.AppEntry;
import app.core.AppResolver;
import app.core.CommonUtils;
import app.core.ComponentRef;
import app.core.DeviceUtils;
import app.core.FileActions;
import app.core.ListItemClickHandler;
import app.core.OpenRecordTask;
import app.core.PathUtils;
import app.core.RecommDbHelper;
import app.core.RecordItem;
import app.core.SelectInternalClickListener;
import app.core.SelectionListAdapter;
import app.core.SortComparator;
import app.core.AppExecutors;
import app.core.ToastUtils;

/**
 * Dialog to select what application used to open a file.
 */
public class AceSelectInternalActivity extends BaseDialogActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Path from the "filepath" extra; its extension keys both the usage records and the saved
     * always-open choice.
     */
    public String filePath = null;
    /**
     * Intent to forward, read from the "itarget" extra; launchComponent sets its class name and,
     * when given one, its action.
     */
    public Intent targetIntent = null;
    /**
     * Number of resolved apps in the list, which adjustRecommendHeight uses to size the dialog; it
     * stays zero until onCreate fills it in.
     */
    public int choiceCount = 0;

    /**
     * Dialog content height, computed on the first adjustRecommendHeight call. Zero means not yet
     * computed; later calls, such as after a configuration change, reuse the value and only
     * compare it with the screen height again.
     */
    public int cachedHeight = 0;
    /**
     * Margin in pixels, 100 dp, kept free below the available screen height when the dialog has to
     * be capped.
     */
    public int extraPadding = 0;
    /**
     * Package from the "preferredPackage" extra; a matching entry, compared ignoring case, is
     * preselected.
     */
    public String preferredPackage = null;
    public AceCustomMaxWidthLinearLayout recommendLayout;
    /**
     * Entry selected in the list. onCreate sets it to the preferred entry or to the first sorted
     * entry, and launchChoice reads it.
     */
    public AppEntry chosenInfo = null;

    /**
     * Sets the height of the dialog's root layout. The content height is the title row, the check
     * row and one 60 dp row per app; it is capped so that at least 100 dp stays free below the
     * screen height minus 25 dp. Example at density 2 with 3 apps, a 100 px title row, a 120 px
     * check row and no container padding: 100 + 120 + 3·120 + 6 = 586 px. On a 1920 px display the
     * limit is 1870, and 1870 > 586 + 200, so the height is 586.
     */
    public final void adjustRecommendHeight() {
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.open_recommend_layout);
        // There is nothing to size when the layout was never set, as happens when onCreate
        // finishes early.
        if (rootLayout == null) {
            return;
        }
        rootLayout.setBackground(CommonUtils.createRoundedDrawable(R.attr.md_background_color, this, 8));
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density = metrics.density;
        // Available height is the display height minus 25 dp; the 0.5f offset rounds to the
        // nearest pixel.
        int maxHeight = display.getHeight() - (int) (0.5f + (density * 25));
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        if (cachedHeight == 0) {
            int titleHeight = findViewById(R.id.open_recommend_title_layout).getLayoutParams().height;
            int paddingHeight = findViewById(R.id.open_recommend_check_layout).getLayoutParams().height;
            int itemHeight = (int) (0.5f + (density * 60));
            int count = choiceCount;
            // A negative count is treated as no rows.
            if (count < 0) {
                count = 0;
            }
            int listHeight = titleHeight + paddingHeight + (itemHeight * count);
            // Adds one dp per row on top of the row heights.
            int spacing = (int) (0.5f + (density * count));
            // Includes the vertical padding of the inflated root's first child, so recommendLayout
            // must have at least one child.
            View container = recommendLayout.getChildAt(0);
            int totalHeight = listHeight + spacing + container.getPaddingTop();
            cachedHeight = totalHeight + container.getPaddingBottom();
            int maxAllowed = (int) (0.5f + (density * 100));
            extraPadding = maxAllowed;
        }
        // Uses the full content height when it fits with the margin to spare, and otherwise leaves
        // extraPadding free. Example: with maxHeight 1000 and cachedHeight 900, 1000 is not above
        // 1100, so the height becomes 800.
        if (maxHeight > cachedHeight + extraPadding) {
            layoutParams.height = cachedHeight;
        } else {
            layoutParams.height = maxHeight - extraPadding;
        }
    }

    /**
     * Starts chosenInfo and closes the dialog. When the file has an extension, it saves the entry
     * as that extension's default if isAlwaysOpen is set. It also posts an OpenRecordTask with the
     * lower-cased extension and the entry's priority plus one, so a stored count of 4 is passed as
     * 5. With no extension, nothing is stored. chosenInfo and targetIntent must already be set.
     */
    public static void launchChoice(AceSelectInternalActivity activity, boolean isAlwaysOpen) {
        AppEntry appEntry = activity.chosenInfo;
        String fileName = PathUtils.getFileName(activity.filePath);
        String extension = PathUtils.getExtension(fileName);
        if (!TextUtils.isEmpty(extension)) {
            if (isAlwaysOpen) {
                ComponentRef componentRef = new ComponentRef(appEntry.packageName, appEntry.className, appEntry.sortKey);
                AppResolver.saveChoice(activity, extension, componentRef);
            }
            RecommDbHelper dbHelper = RecommDbHelper.INSTANCE;
            // Lower-cases with Locale.ENGLISH so the stored key matches the one onCreate queries
            // with, whatever the device locale is.
            AppExecutors.post(new OpenRecordTask(dbHelper, appEntry.packageName, appEntry.className, extension.toLowerCase(Locale.ENGLISH), appEntry.priority + 1));
        }
        activity.launchComponent(activity.targetIntent, appEntry.packageName, appEntry.className, appEntry.sortKey);
        activity.finish();
    }

    /**
     * Points the intent at one component and starts it, adapting the data URI for the receiver.
     * For the package in the first check, a provider URI is turned back into a file URI. For other
     * apps, a content URI gets read and write grants, falling back to read only, and a file URI is
     * rewritten to a provider URI with both granted. If the start throws a security or not-found
     * error, a toast is shown. Expects the intent to carry a data URI.
     */
    public final void launchComponent(Intent intent, String packageName, String className, String action) {
        int grantFlags;
        Uri uri = intent.getData();
        if ("com.caldevia.file.manager".equals(packageName)) {
            if (AceOpenFileProvider.isProviderUri(uri)) {
                File fi = AceOpenFileProvider.toFile(uri);
                // Keeps the MIME type of targetIntent when the data is replaced with a plain file
                // URI.
                intent.setDataAndType(Uri.fromFile(fi), targetIntent.getType());
            }
        } else if ("content".equals(uri.getScheme())) {
            try {
                // 1 | 2 is FLAG_GRANT_READ_URI_PERMISSION | FLAG_GRANT_WRITE_URI_PERMISSION. A
                // SecurityException here retries with read only, and a second failure is ignored.
                grantFlags = 1 | 2;
                grantUriPermission(packageName, uri, grantFlags);
            } catch (SecurityException e) {
                try {
                    grantFlags = 1;
                    grantUriPermission(packageName, uri, grantFlags);
                } catch (SecurityException e2) { }
            }
        } else if ("file".equals(uri.getScheme())) {
            File fi = new File(uri.getPath());
            int providerDefault = AceOpenFileProvider.DEFAULT_VALUE;
            // Wraps the absolute file path in a provider URI so the receiver reads the file
            // through a content URI; the value 3 grants read and write.
            Uri providerFi = AceOpenFileProvider.toProviderUri(fi.getAbsolutePath());
            intent.setDataAndType(providerFi, intent.getType());
            grantUriPermission(packageName, providerFi, 3);
        }

        targetIntent.setClassName(packageName, className);
        // A null action, as passed for a saved shortcut choice, keeps the intent's existing
        // action.
        if (action != null) {
            targetIntent.setAction(action);
        }
        AtomicInteger counter = FileActions.counter;
        // For the one package named in this literal, the new-task flag is toggled against the
        // current flags with XOR.
        if ("com.quickoffice.android".equals(packageName)) {
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK ^ targetIntent.getFlags());
        }
        try {
            startActivity(intent);
        } catch (SecurityException | ActivityNotFoundException e3) {
            // A failed start only shows a short toast; the callers still finish the dialog
            // afterwards.
            ToastUtils.showToastById(R.string.nm, App.p, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Clears the selector and the explicit component so that resolution lists every matching app,
     * not a preset target. It also drops any URI grant flags the caller put on the intent, so
     * grants happen only through the grantUriPermission calls in launchComponent.
     */
    private static void restrictToResolvedTargets(Intent intent) {
        intent.setSelector(null);
        intent.setComponent(null);
        intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
    }

    @Override
    public final void finish() {
        super.finish();
        // Disables the exit animation so the dialog disappears at once.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the height cap again for the new screen size; the content height itself stays
        // cached.
        adjustRecommendHeight();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String jumpFrom = "unset";
        Intent startIntent = getIntent();
        Bundle extras = startIntent.getExtras();
        // Without extras there is no target intent, so the activity closes at once.
        if (extras == null) {
            finish();
            return;
        }
        jumpFrom = extras.getString("from", "unset");
        // Shortcut launches carry the target as an intent URI string, parsed with flag 1
        // (Intent.URI_INTENT_SCHEME). Other callers pass a parcelable Intent. A parse failure
        // leaves the intent null, which closes the activity.
        if ("launcher_shortcut".equals(jumpFrom)) {
            String intentUri = extras.getString("itarget");
            try {
                targetIntent = Intent.parseUri(intentUri, 1);
            } catch (URISyntaxException uriEx) {
                targetIntent = null;
            }
        } else {
            targetIntent = (Intent) extras.getParcelable("itarget");
        }
        if (targetIntent == null) {
            finish();
            return;
        }
        // Must run before resolve so the list reflects every matching app.
        restrictToResolvedTargets(targetIntent);
        AppEntry[] appInfos = AppResolver.resolve(this, targetIntent);
        // When no app can handle the intent, a toast is shown and the activity closes.
        if (appInfos == null || appInfos.length == 0) {
            ToastUtils.showToast(this, getString(R.string.de), Toast.LENGTH_LONG);
            finish();
            return;
        }
        filePath = extras.getString("filepath");
        preferredPackage = extras.getString("preferredPackage");
        // A single handler is started directly, without showing the dialog.
        if (appInfos.length == 1) {
            AppEntry entry = appInfos[0];
            launchComponent(targetIntent, entry.packageName, entry.className, entry.sortKey);
            finish();
            return;
        }
        // Only shortcut launches honour a saved always-open choice for the extension.
        if ("launcher_shortcut".equals(jumpFrom)) {
            String fileName = PathUtils.getFileName(filePath);
            String extension = PathUtils.getExtension(fileName);
            ComponentRef choice = null;
            if (!TextUtils.isEmpty(extension)) {
                choice = AppResolver.findChoice(this, extension);
            }
            if (choice != null) {
                launchComponent(targetIntent, choice.packageName, choice.className, null);
                finish();
                return;
            }
        }
        // Window features must be requested before setContentView below.
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.di);
        LayoutInflater inflater = LayoutInflater.from(this);
        recommendLayout = (AceCustomMaxWidthLinearLayout) inflater.inflate(R.layout.kb, null);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        boolean isTablet = DeviceUtils.isTablet(this);
        Configuration config = getResources().getConfiguration();
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT.
        boolean isPortrait = config.orientation == 1;
        // In landscape the maximum width is the screen height, which keeps the dialog narrow; in
        // portrait it is the screen width.
        if (!isTablet && !isPortrait) {
            recommendLayout.setMaxWidth(getResources().getDisplayMetrics().heightPixels);
        } else if (isTablet && !isPortrait) {
            recommendLayout.setMaxWidth(getResources().getDisplayMetrics().heightPixels);
        } else if (isTablet && isPortrait) {
            recommendLayout.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        } else {
            recommendLayout.setMaxWidth(metrics.widthPixels);
        }
        setContentView(recommendLayout);
        ListView listView = (ListView) findViewById(R.id.open_recommend_open_list);
        listView.setSelector(CommonUtils.createDefaultStateDrawable(this));
        View alwaysBtn = findViewById(R.id.open_recommend_always_txt);
        alwaysBtn.setOnClickListener(new AlwaysOpenClickListener(this));
        View onceBtn = findViewById(R.id.open_recommend_once_txt);
        onceBtn.setOnClickListener(new SelectInternalClickListener(this));
        final String fileName = PathUtils.getFileName(filePath);
        final String extension = PathUtils.getExtension(fileName);
        // Usage ranking applies only to files with an extension; otherwise entries keep their
        // existing priority and lastUsed.
        if (!TextUtils.isEmpty(extension)) {
            RecommDbHelper dbHelper = RecommDbHelper.INSTANCE;
            String lowerExtension = extension.toLowerCase(Locale.ENGLISH);
            // Load how often and when each app was last used for this extension
            HashMap<String, RecordItem> records = null;
            Cursor cursor = null;
            try {
                dbHelper.open();
                // The extension is quoted with sqlEscapeString before it goes into the selection.
                String selection = "extension=" + DatabaseUtils.sqlEscapeString(lowerExtension);
                // Runs a distinct query on openRecCount for the lower-cased extension.
                cursor = dbHelper.database.query(true, "openRecCount",
                        new String[]{"pkgName", "activityName", "extension", "count", "lastTime"},
                        selection, null, null, null, null, null);
                if (cursor != null) {
                    records = new HashMap<>();
                    while (cursor.moveToNext()) {
                        String pkgName = cursor.getString(cursor.getColumnIndex("pkgName"));
                        String activityName = cursor.getString(cursor.getColumnIndex("activityName"));
                        int count = cursor.getInt(cursor.getColumnIndex("count"));
                        long lastTime = cursor.getLong(cursor.getColumnIndex("lastTime"));
                        RecordItem record = new RecordItem();
                        record.pkgName = pkgName;
                        record.count = count;
                        record.lastTime = lastTime;
                        // Rows are keyed by activity class name, and a later row with the same
                        // class name replaces an earlier one. That is why the package is checked
                        // again when matching below.
                        records.put(activityName, record);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                // The cursor and database are closed even when the query throws. A failure leaves
                // records null, so every entry is reset to zero below.
                dbHelper.closeDatabase();
            }
            for (AppEntry entry : appInfos) {
                String className = entry.className;
                String packageName = entry.packageName;
                // An entry takes the stored count and last-use time only when both class and
                // package match. Entries with no record get 0 and 0.
                if (records != null && records.containsKey(className)) {
                    RecordItem rec = records.get(className);
                    if (rec.pkgName.equals(packageName)) {
                        entry.priority = rec.count;
                        entry.lastUsed = rec.lastTime;
                    }
                } else {
                    entry.priority = 0;
                    entry.lastUsed = 0L;
                }
            }
        }

        // Sorts with SortComparator mode 8, after the usage fields have been filled in.
        Arrays.sort(appInfos, new SortComparator(8));

        // Marks each entry whose package equals preferredPackage, ignoring case, as selected, and
        // clears the flag on the rest. If several match, chosenInfo ends up as the last of them;
        // with no match, the first sorted entry is selected.
        boolean preferredPackageFoundFlag = false;
        for (AppEntry abilityInfo : appInfos) {
            boolean isPreferred = abilityInfo.packageName.equalsIgnoreCase(preferredPackage);
            abilityInfo.selected = isPreferred ? true : false;
            if (isPreferred) {
                preferredPackageFoundFlag = true;
                chosenInfo = abilityInfo;
            }
        }
        if (!preferredPackageFoundFlag) {
            appInfos[0].selected = true;
            chosenInfo = appInfos[0];
        }
        // Must be set before adjustRecommendHeight, which multiplies it by the row height.
        choiceCount = appInfos.length;
        SelectionListAdapter adapter = new SelectionListAdapter(this, this, appInfos);
        listView.setAdapter(adapter);
        TextView title = (TextView) findViewById(R.id.open_recommend_title);
        title.setText(getString(R.string.b8));
        listView.setOnItemClickListener(new ListItemClickHandler(0, this, adapter));
        adjustRecommendHeight();
    }
}
