/*
 * Foreground service that keeps the FTP server reachable on the local network. It finds a non-VPN
 * IPv4 address on Wi-Fi or Ethernet, writes it into the FtpServer singleton as its bind address,
 * redraws the ongoing notification and broadcasts the address inside the app. onCreate registers
 * the network and tethering listeners. timeoutHandler messages move the notification between icon
 * states, and onDestroy unregisters everything and stops the server.
 */
package com.vallenix.fileexplorer.ftpremote;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.base.BaseService;
import com.vallenix.fileexplorer.feature.activity.AceDialogActivity;
import com.caldevia.file.manager.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;

import app.core.FileUtils;
import app.core.TaskRunnable;
import app.core.FtpServer;
import app.core.FileSizeFormatter;
import app.core.FtpServiceBinder;
import app.core.ActivityRunnable;
import app.core.MediaPositionTracker;
import app.core.WindowUtils;
import app.core.MultiModeNetworkCallback;
import app.core.DefaultLanguages;
import app.core.NetworkUtils;
import app.core.AuthHandler;
import app.core.TetherStateReceiver;
import app.core.NotificationHelper;
import app.core.StringHelpers;

public class RemoteFtpService extends BaseService implements Handler.Callback {
	/**
	 * Retry delays in milliseconds, indexed by retryCount.
	 */
	public static final long[] retryDelays = {500, 1500, 3000};
	/**
	 * Static, and true until onCreate runs, so updateNotification removes rather than posts the
	 * notification while no service is alive.
	 */
	public static boolean stopped = true;
	public final FtpServiceBinder binder = new FtpServiceBinder(this);
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final TaskRunnable retryRunnable = new TaskRunnable(this, 25);
	public int retryCount = 0;
	/**
	 * Current notification state, 0 to 3. Only in state 0 (idle) does an address change redraw the
	 * notification.
	 */
	public int foregroundState = 0;
	public ConnectivityManager connectivityManager;
	public MultiModeNetworkCallback networkCallback;
	public volatile InetAddress serverAddress;

	public TetherStateReceiver apStateReceiver;

	public final AuthHandler timeoutHandler = new AuthHandler(this, 27);
	public final MediaPositionTracker networkStateHandler = new MediaPositionTracker(this);

	/**
	 * Posts its work to the main looper instead of running it on the caller's thread.
	 */
	public static void startServerLater(RemoteFtpService service) {
		service.handler.post(new ActivityRunnable(service, 14));
	}

