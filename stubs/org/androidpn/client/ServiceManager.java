/*
 * Stand-in for the androidpn push client (not served by any registry; its push server can't be
 * had): it starts the app's NotificationService and hands it the notification icon.
 */
package org.androidpn.client;

import android.content.Context;
import android.content.Intent;

public class ServiceManager {
    public static final String NOTIFICATION_ICON = "NOTIFICATION_ICON";
    private final Context context;
    private int notificationIcon;

    public ServiceManager(Context context) {
        this.context = context;
    }

    public void setNotificationIcon(int iconId) {
        notificationIcon = iconId;
    }

    public void startService() {
        Intent intent = new Intent(context, NotificationService.class);
        intent.putExtra(NOTIFICATION_ICON, notificationIcon);
        context.startService(intent);
    }
}
