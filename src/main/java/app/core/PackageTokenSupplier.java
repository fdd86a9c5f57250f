/*
 * Supplies a value by mode: mode 0 always throws, and any other mode builds a 12-character string
 * from key bytes and the app's package name, read with the shared default charset.
 */
package app.core;

import android.content.Context;

import com.vallenix.fileexplorer.App;

public final class PackageTokenSupplier implements LazySupplier {
    public final int switching_field;

    public PackageTokenSupplier(Object obj, int which) {
        this.switching_field = which;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // Mode 0 has no value to supply, so invoking it fails.
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
            default:
                Context context = App.p;
                context.getClass();
                byte[] key = ItemBridge.keyData;
                String packageName = context.getPackageName();
                int length = packageName.length();
                // XOR the first 12 key bytes with the package name, repeating it as needed
                byte[] result = new byte[12];
                // Needs at least 12 key bytes; a 5-character package name is read at indexes 0-4,
                // 0-4, 0-1.
                for (int i = 0; i < 12; i++) {
                    result[i] = (byte) (key[i] ^ packageName.charAt(i % length));
                }
                return new String(result, TextCharsets.defaultCharset);
        }
    }
}
