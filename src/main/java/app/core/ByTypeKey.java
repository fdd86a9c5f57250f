/*
 * Stateless lookup key. Every instance equals every other, and all instances share one hash, so
 * they all act as the same key.
 */
package app.core;

import java.util.Arrays;

public final class ByTypeKey implements LookupKey {

        @Override
        public final boolean equals(Object other) {
            return other instanceof ByTypeKey;
        }

        @Override
        public final int hashCode() {
            return Arrays.hashCode(new Object[]{ByTypeKey.class});
        }
    }
