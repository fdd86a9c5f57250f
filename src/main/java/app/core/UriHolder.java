/*
 * Value wrapper whose equality and hash rest only on a Uri taken from a ServiceRef.
 */
package app.core;

import android.net.Uri;

public final class UriHolder {

    public final Uri uri;

    static {
        // Reading the shared constant makes its holder initialize before this class.
        final String unused = CommonConstants.defaultString;
    }

    /**
     * Integer.toString(0, 36) yields "0".
     */
    public static final String FIELD_INDEX = Integer.toString(0, 36);

    public UriHolder(final ServiceRef parcel) {
        this.uri = parcel.uri;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            return other instanceof UriHolder && this.uri.equals(((UriHolder) other).uri);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses only uri, which matches equals, so equal holders hash alike.
        return this.uri.hashCode() * 31;
    }
}
