/*
 * Stand-in for the androidpn push client (not served by any registry; its push server can't be
 * had): the service that would keep the connection to the push server. No server is rebuilt, so
 * it holds no connection.
 */
package org.androidpn.client;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NotificationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
