/*
 * Lazily reads one value from a detail fragment's argument bundle, chosen by argType. Type 0
 * yields the int under EXTRA_TYPE and any other type yields the package-name string. A missing
 * bundle gives 0 or the empty string, so invoke never returns null.
 */
package app.core;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import com.vallenix.apk.libchecker.BaseDetailFragment;

public final class ArgumentSupplier implements LazySupplier {
    public final int argType;
    public final BaseDetailFragment fragment;

    public ArgumentSupplier(BaseDetailFragment fragment, int argType) {
        this.argType = argType;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.argType;
        Fragment fragment = this.fragment;
        // Any argType other than 0, not only 1, falls through to the package-name branch.
        switch (i) {
            case 0:
                BaseBundle arguments = fragment.getArguments();
                if (arguments != null) {
                    return Integer.valueOf(arguments.getInt("EXTRA_TYPE"));
                }
                return 0;
            default:
                String str = null;
                BaseBundle arguments2 = fragment.getArguments();
                if (arguments2 != null) {
                    str = arguments2.getString("android.intent.extra.PACKAGE_NAME");
                }
                return str == null ? "" : str;
        }
    }
}
