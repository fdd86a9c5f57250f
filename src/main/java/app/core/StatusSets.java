/*
 * Holds two immutable string sets, one of statuses counted as verified and one of inactive
 * statuses.
 */
package app.core;

import java.util.Set;

public abstract class StatusSets {

    public static final Set VERIFIED_STATUSES = kotlin.collections.SetsKt.setOf(new String[]{"VERIFIED", "NOT_FOUND_CONFIRMED"});

    public static final Set INACTIVE_STATUSES = kotlin.collections.SetsKt.setOf(new String[]{"EXPIRED", "ON_HOLD", "PAUSED", "REVOKED"});

}
