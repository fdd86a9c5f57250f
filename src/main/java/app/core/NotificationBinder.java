package app.core;

import android.os.Binder;

import com.vallenix.fileexplorer.ui.notification.AceNotificationBindService;

// The notification service's local binder: hands the bound client the service itself
public final class NotificationBinder extends Binder {

    public final AceNotificationBindService service;

    public NotificationBinder(AceNotificationBindService service) {
        this.service = service;
    }
}