	/**
	 * Returns the first usable IPv4 address, or null. The network must be Wi-Fi or Ethernet, must
	 * not be a VPN and must carry NOT_VPN; loopback and link-local addresses are skipped. Example:
	 * an IPv6 address, a 169.254 address and a 192.168 address give the 192.168 one.
	 */
	public final Inet4Address getIpv4AddressOf(Network network) {
		if (network == null) return null;
		if (connectivityManager == null) return null;

		NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);
		if (caps == null) return null;
		if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return null;
		if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) return null;
		if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
				&& !caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return null;

		LinkProperties lp = connectivityManager.getLinkProperties(network);
		if (lp == null) return null;

		for (LinkAddress la : lp.getLinkAddresses()) {
			InetAddress addr = la.getAddress();
			if (addr instanceof Inet4Address && !addr.isLoopbackAddress()
					&& !addr.isLinkLocalAddress()) {
				return (Inet4Address) addr;
			}
		}
		return null;
	}

	/**
	 * True when addr is a link address of any VPN network, and false when there is no
	 * ConnectivityManager. Used to reject fallback addresses that sit on a VPN interface.
	 */
	public final boolean isVpnAddress(InetAddress addr) {
		if (connectivityManager == null) return false;

		for (Network network : connectivityManager.getAllNetworks()) {
			NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);
			if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
				LinkProperties lp = connectivityManager.getLinkProperties(network);
				if (lp != null) {
					for (LinkAddress la : lp.getLinkAddresses()) {
						if (addr.equals(la.getAddress())) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public final String describeServer(FtpServer server) {
		InetAddress addr = server.inetAddress;
		if (addr == null) {
			return getResourceText(R.string.a0n) + "...";
		}

		return StringHelpers.appendAndBuild(new StringBuilder().append(getResourceText(R.string.abj))
				.append("ftp://").append(addr.getHostAddress()).append(":"),
				server.port, "/");
	}

	public final String getResourceText(int id) {
		List languages = DefaultLanguages.languages;
		Context context = WindowUtils.getLocalizedContext(this);
		return context.getString(id);
	}

	/**
	 * Resolves now and, on failure, schedules retryRunnable after 500 ms. Any pending retry is
	 * removed and the count reset first, so repeated calls never stack retries; after scheduling,
	 * retryCount is 1.
	 */
	public final InetAddress resolveAddressWithRetry() {
		Handler handler = this.handler;
		TaskRunnable runnable = retryRunnable;
		handler.removeCallbacks(runnable);
		retryCount = 0;
		InetAddress address = resolveCurrentAddress();

		if (address == null) {
			long[] delays = retryDelays;
			int retryIndex = retryCount++;
			handler.postDelayed(runnable, delays[retryIndex]);
		}

		return address;
	}

	/**
	 * Picks an address in this order: the active network, the first Wi-Fi network with a usable
	 * address, the first Ethernet one, then NetworkUtils' local IP unless parsing fails or it sits
	 * on a VPN. It then stores the result, updates the server's bind address and broadcasts when
	 * either changed.
	 */
	public final InetAddress resolveCurrentAddress() {
		InetAddress address = null;
		ConnectivityManager connectivityManager = this.connectivityManager;

		if (connectivityManager != null) {
			Network activeNetwork = connectivityManager.getActiveNetwork();
			address = getIpv4AddressOf(activeNetwork);

			if (address == null) {
				Network[] allNetworks = connectivityManager.getAllNetworks();

				for (Network network : allNetworks) {
					NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);
					if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
						Inet4Address ipv4AddressOf = getIpv4AddressOf(network);
						if (ipv4AddressOf != null) {
							address = ipv4AddressOf;
							break;
						}
					}
				}

				if (address == null) {
					for (Network network : allNetworks) {
						NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);
						if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
							Inet4Address ipv4AddressOf = getIpv4AddressOf(network);
							if (ipv4AddressOf != null) {
								address = ipv4AddressOf;
								break;
							}
						}
					}
				}
			}
		}

		if (address == null) {
			String resolvedAddress = NetworkUtils.getLocalIpAddress();
			if (resolvedAddress != null) {
				try {
					InetAddress inetAddr = InetAddress.getByName(resolvedAddress);

					if (!isVpnAddress(inetAddr)) {
						address = inetAddr;
					}
				} catch (Exception ignored) {
				}
			}
		}

		InetAddress oldServerAddress = serverAddress;
		// Null-safe comparison: null to null is no change, while null to an address or back counts
		// as a change.
		boolean addressChanged = oldServerAddress == null
				? address != null
				: !oldServerAddress.equals(address);
		serverAddress = address;

		FtpServer server = FtpServer.getInstance();
		boolean bindAddressChanged = false;

		if (server != null) {
			// The check and the write happen under the server's monitor, so other code
			// synchronized on the server sees them as one step.
			synchronized (server) {
				InetAddress bindAddress = server.inetAddress;
				boolean shouldUpdate = address != null
						? !address.equals(bindAddress)
						: bindAddress != null;

				if (shouldUpdate) {
					server.inetAddress = address;
					bindAddressChanged = true;
				}
			}
		}

		if (bindAddressChanged) {
			// Only the idle notification is redrawn here; in states 1 to 3, handleMessage sets the
			// text.
			if (foregroundState == 0) {
				updateNotification(0, describeServer(server));
			}
		}

		if (addressChanged || bindAddressChanged) {
			// setPackage keeps the broadcast inside this app. A lost address shows up as a missing
			// ftp_server_address extra.
			Intent intent = new Intent("com.caldevia.file.manager.action.FTP_SERVER_ADDRESS_CHANGED")
					.setPackage(getPackageName());

			if (address != null) {
				intent.putExtra("ftp_server_address", address.getHostAddress());
			}

			sendBroadcast(intent);
		}

		return address;
	}

	/**
	 * Posts the ongoing notification while a server exists and the service is not stopped;
	 * otherwise it removes the notification and resets foregroundState to 0. state picks the small
	 * icon: 0 to 3 map to four drawables, and any other value leaves the icon unset. Every path
	 * uses id 37220010, so each call replaces the last one.
	 */
	public final void updateNotification(int state, String content) {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager == null) return;

		if (FtpServer.getInstance() != null && !stopped) {
			int notificationResourceId;

			if (state == 0) {
				notificationResourceId = R.drawable.l1;
			} else if (state == 1) {
				notificationResourceId = R.drawable.l0;
			} else if (state == 2) {
				notificationResourceId = R.drawable.l2;
			} else if (state == 3) {
				notificationResourceId = R.drawable.l3;
			} else {
				notificationResourceId = 0;
			}

			String tickerText = getResourceText(R.string.a0l);

			Intent intent = new Intent(this, AceDialogActivity.class);
			intent.putExtra("stop_ftp_server", true);
			// Tapping opens AceDialogActivity with stop_ftp_server set. FLAG_UPDATE_CURRENT
			// replaces the extras of an existing intent, and FLAG_IMMUTABLE is required from
			// Android 12.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			Context context = App.instance;
			NotificationHelper notificationCompat = NotificationHelper.from(context);
			NotificationCompat.Builder channelCompat = notificationCompat.createBuilder("notification_others");
			channelCompat.setTicker(tickerText);
			channelCompat.setContentText(content);
			channelCompat.setContentTitle(tickerText);
			channelCompat.setContentIntent(pendingIntent);

			long currentTimeMillis = System.currentTimeMillis();
			channelCompat.setWhen(currentTimeMillis);
			channelCompat.setOngoing(true);

			if (notificationResourceId != 0) {
				channelCompat.setSmallIcon(notificationResourceId);
			}

			Notification notification = channelCompat.build();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				startForeground(37220010, notification);
			} else {
				notificationManager.notify(37220010, notification);
			}
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			this.stopForeground(true);
		} else {
			notificationManager.cancel(37220010);
		}
		foregroundState = 0;
	}

	/**
	 * Disables and clears the static server and closes its listening socket, so pending accepts
	 * end. It then removes the notification and runs FileUtils.cleanup; errors along the way are
	 * ignored, so cleanup always runs.
	 */
	public final void stopServer() {
		FtpServer.rootFallback = true;
		FtpServer server = FtpServer.ftpServer;

		if (server != null) {
			FtpServer.enabled = false;
			ServerSocket socket = server.serverSocket;
			DecimalFormat decimalFormat = FileSizeFormatter.decimalFormat;

			if (socket != null) {
				try {
					socket.close();
				} catch (Throwable ignored) {
				}
			}

			FtpServer.ftpServer = null;
		}

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				stopForeground(true);
			} else {
				NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				service.cancel(37220010);
			}
		} catch (Exception ignored) {
		}

		foregroundState = 0;
		FileUtils.cleanup();
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public final void onCreate() {
		stopped = false;

		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivityManager != null) {
			networkCallback = new MultiModeNetworkCallback(this, 4);

			try {
				// Several transport types in one request match a network that has any of them, so
				// this covers Wi-Fi or Ethernet networks that are not VPNs.
				NetworkRequest request = new NetworkRequest.Builder()
						.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
						.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
						.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
						.build();

				connectivityManager.registerNetworkCallback(request, networkCallback);
			} catch (RuntimeException ignored) {
				networkCallback = null;
			}
		}

		apStateReceiver = new TetherStateReceiver(this, 12);

		// Hotspot and tethering broadcasts go to apStateReceiver. A failed registration likewise
		// leaves it null.
		IntentFilter filter = new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED");
		filter.addAction("android.net.conn.TETHER_STATE_CHANGED");

		try {
			WindowUtils.registerReceiverCompat(this, apStateReceiver, filter, 2);
		} catch (RuntimeException ignored) {
			apStateReceiver = null;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			FtpServer server = FtpServer.getInstance();
			String notificationText;

			if (server == null) {
				notificationText = getResourceText(R.string.a0n) + "...";
			} else {
				notificationText = describeServer(server);
			}

			updateNotification(0, notificationText);
		}
	}

	@Override
	public final void onDestroy() {
		// Set first, so any later updateNotification call takes its removal path.
		stopped = true;

		handler.removeCallbacks(retryRunnable);

		if (connectivityManager != null && networkCallback != null) {
			try {
				connectivityManager.unregisterNetworkCallback(networkCallback);
			} catch (RuntimeException ignored) {
			}
			networkCallback = null;
		}

		if (apStateReceiver != null) {
			try {
				unregisterReceiver(apStateReceiver);
			} catch (RuntimeException ignored) {
			}
			apStateReceiver = null;
		}

		FtpServer server = FtpServer.getInstance();

		if (server != null) {
			server.listener = null;
		}

		// Pending state messages are dropped, so handleMessage cannot redraw the notification
		// after the service stops.
		timeoutHandler.removeMessages(1);
		timeoutHandler.removeMessages(2);
		stopServer();
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed; the intent is
		// never read here.
		stopped = false;
		return START_STICKY;
	}

	@Override
	public final void onTimeout(int startId, int fgsType) {
		super.onTimeout(startId, fgsType);
		// Called when the system's time limit for the foreground service type runs out. stopSelf
		// leads to onDestroy, which stops the server.
		stopSelf();
	}

	/**
	 * timeoutHandler's messages: 1 carries a new server state in arg1 (0 to 3, as updateNotification
	 * draws them); 2 returns the notification to the idle state.
	 */
	@Override
	public final boolean handleMessage(Message msg) {
		// Returns false, leaving the message unhandled, when no server exists. Example: what 1
		// with arg1 2 sets state 2, and any other what sets 0; the notification is then rebuilt
		// with the matching icon.
		FtpServer server = FtpServer.getInstance();
		if (server == null) {
			return false;
		}
		int state = msg.what == 1 ? msg.arg1 : 0;
		foregroundState = state;
		updateNotification(state, describeServer(server));
		return true;
	}
}
