/*
 * Static helpers for notification channels: initialize does nothing, and imageDownloadChannel
 * builds a new low-importance channel on each call.
 */
package service;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public abstract class NotificationChannelHelper {

    public static void initialize() {
    }

    public static NotificationChannel imageDownloadChannel() {
        return new NotificationChannel("image_download_channel", "Image Download", NotificationManager.IMPORTANCE_LOW);
    }
}
