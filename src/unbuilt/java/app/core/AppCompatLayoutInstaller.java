/*
 * Sets up AppCompat for an activity. It installs the delegate as the LayoutInflater factory when
 * none is set, then calls the activity's field chain with the key "androidx:appcompat". Finally it
 * calls onCreate on the host.
 */
package app.core;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

public final class AppCompatLayoutInstaller implements LayoutInitializer {
    public final AppCompatActivity activity;

    public AppCompatLayoutInstaller(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override
    public final void initialize() {
        AppCompatActivity appCompatActivity = this.activity;
        // The returned host is cast to AppCompatDelegate; any other type throws
        // ClassCastException.
        FragmentHost host = appCompatActivity.N();
        AppCompatDelegate appCompatDelegate = (AppCompatDelegate) host;
        LayoutInflater inflater = LayoutInflater.from(appCompatDelegate.context);
        // A LayoutInflater takes its factory only once and throws IllegalStateException on a
        // second set, so an existing factory is left in place.
        if (inflater.getFactory() == null) {
            inflater.setFactory2(appCompatDelegate);
        } else {
            inflater.getFactory2();
        }
        appCompatActivity.e.b.a("androidx:appcompat");
        host.onCreate();
    }
}
