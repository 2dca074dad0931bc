/*
 * Receives push messages and pulls a JSON payload out of the message data. It appends each title
 * and body to two comma-separated history strings kept in preferences. When the stored
 * notification setting reads true, it posts one notification that opens the home screen with the
 * message id and image. The static counter notifyId is shared across messages: it supplies the
 * pending-intent request code and, after the first posted notification, switches the display to an
 * inbox that lists the stored history. A refreshed token is saved to preferences.
 */
package service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import adapter.FormParams;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calratia.HomeActivity;
import com.calratia.R;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppPref;

public class MyFirebaseNotificationService extends FirebaseMessagingService {

    public NotificationManager notificationManager;
    public AppPref appPref;
    /**
     * Shared by all instances for the life of the process, and incremented only when a
     * notification is actually posted.
     */
    public static int notifyId = 0;
    public String notificationHistory = "";
    public String notificationListHistory = "";

    private void setupChannels() {
        CharSequence adminChannelName = getString(R.string.notifications_admin_channel_name);
        String adminChannelDescription = getString(R.string.notifications_admin_channel_description);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.initialize();
            NotificationChannel adminChannel = new NotificationChannel(getString(R.string.default_notification_channel_id), adminChannelName,
                    NotificationManager.IMPORTANCE_HIGH);
            adminChannel.setDescription(adminChannelDescription);
            adminChannel.setShowBadge(true);
            adminChannel.enableLights(true);
            adminChannel.enableVibration(true);

            // Relies on onMessageReceived assigning notificationManager before calling this
            // method; if the manager is null, the channel is not created.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(adminChannel);
            }
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        appPref=new AppPref(this);


        JSONObject json;

        // The payload must be a JSON object with title, id, message and image keys.
        String payload= FormParams.extractBody(remoteMessage.getData().toString(),1,6);
        // These defaults stay for any key not yet read when a JSONException occurs, since
        // getString throws on a missing key. For example, a payload without image still sets
        // title, id and body, and picture stays empty.
        String title="My App",body ="get Notificaiotn" ,picture="",id="0";

        Log.d("FirebaseNotification","Notification Message Body: "+ payload);
        try {
            json = new JSONObject(payload);
            title = json.getString("title");
            id = json.getString("id");
            body = json.getString("message");
            picture = json.getString("image");


        } catch (JSONException e) {
            e.printStackTrace();
        }

            Intent resultIntent = new Intent(this, HomeActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("id", id);
            resultIntent.putExtra("image", picture);
            // The request code comes from notifyId, so intents built after a posted notification
            // differ from earlier ones; FLAG_ONE_SHOT lets each be sent once.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, notifyId, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                // getData returns the string "null" for an absent key, so the stored history is
                // loaded only when one exists; each entry ends with a comma, e.g. "Sale : 10
                // off,".
                if(!appPref.getData("notification").equals("null"))
                    notificationHistory=appPref.getData("notification");

                notificationHistory=notificationHistory+title+" : "+body+",";

            appPref.saveData("notification",notificationHistory);


            if(!appPref.getData("notificationList").equals("null") || appPref.getData("notificationList").equals(""))
                notificationListHistory=appPref.getData("notificationList");

            // Each list entry joins title, body, image and id with " : " and ends with a comma,
            // e.g. "Hi : Body : pic : 7,".
            notificationListHistory=notificationListHistory+title+" : "+body+" : "+picture+" : "+id+",";

            appPref.saveData("notificationList",notificationListHistory);


                // Both histories above are saved whatever this setting is; a notification is shown
                // only when the stored value is "true" in any letter case.
                if(appPref.getData(AppPref.NotificationOnOff).toLowerCase().equals("true")) {
                    notificationManager = (NotificationManager)

                            getSystemService(Context.NOTIFICATION_SERVICE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        setupChannels();
                    }

                    NotificationCompat.Builder builder
                            = new NotificationCompat.Builder(this,
                            getString(R.string.default_notification_channel_id))
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(title)
                            .setContentText(body)
                            .setAutoCancel(true)
                            .setChannelId(getString(R.string.default_notification_channel_id))
                            .setTicker("Textile Export")
                            .setContentIntent(resultPendingIntent)
                            .setPriority(Notification.PRIORITY_MAX)
                            .setGroup("textile")
                            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);


                    // From the second posted notification on, the view becomes an inbox with one
                    // line per history entry. split drops the trailing empty piece, so "a,b,"
                    // gives two lines and the summary "2 more offer".
                    if (notifyId > 0) {
                        String before_data[] = notificationHistory.split(",");

                        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

                        for (int j = 0; before_data.length > j; j++) {
                            inboxStyle.addLine(before_data[j]);
                        }

                        inboxStyle.setSummaryText(String.format("%d more offer", before_data.length));
                        builder.setStyle(inboxStyle);

                        builder.setContentTitle("Textile Export");
                    }
                    notifyId = notifyId + 1;
                    int defaults = 0;
                    defaults |= NotificationCompat.DEFAULT_VIBRATE;
                    defaults |= Notification.DEFAULT_SOUND;
                    Notification notification = builder.build();
                    notification.defaults |= defaults;

                    // Because the id is fixed, each post replaces the previous notification
                    // instead of adding another.
                    notificationManager.notify(101, notification);

                }
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        Log.d("RefreshToken", s);
        AppPref appPref = new AppPref(this);
        // Stored under a fixed key so that other code can read the latest token.
        appPref.saveData("FirebaseToken", s);
    }

}
