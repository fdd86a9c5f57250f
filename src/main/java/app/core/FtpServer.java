/*
 * Holds the settings and live counters of one FTP server and starts or winds down its accept
 * thread as sessions come and go. The constructor and setInfo apply the same rules to the
 * credentials and root directory. acquireActive, acquirePassive, releaseActive and releasePassive
 * change the two session counts under lock. The first acquire while no accept thread is recorded
 * resets the byte totals and starts a new FtpAcceptThread. When both counts fall to zero, the
 * server is marked stopped and the thread reference is dropped, so the next acquire starts a fresh
 * thread. The listener, if set, is told the counts after every change.
 */
package app.core;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

public final class FtpServer {
    /**
     * Shared instance read by getInstance; stays null until something assigns it.
     */
    public static FtpServer ftpServer;
    /**
     * Active and passive session counts; change them only while holding lock, since the start and
     * stop decisions read both together.
     */
    public int activeCount = 0;
    /**
     * Null means no accept thread is recorded; the next acquire starts one.
     */
    public FtpAcceptThread acceptThread = null;
    public boolean anonymous = false;
    public long bytesIn = 0L;
    public long bytesOut = 0L;
    /**
     * Volatile, so a value written on one thread is seen by readers on other threads without
     * taking lock.
     */
    public volatile InetAddress inetAddress = null;
    public FtpStatusListener listener = null;
    /**
     * Guards both session counts, acceptThread, stopped and the byte totals reset on start.
     */
    public final Object lock = new Object();
    public String password = null;
    public int passiveCount = 0;
    public int port = 21;
    public String rootDir = null;
    public ServerSocket serverSocket = null;
    public int timeoutMs = 2000;
    public String username = null;

    public static boolean enabled;
    public static String charset = "UTF-8";
    public static boolean rootFallback;
    public boolean allowAnonymous = false;
    public boolean stopped = false;

    /**
     * Anonymous only when both the username and the password are null or empty. A root path that
     * is null, missing or not a directory falls back to "/sdcard". The root "/" is stored as ""
     * and "/mnt/usb" is kept as given.
     */
    public FtpServer(int i2, String str, String str2, String str3) {
        boolean z = false;
        String str4 = "/sdcard";
        this.username = str;
        this.password = str2;
        this.port = i2;
        if (str == null || str.length() == 0) {
            String str5 = this.password;
            if (str5 == null || str5.length() == 0) {
                z = true;
            }
        }
        this.anonymous = z;
        if (str3 == null) {
            str3 = "/sdcard";
        }
        File file = new File(str3);
        if (file.exists() && file.isDirectory()) {
            str4 = str3;
        }
        if (str4.equals("/")) {
            this.rootDir = "";
        } else if (str4.endsWith("/")) {
            // drop the trailing slash
            this.rootDir = StringHelpers.removeChars(1, 0, str4);
        } else {
            this.rootDir = str4;
        }
    }

    /**
     * Synchronized on the class and returns the static field, which may be null.
     */
    public static synchronized FtpServer getInstance() {
        return ftpServer;
    }

    /**
     * Applies the constructor's rules again so that an existing instance can take new credentials,
     * a new port and a new root.
     */
    public final void setInfo(int i2, String str, String str2, String str3) {
        String str4 = "/sdcard";
        this.username = str;
        this.password = str2;
        this.port = i2;
        this.anonymous = (str == null || str.length() == 0) && (str2 == null || str2.length() == 0);
        if (str3 == null) {
            str3 = "/sdcard";
        }
        File file = new File(str3);
        if (file.exists() && file.isDirectory()) {
            str4 = str3;
        }
        if (str4.equals("/")) {
            this.rootDir = "";
        } else if (str4.endsWith("/")) {
            // drop the trailing slash
            this.rootDir = StringHelpers.removeChars(1, 0, str4);
        } else {
            this.rootDir = str4;
        }
    }

    /**
     * The count is lowered before the check. For example, active 1 and passive 0 become 0 and 0,
     * which sets stopped and clears acceptThread. The listener then receives (0, 0).
     */
    public final void releaseActive() {
        synchronized (this.lock) {
            int i2 = this.activeCount - 1;
            this.activeCount = i2;
            int passive = this.passiveCount;
            if (passive == 0 && i2 == 0) {
                this.stopped = true;
                this.acceptThread = null;
            }
            FtpStatusListener statusListener = this.listener;
            if (statusListener != null) {
                statusListener.onSessionCountChanged(i2, passive);
            }
        }
    }

    /**
     * Coming from no thread, the listener first sees (0, 0) for the reset and then the new counts,
     * for example (1, 0).
     */
    public final void acquireActive() {
        synchronized (this.lock) {
            this.activeCount++;
            if (this.acceptThread == null) {
                this.stopped = false;
                this.bytesIn = 0L;
                this.bytesOut = 0L;
                FtpStatusListener statusListener = this.listener;
                if (statusListener != null) {
                    statusListener.onSessionCountChanged(0, 0);
                }
                FtpAcceptThread ftpAcceptThread = new FtpAcceptThread(this, 0);
                this.acceptThread = ftpAcceptThread;
                ftpAcceptThread.start();
            }
            FtpStatusListener statusListener2 = this.listener;
            if (statusListener2 != null) {
                statusListener2.onSessionCountChanged(this.activeCount, this.passiveCount);
            }
        }
    }

    /**
     * Passive twin of releaseActive; it stops only when the active count is also zero.
     */
    public final void releasePassive() {
        synchronized (this.lock) {
            int i2 = this.passiveCount - 1;
            this.passiveCount = i2;
            if (i2 == 0 && this.activeCount == 0) {
                this.stopped = true;
                this.acceptThread = null;
            }
            FtpStatusListener statusListener = this.listener;
            if (statusListener != null) {
                statusListener.onSessionCountChanged(this.activeCount, i2);
            }
        }
    }

    /**
     * Passive twin of acquireActive; either kind of first session starts the single shared accept
     * thread.
     */
    public final void acquirePassive() {
        synchronized (this.lock) {
            this.passiveCount++;
            if (this.acceptThread == null) {
                this.stopped = false;
                this.bytesIn = 0L;
                this.bytesOut = 0L;
                FtpStatusListener statusListener = this.listener;
                if (statusListener != null) {
                    statusListener.onSessionCountChanged(0, 0);
                }
                FtpAcceptThread ftpAcceptThread = new FtpAcceptThread(this, 0);
                this.acceptThread = ftpAcceptThread;
                ftpAcceptThread.start();
            }
            FtpStatusListener statusListener2 = this.listener;
            if (statusListener2 != null) {
                statusListener2.onSessionCountChanged(this.activeCount, this.passiveCount);
            }
        }
    }
}
