/*
 * Runs one of several deferred UI actions chosen by an integer code, with a boolean that picks
 * between two outcomes in each case. Code 0 continues or closes the analysis screen, 1 resumes
 * scanning or closes the trash-clean screen, 2 updates an audio player's skip-silence setting, 3
 * opens a permission screen through a launcher, and any other code opens permission or app
 * settings from a FragmentActivity. Each case casts target without checking, so its type must
 * match the code.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.github.lorvono.space.AceTrashCleanActivity;

public final class DeferredActionRunnable implements Runnable {
   /**
    * Selects the case in run and so also the type target is cast to.
    */
   public final int action;
   public final Object target;
   public final boolean flag;

   /**
    * The two constructors differ only in parameter order and store the same three fields.
    */
   public DeferredActionRunnable(Object target, boolean flag, int action) {
      this.action = action;
      this.target = target;
      this.flag = flag;
   }

   public DeferredActionRunnable(boolean flag, Object target, int action) {
      this.action = action;
      this.flag = flag;
      this.target = target;
   }

   @Override
   public final void run() {
      int action = this.action;
      Object resolved = null;
      Object target = this.target;
      boolean flag = this.flag;
        switch (action) {
            case 0: {
                final AceAnalyzeActivity aceAnalyzeActivity = (AceAnalyzeActivity) target;
                // True builds the presenter and starts loading currentPath; false closes the
                // screen.
                if (flag) {
                    aceAnalyzeActivity.analysisPresenter = new AnalyzeResultLoader(aceAnalyzeActivity, aceAnalyzeActivity.recyclerView);
                    aceAnalyzeActivity.analysisPresenter.loadPath(aceAnalyzeActivity.currentPath);
                } else {
                    int requestCode = AceAnalyzeActivity.DEFAULT_REQUEST;
                    aceAnalyzeActivity.finish();
                }
                return;
            }
            case 1: {
                final AceTrashCleanActivity aceTrashCleanActivity = (AceTrashCleanActivity) target;
                int defaultMode = AceTrashCleanActivity.defaultMode;
                // No work is done once the activity is finishing or destroyed, so a late run does
                // not touch a screen that is going away.
                if (!aceTrashCleanActivity.isFinishing() && !aceTrashCleanActivity.isDestroyed()) {
                    if (flag) {
                        aceTrashCleanActivity.currentFragment.scanOnStart = true;
                        aceTrashCleanActivity.currentFragment.resumeScanIfNeeded();
                    } else {
                        aceTrashCleanActivity.finish();
                    }
                }
                return;
            }
            case 2: {
                final AudioEventDispatcher dispatcher = (AudioEventDispatcher) target;
                final PlayerComponentListener componentListener = dispatcher.listener;
                final String tag = ResourceStrings.TAG;
                final AudioPlayerState player = componentListener.player;
                // Only a real change is stored and broadcast; passing the current value sends no
                // event, so listeners hear each change once.
                if (player.skipSilenceEnabled != flag) {
                    player.skipSilenceEnabled = flag;
                    player.listeners.sendEvent(23, listener -> listener.onSkipSilenceEnabledChanged(flag));
                    return;
                }
                return;
            }
            case 3: {
                final PermissionSettingsHelper helper = (PermissionSettingsHelper) target;
                if (flag) {
                    final Context context = helper.context;
                    // With flag true a security-center permission editor is tried first;
                    // resolveActivity returns null when no installed app handles it, and the code
                    // then falls back to this package's app-details settings page.
                    final Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"));
                    intent.putExtra("extra_pkgname", context.getPackageName());
                    // FLAG_ACTIVITY_NEW_TASK is needed because the start may
                    // come from a non-activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        resolved = intent;
                    }
                    final Intent intent2 = (Intent) resolved;
                    if (intent2 == null) {
                        final Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent3.setData(Uri.parse("package:" + context.getPackageName()));
                        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        resolved = intent3;
                    } else {
                        resolved = intent2;
                    }
                } else {
                    // With flag false the app-details page is used directly.
                    final Context context = helper.context;
                    final Intent intent4 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent4.setData(Uri.parse("package:" + context.getPackageName()));
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    resolved = intent4;
                }
                // Every branch above leaves a non-null intent in resolved, so launch always
                // receives one.
                helper.launcher.launch((Intent) resolved);
                return;
            }
            default: {
                final FragmentActivity fragmentActivity = (FragmentActivity) target;
                if (flag) {
                    fragmentActivity.getClass();
                    // Each attempt is wrapped so a failing startActivity falls through to the
                    // next: the permission editor with an extra permission, the same editor by
                    // action and class name, the app-details page, and finally the general
                    // settings screen.
                    try {
                        final Intent intent5 = new Intent();
                        intent5.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"));
                        intent5.putExtra("extra_pkgname", fragmentActivity.getPackageName());
                        intent5.putExtra("extra_permission", "com.android.permission.GET_INSTALLED_APPS");
                        intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        fragmentActivity.startActivity(intent5);
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                        try {
                            final Intent intent6 = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            intent6.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                            intent6.putExtra("extra_pkgname", fragmentActivity.getPackageName());
                            intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            fragmentActivity.startActivity(intent6);
                        } catch (Exception ex3) {
                            ex3.printStackTrace();
                            try {
                                final Intent intent7 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent7.setData(Uri.fromParts("package", fragmentActivity.getPackageName(), (String) null));
                                intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                fragmentActivity.startActivity(intent7);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                try {
                                    // Rethrowing and catching at once routes the third failure
                                    // into the last fallback, which is not guarded, so a failure
                                    // there leaves run.
                                    throw ex;
                                } catch (Exception ex4) {
                                    ex4.printStackTrace();
                                    fragmentActivity.startActivity(new Intent("android.settings.SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            }
                        }
                    }
                    return;
                }
                // With flag false the app-details page opens directly, without
                // FLAG_ACTIVITY_NEW_TASK.
                fragmentActivity.getClass();
                final Intent intent8 = new Intent();
                intent8.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent8.setData(Uri.parse("package:" + fragmentActivity.getPackageName()));
                fragmentActivity.startActivity(intent8);
            }
        }
   }
}
