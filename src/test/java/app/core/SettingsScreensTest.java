package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.caldevia.file.manager.R;
import com.google.android.material.textfield.TextInputLayout;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceHideActivity;
import com.vallenix.fileexplorer.feature.activity.AdbGuideActivity;
import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;
import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;
import com.vallenix.fileexplorer.feature.activity.AceUsbActivity;
import com.vallenix.fileexplorer.feature.setting.SettingBuiltInFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The settings screen, opened from the drawer, and its password dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AceSettingActivity screen;

    /** The drawer's Settings entry (group 9) opens the settings screen. */
    private SettingsFragment settings() {
        ShadowEnvironment.addExternalDir("emulated");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LeftMenuAdapter menu = main.navigationMenu.menuAdapter;
        menu.getGroupView(menu.indexOfGroup(9), false, null, null).performClick();
        screen = Robolectric.buildActivity(AceSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        return (SettingsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The USB prompt and the built-in viewers switch their activities off; hidden files show; the theme row holds no password fields. */
    @Test
    public void switchesChangeWhatTheyStandFor() {
        SettingsFragment settings = settings();
        assertNull(android.view.LayoutInflater.from(app).inflate(settings.previewSizePref.getLayoutResource(), null).findViewById(R.id.code_new_passwd_row));
        PackageManager packages = app.getPackageManager();
        settings.findPreference("key_show_otg_prompt").performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packages.getComponentEnabledSetting(new ComponentName(app, AceUsbActivity.class)));
        settings.findPreference("key_hidden_files").performClick();
        assertTrue(AceSettingActivity.isHiddenFilesShown());

        settings.findPreference("key_pref_built_in_apps").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingBuiltInFragment builtIn = (SettingBuiltInFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        builtIn.findPreference("key_built_in_pdf_reader").performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                packages.getComponentEnabledSetting(new ComponentName(app, "com.github.solvolix.ui.book.read.PdfActivity")));
    }

    /** Settings' ADB guide opens the helper app's five setup steps. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void adbGuideShowsItsSteps() throws Exception {
        settings().findPreference("key_pref_adb_guide").performClick();
        AdbGuideActivity guide = Robolectric.buildActivity(AdbGuideActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.og, "5"), ((android.widget.TextView) guide.findViewById(R.id.adb_guide_step_5)).getText().toString());
        BrowseTest.shot(guide.getWindow(), "adb-guide");
    }

    private static MaterialDialog confirm(String first, String second) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.code_new_passwd_row)).getEditText().setText(first);
        ((TextInputLayout) dialog.findViewById(R.id.code_confirm_passwd_row)).getEditText().setText(second);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        return dialog;
    }

    private static CharSequence error(MaterialDialog dialog, int row) {
        return ((TextInputLayout) dialog.findViewById(row)).getError();
    }

    /** The start password is set when both fields agree, kept encrypted, and turned off only with it. */
    @Test
    public void startPasswordIsSetAndTurnedOff() {
        SettingsFragment settings = settings();
        settings.startPsdPref.performClick();
        MaterialDialog dialog = confirm("1234", "12345");
        assertEquals(settings.getString(R.string.zo), error(dialog, R.id.code_confirm_passwd_row));
        assertTrue(dialog.isShowing());
        confirm("1234", "1234");
        assertFalse(dialog.isShowing());
        assertEquals("1234", AppSettings.getLockPassword());
        assertNotEquals("1234", PrefsUtil.getPreferences(app).getString("key_start_psd", null));
        assertTrue(App.instance.startPasswordEnabled);
        assertTrue(settings.startPsdPref.isChecked());

        settings.startPsdPref.performClick();
        dialog = confirm("4321", "");
        assertEquals(settings.getString(R.string.yz), error(dialog, R.id.code_new_passwd_row));
        assertTrue(settings.startPsdPref.isChecked());
        confirm("1234", "");
        assertFalse(settings.startPsdPref.isChecked());
        assertFalse(App.instance.startPasswordEnabled);
    }

    private static MaterialDialog unlock(String password) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.code_new_passwd_row)).getEditText().setText(password);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        return dialog;
    }

    /** With both locks on, the next start asks for the password (Cancel leaves), and the hidden list opens only with it. */
    @Test
    public void locksAskForThePassword() {
        VariantHolder2.passwordDialogHolder = null;
        AppSettings.setLockPassword("1234");
        PrefsUtil.getPreferences(app).edit().putBoolean("enable_start_psd", true).putBoolean("enable_hided_psd", true).commit();
        App.instance.onCreate();
        ShadowEnvironment.addExternalDir("emulated");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.NEGATIVE).performClick();
        assertTrue(main.isFinishing());

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MaterialDialog lock = unlock("4321");
        assertEquals(main.getString(R.string.yz), error(lock, R.id.code_new_passwd_row));
        assertTrue(lock.isShowing());
        unlock("1234");
        assertFalse(lock.isShowing() || main.isFinishing());
        HiddenListHelper.open(main);
        assertNull(shadowOf(main).getNextStartedActivity());
        unlock("1234");
        assertEquals(AceHideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Settings > About > Feedback opens a mail to the support address, its subject "Feedback". */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aboutFeedbackOpensAMail() throws Exception {
        settings().findPreference("key_pref_about").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BrowseTest.shot(screen.getWindow(), "about");
        ((androidx.preference.PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentById(R.id.container))
                .findPreference("key_about_feedback").performClick();
        android.content.Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals("mailto:feedback@support.example", mail.getDataString());
        assertEquals("Feedback", mail.getStringExtra(android.content.Intent.EXTRA_SUBJECT));
    }

    /** When restores keep finding nothing, the support dialog's Contact support mails a restore request. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void failedRestoresOfferTheRestoreRequestMail() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        AceSubscriptionActivity page = Robolectric.buildActivity(AceSubscriptionActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            page.restorePurchases();
            for (int j = 0; j < 300 && page.restoreInProgress; j++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        MaterialDialog support = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(support, WhichButton.NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog request = (MaterialDialog) ShadowDialog.getLatestDialog();
        TextInputLayout email = request.findViewById(R.id.premium_restore_email_row);
        email.getEditText().setText("me@mail");
        DialogActionExtKt.getActionButton(request, WhichButton.POSITIVE).performClick();
        assertTrue(request.isShowing() && email.getError() != null);
        email.getEditText().setText("me@mail.example");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        BrowseTest.shot(request.getWindow(), "restore-request");
        DialogActionExtKt.getActionButton(request, WhichButton.POSITIVE).performClick();
        android.content.Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals("mailto:support@vendor.example", mail.getDataString());
        assertTrue(mail.getStringExtra(android.content.Intent.EXTRA_TEXT).contains("me@mail.example"));
        assertFalse(request.isShowing());
    }
}
