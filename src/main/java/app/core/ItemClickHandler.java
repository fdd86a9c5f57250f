/*
 * Routes a list tap to one of two actions, chosen by the integer given at construction. With 0,
 * the target is an analyze screen: the tapped storage item becomes its current path, which is
 * reloaded and marked in the breadcrumb list. With any other value, the target is a holder whose
 * secondary slot is the context and whose primary slot is the open account dialog. The tapped
 * cloud account's type then picks an auth screen, a Google sign-in or a login dialog. One listener
 * class serves both lists because onItemClick reads its mode and target from the two final fields.
 */
package app.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.vallenix.fileexplorer.feature.activity.AceNewDriveAuthActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.caldevia.file.manager.R;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int switching_field;
    /**
     * Cast in onItemClick to the type the mode expects, so a target that does not match its mode
     * fails with a ClassCastException on the first tap.
     */
    public final Object target;

    public ItemClickHandler(Object obj, int which) {
        this.switching_field = which;
        this.target = obj;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int which = this.switching_field;
        Object obj = this.target;
        switch (which) {
            case 0:
                AceAnalyzeActivity aceAnalyzeActivity = (AceAnalyzeActivity) obj;
                int requestCode = AceAnalyzeActivity.DEFAULT_REQUEST;
                StorageItem storageItem = (StorageItem) adapterView.getAdapter().getItem(position);
                // The popup closes before any reload, whether or not a presenter exists.
                aceAnalyzeActivity.popupWindow.dismiss();
                aceAnalyzeActivity.currentPath = storageItem.path;
                AnalyzeResultLoader analyzeResultLoader = aceAnalyzeActivity.analysisPresenter;
                // With no presenter, the new path is still recorded, but nothing is loaded and the
                // breadcrumb list stays unchanged.
                if (analyzeResultLoader != null) {
                    // The previous load is released before the new path starts loading.
                    analyzeResultLoader.release();
                    aceAnalyzeActivity.analysisPresenter.loadPath(aceAnalyzeActivity.currentPath);
                    BreadcrumbAdapter breadcrumbAdapter = aceAnalyzeActivity.pendingDialog;
                    // Marking the new path and notifying redraws the breadcrumb so its selection
                    // matches what is loaded.
                    breadcrumbAdapter.selectedPath = aceAnalyzeActivity.currentPath;
                    breadcrumbAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                ObjectHolder objectHolder = (ObjectHolder) obj;
                CloudAdapter cloudAdapter = (CloudAdapter) adapterView.getAdapter();
                String displayName = ((CloudAccount) cloudAdapter.items.get(position)).displayName;
                String netType = ((CloudAccount) cloudAdapter.items.get(position)).netType;
                // These five types share one flow in which the auth screen learns the service from
                // the nettype extra; for example, "box" starts it with nettype=box.
                if (netType.equals("onedrive") || netType.equals("dropbox") || netType.equals("box") || netType.equals("yandex") || netType.equals("pcs")) {
                    Context context = (Context) objectHolder.secondary;
                    Intent intent = new Intent(context, AceNewDriveAuthActivity.class);
                    intent.putExtra("nettype", netType);
                    ((Context) objectHolder.secondary).startActivity(intent);
                } else if (netType.equals("gdrive") || netType.equals("googledrive")) {
                    MultiRoleHolder holder = MultiRoleHolder.getSignInHolder();
                    Activity activity = (Activity) ((Context) objectHolder.secondary);
                    // getClass throws NullPointerException here if getSignInHolder returned null,
                    // before any sign-in work starts.
                    holder.getClass();
                    // Without Play Services, the auth screen is opened for a result with request
                    // code 4147, and both "gdrive" and "googledrive" send nettype gdrive.
                    if (!MultiRoleHolder.isPlayServicesAvailable(activity)) {
                        Intent intent2 = new Intent(activity, AceNewDriveAuthActivity.class);
                        intent2.putExtra("nettype", "gdrive");
                        intent2.putExtra("rest_upload", true);
                        activity.startActivityForResult(intent2, 4147);
                    } else {
                        // Connectivity is read through the application context, and with no
                        // connected network only a long toast appears and no sign-in is attempted.
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) App.p.getSystemService("connectivity")).getActiveNetworkInfo();
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            ToastUtils.show(R.string.sv, activity, Toast.LENGTH_LONG);
                        } else {
                            // The progress dialog is created once and kept in holder.first, so
                            // later taps reuse and re-show it.
                            if (((ProgressDialog) holder.first) == null) {
                                ProgressDialog progressDialog4 = new ProgressDialog(activity, R.style.qd);
                                progressDialog4.setProgressStyle(2);
                                holder.first = progressDialog4;
                            }
                            ((ProgressDialog) holder.first).show();
                            GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) holder.third;
                            // Sign-in options must be non-null before the client is built.
                            DisplayUtil.checkNotNull(googleSignInOptions);
                            GoogleSignInClient signInClient = GoogleSignIn.getClient(activity, googleSignInOptions);
                            holder.second = signInClient;
                            // Silent sign-in finishes asynchronously in ActionCallback mode 18,
                            // which gets the holder holding this client, so the method returns
                            // with the progress dialog still showing.
                            signInClient.silentSignIn().continueWith(new ActionCallback(18, holder, activity));
                        }
                    }
                } else if (netType.equals("mega")) {
                    // Mega login waits until MegaAuth is ready, then runs BackgroundTask2 mode 28
                    // with the same holder.
                    MegaAuth.runWhenReady((Context) objectHolder.secondary, new BackgroundTask2(objectHolder, 28));
                } else if (netType.equals("nextcloud")) {
                    CloudLoginDialog loginDialog = new NextcloudLoginDialog((Context) objectHolder.secondary);
                    loginDialog.netType = netType;
                    ((MaterialDialog) loginDialog.dialog).title(null, displayName);
                    ((MaterialDialog) loginDialog.dialog).show();
                } else {
                    // Any unmatched type falls back to the generic login dialog in mode 2, titled
                    // with the account's display name; after every branch, the account dialog in
                    // objectHolder.primary is dismissed.
                    CloudLoginDialog loginDialog = new CloudLoginDialog((Context) objectHolder.secondary, 2);
                    loginDialog.netType = netType;
                    ((MaterialDialog) loginDialog.dialog).title(null, displayName);
                    ((MaterialDialog) loginDialog.dialog).show();
                }
                ((MaterialDialog) objectHolder.primary).dismiss();
                return;
        }
    }
}
