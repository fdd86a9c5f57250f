package app.core;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks a Cast message namespace ("urn:x-cast:" and a suffix, at most 128 characters);
 * allowedPattern matches a namespace that needs no escaping in a category string.
 */
public final class NamespaceValidator {
    public static final Pattern allowedPattern = Pattern.compile("^[A-Za-z0-9_.:-]*$");

    public static void validate(String namespace) {
        if (TextUtils.isEmpty(namespace)) {
            throw new IllegalArgumentException("Namespace cannot be null or empty");
        }
        if (namespace.length() > 128) {
            throw new IllegalArgumentException("Invalid namespace length");
        }
        if (!namespace.startsWith("urn:x-cast:")) {
            throw new IllegalArgumentException("Namespace must begin with the prefix \"urn:x-cast:\"");
        }
        if (namespace.length() == 11) {
            throw new IllegalArgumentException("Namespace must begin with the prefix \"urn:x-cast:\" and have non-empty suffix");
        }
    }
}
