/*
 * Reacts to a compound button being toggled, with the action chosen by the kind fixed at
 * construction. Kind 0 starts a TaskDispatcher thread when checked; when unchecked it starts a
 * BackgroundTask thread, turns the AppSettings flag off and clears RootChecker.running. Any other
 * kind clears the file cache, stores the checked state under "key_show_nomedia", tells App about
 * the change, and resets "key_show_nomedia_should_open" to false.
 */
package app.core;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.vallenix.fileexplorer.App;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged: 0 for the toggle handled by the first case, and any
     * other value for the nomedia preference.
     */
    public final int kind;
    public final LeftMenuAdapter owner;

    public CheckedChangeHandler(LeftMenuAdapter bookmarkHost, int i) {
        this.kind = i;
        this.owner = bookmarkHost;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        LeftMenuAdapter bookmarkHost = this.owner;
        switch (this.kind) {
            case 0:
                if (isChecked) {
                    Thread thread = new Thread(new TaskDispatcher(15, bookmarkHost, compoundButton));
                    thread.start();
                } else {
                    // Turning the toggle off starts the background task before the flags are
                    // cleared, so the cleared state is set on this thread without waiting for that
                    // task.
                    new Thread(new BackgroundTask(14)).start();
                    AppSettings.getInstance().getClass();
                    AppSettings.setEnabled(false);
                    RootChecker.running = false;
                }
                return;
            default:
                FileUtils2.clearCache();
                bookmarkHost.settings.getClass();
                // The cache is cleared before the preference is written, so the next listing is
                // built fresh under the new setting.
                SharedPreferences.Editor editor = PrefsUtil.get(App.instance).edit();
                editor.putBoolean("key_show_nomedia", isChecked);
                editor.apply();
                // apply() updates the in-memory preferences at once, so the App sees the new value
                // when it is notified here.
                App.instance.onPreferenceChanged(isChecked, "key_show_nomedia");
                SharedPreferences.Editor editor2 = PrefsUtil.get(App.instance).edit();
                // Any toggle of this switch, on or off, resets the should-open flag to false.
                editor2.putBoolean("key_show_nomedia_should_open", false);
                editor2.apply();
                return;
        }
    }
}
