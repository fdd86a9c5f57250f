package app.core;

import android.content.pm.PackageInstaller;

import com.github.selledor.XapkActivity;

import java.io.File;
import java.io.IOException;

/**
 * Installs the APK files unpacked from an XAPK into outputDir in one installer session: mode 0
 * for a split app (several APKs), mode 1 for a single APK. The session is committed through the
 * install screen, which receives the result.
 */
public final class ApkInstallAction extends InstallAction {
    public final File outputDir;
    public final int mode;

    public ApkInstallAction(String sourcePath, File outputDir, int mode) {
        super(sourcePath);
        this.outputDir = outputDir;
        this.mode = mode;
    }

    @Override
    public void start(XapkActivity activity, String sourcePath) {
        PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        PackageInstaller.Session session = null;
        try {
            int sessionId = installer.createSession(params);
            session = installer.openSession(sessionId);
            File[] files = outputDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && file.getName().endsWith(".apk")) {
                        XapkActivity.writeApkToSession(file.getAbsolutePath(), session);
                        if (mode == 1) {
                            break;
                        }
                    }
                }
            }
            activity.installSession = session;
            activity.runOnUiThread(activity::commitSession);
        } catch (IOException e) {
            if (session != null) {
                session.abandon();
            }
            activity.runOnUiThread(new XapkActivityAction(activity, 3));
        }
    }
}
