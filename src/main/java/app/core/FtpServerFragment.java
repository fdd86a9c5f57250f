/*
 * Shows an FTP server page in place of the inherited list view. initView inflates the layout,
 * registers a receiver for the address-changed broadcast and starts the server, and onResume
 * starts it again. Server work goes through ServerExecutor.acquire() with callback objects that
 * hold this fragment, and the serverStarted flag keeps repeated start calls from submitting twice.
 * The three show methods rewrite the same status, image, button, hint and address widgets, so
 * initView must run before any of them, and onDestroy unregisters the receiver.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.caldevia.file.manager.R;

import java.lang.reflect.Method;
import java.net.InetAddress;

public final class FtpServerFragment extends ActivityResultSink {
    public AddressReceiver addressReceiver;
    public View addressBlock;
    public TextView addressView;
    public View contentView;
    public TextView hintView;
    public ImageView qrImageView;
    public Resources resources;
    public boolean serverStarted;
    public TextView statusView;
    public TextView turnOnButton;

    public FtpServerFragment(Context context, FileComparator fileComparator, TabListener tabListener) {
        super(context, fileComparator, tabListener);
    }

    /**
     * Every case formats R.string.am8 with one argument. The argument is R.string.adn when not
     * connected, R.string.ad_ when connected with a null or empty ssid, and otherwise the ssid
     * itself.
     */
    public final String buildStatusText(String ssid, boolean connected) {
        Context ctx = (Context) this.context;
        if (!connected) {
            return ctx.getString(R.string.am8, ctx.getString(R.string.adn));
        }
        if (TextUtils.isEmpty(ssid)) {
            return ctx.getString(R.string.am8, ctx.getString(R.string.ad_));
        }
        return ctx.getString(R.string.am8, ssid);
    }

    public final String getWifiSsid() {
        Method stateMethod = WifiReflection.stateMethod;
        WifiManager wm = (WifiManager) App.p.getSystemService("wifi");
        String ssid = null;
        // 14 is kept whenever the reflective call throws or returns null, and any exception from
        // that call is swallowed.
        int wifiState = 14;
        try {
            Integer state = (Integer) WifiReflection.stateMethod.invoke(wm);
            if (state != null) {
                wifiState = state.intValue();
            }
        } catch (Exception e) {
        }

        // A state of 13 returns R.string.t9 at once, without any SSID lookup.
        if (wifiState == 13) {
            return ((Context) context).getString(R.string.t9);
        }

        Context appCtx = App.p;
        int sdk = Build.VERSION.SDK_INT;
        // Below API 26 the SSID comes from WifiManager connection info, and API 26 and 27 read it
        // from the extra info of network type 1, ConnectivityManager.TYPE_WIFI. From API 28 no
        // lookup is made, so ssid stays null and R.string.ad_ is returned.
        if (sdk < Build.VERSION_CODES.O) {
            WifiManager wifiManager = (WifiManager) appCtx.getSystemService("wifi");
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null) {
                    ssid = info.getSSID();
                }
            }
        } else if (sdk < Build.VERSION_CODES.P) {
            ConnectivityManager cm = (ConnectivityManager) appCtx.getSystemService("connectivity");
            if (cm != null) {
                NetworkInfo info = cm.getNetworkInfo(1);
                if (info != null) {
                    String extraInfo = info.getExtraInfo();
                    if (extraInfo != null) {
                        // Only the first character is dropped here, so a name wrapped in quotes
                        // keeps its closing quote for the endsWith check below.
                        if (extraInfo.startsWith("\"")) {
                            extraInfo = extraInfo.substring(1, extraInfo.length());
                        }
                        ssid = extraInfo.endsWith("\"")
                                ? StringHelpers.safeSubstring(1, 0, extraInfo)
                                : extraInfo;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(ssid)) {
            return ((Context) context).getString(R.string.ad_);
        }
        return ssid;
    }

    public final void showWifiConnected(String ssid) {
        statusView.setText(buildStatusText(ssid, true));
        qrImageView.setImageDrawable(resources.getDrawable(R.drawable.l8));
        // -1 is the ARGB int for opaque white.
        turnOnButton.setTextColor(-1);
        turnOnButton.setEnabled(true);
        turnOnButton.setText(R.string.ot);
        hintView.setText(R.string.op);
        addressBlock.setVisibility(View.GONE);
    }

    public final void showWifiOff(boolean anonymous) {
        statusView.setText(buildStatusText(null, false));
        qrImageView.setImageDrawable(resources.getDrawable(R.drawable.l7));
        turnOnButton.setEnabled(true);
        turnOnButton.setText(anonymous ? R.string.ow : R.string.ov);
        hintView.setText(R.string.os);
        addressBlock.setVisibility(View.GONE);
    }

    public final void showServerAddress(FtpServer server, int port) {
        InetAddress address = server.inetAddress;
        // Without an address the Wi-Fi-off view is shown instead, with its button text chosen by
        // server.allowAnonymous.
        if (address == null) {
            showWifiOff(server.allowAnonymous);
            return;
        }
        String url = "ftp://" + address.getHostAddress() + ":" + port + "/";
        String ssid = getWifiSsid();
        statusView.setText(buildStatusText(ssid, true));
        qrImageView.setImageDrawable(resources.getDrawable(R.drawable.l8));
        turnOnButton.setTextColor(-1);
        turnOnButton.setEnabled(true);
        turnOnButton.setText(R.string.ow);
        hintView.setText(((Context) context).getString(R.string.or));
        addressView.setText(url);
        addressBlock.setVisibility(View.VISIBLE);
    }

    public final void startServer() {
        if (serverStarted) {
            return;
        }
        // The flag is set before submitting, so the calls from initView and onResume submit at
        // most once. It is reset only when acquire or execute throws, which lets a later resume
        // retry.
        serverStarted = true;
        try {
            ServerExecutor executor = ServerExecutor.acquire();
            executor.execute((Context) context, new ActionCallback(14, this, executor));
        } catch (Exception e) {
            serverStarted = false;
        }
    }

    public final void toggleServer(boolean autoStart) {
        Context ctx = (Context) context;
        // When false, a ServerToggleRunnable is submitted only if the context is non-null, and
        // failures are printed. When true, the saved user name, password, root directory and port
        // are passed to a ServerStartRunnable, and failures are ignored.
        if (autoStart == false) {
            if (ctx != null) {
                try {
                    ServerExecutor executor = ServerExecutor.acquire();
                    executor.execute(ctx, new ServerToggleRunnable(8, this, executor, ctx));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppSettings.getInstance().getClass();
            String savedPassword = AppSettings.getPassword();
            // The user name is null if key_ftp_svr_user has never been saved.
            String username = PrefsUtil.getPreferences(App.p).getString("key_ftp_svr_user", null);
            String rootDir = AppSettings.getRootDir();
            int port = AppSettings.getPort();
            try {
                ServerExecutor executor = ServerExecutor.acquire();
                executor.execute(ctx, new ServerStartRunnable(this, executor, username, savedPassword, port, rootDir));
            } catch (Exception e2) {
            }
        }
    }

    @Override
    public final String getScheme() {
        return "remote://";
    }

    @Override
    public final void initView() {
        Context ctx = (Context) context;
        resources = ctx.getResources();
        listView.setVisibility(View.GONE);
        // The content is inflated without a parent and added where the list view was, with both
        // dimensions -1 (MATCH_PARENT). The parent is read before the list view is removed,
        // because getParent() returns null afterwards.
        contentView = LayoutInflater.from(ctx).inflate(R.layout.f0, null);
        ViewGroup parent = (ViewGroup) listView.getParent();
        parent.addView(contentView, new ViewGroup.LayoutParams(-1, -1));
        parent.removeView(listView);
        ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        qrImageView = (ImageView) contentView.findViewById(R.id.image);
        qrImageView.setImageDrawable(resources.getDrawable(R.drawable.l7));
        statusView = (TextView) contentView.findViewById(R.id.wifi_status);
        statusView.setText(buildStatusText(null, false));
        hintView = (TextView) contentView.findViewById(R.id.hint);
        turnOnButton = (TextView) contentView.findViewById(R.id.turn_on);
        turnOnButton.setOnClickListener(new TurnOnClickListener(this));
        addressBlock = contentView.findViewById(R.id.remote_path_indicator);
        addressView = (TextView) contentView.findViewById(R.id.remote_address);
        addressBlock.setVisibility(View.GONE);
        contentView.findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));
        addressBlock.setOnLongClickListener(new PathLongClickListener(this, 0));
        addressReceiver = new AddressReceiver(this, 6);
        IntentFilter filter = new IntentFilter("com.caldevia.file.manager.action.FTP_SERVER_ADDRESS_CHANGED");
        WindowUtils.registerReceiver(ctx, addressReceiver, filter, 2);
        // Runs last, after every widget the show methods write to has been looked up.
        startServer();
    }

    @Override
    public final void onItemClick(DataBuffer item, TypeValueMap map) {
        // The item and map are ignored; the page only reports itself to tabListener.onPageAction
        // with true, when a listener is set.
        if (tabListener != null) {
            tabListener.onPageAction(this, true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that and any other failure are ignored.
        try {
            ((Context) context).unregisterReceiver(addressReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // serverStarted keeps this call from submitting a second start after initView has already
        // started the server.
        startServer();
    }
}
