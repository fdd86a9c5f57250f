/*
 * Notification style that sets the platform DecoratedCustomViewStyle on the Notification.Builder
 * held in menuState.b. getErrorMessage returns the compat style's class name.
 */
package app.core;

import android.app.Notification;

public final class DecoratedCustomViewStyleCompat extends NotificationStyle {
    @Override
    public final void applyStyle(final MenuState menuState) {
        ((Notification.Builder)menuState.b).setStyle(NotificationStyles.decoratedCustomViewStyle());
    }

    @Override
    public final String getErrorMessage() {
        return "androidx.core.app.NotificationCompat$DecoratedCustomViewStyle";
    }

    public DecoratedCustomViewStyleCompat(final int n) {
        super(n);
    }
}
