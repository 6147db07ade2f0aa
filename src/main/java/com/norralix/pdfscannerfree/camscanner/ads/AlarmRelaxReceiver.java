/*
 * Turns a scheduled broadcast into one user notification. onReceive reads the message group from
 * the "type" extra and the array size from "count", then fills the array with that group's string
 * resource ids and passes it to showNotifi. showNotifi picks one string at random and posts it on
 * channel "0", which it creates on first use on Android O and later. For the notiSub, notiSale and
 * notiTake groups it also attaches a tap action that opens a screen. After posting, onReceive
 * stores a per-group boolean in MyPreferenceHelperAds that marks the group as shown.
 */
package com.norralix.pdfscannerfree.camscanner.ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.norralix.pdfscannerfree.camscanner.MainActivity;
import com.norralix.pdfscannerfree.camscanner.R;
import com.norralix.pdfscannerfree.camscanner.ads.screen.SaleActivity;
import com.norralix.pdfscannerfree.camscanner.ads.screen.VipActivity;
import com.norralix.pdfscannerfree.camscanner.ads.util.MyPreferenceHelperAds;

public class AlarmRelaxReceiver extends BroadcastReceiver {
    /**
     * Holds the Intent built for the tap action by the latest showNotifi call that sets one.
     */
    Intent intent;

    @Override
    public void onReceive(Context context, Intent i) {

        // The array is sized from "count" (default 1), but each branch writes a fixed number of
        // slots: 3 for notiSub, notiFirst and notiSuccess, 2 for notiSale, 1 for notiThank and 6
        // for notiTake. The sender must pass exactly that count, because showNotifi picks from the
        // whole array and an unfilled slot holds 0 rather than a string id.
        int count = i.getIntExtra("count", 1);
        // type must be non-null. Each check compares it case-insensitively, and a type matching
        // none of the branches posts nothing and stores nothing.
        String type = i.getStringExtra("type");

        int[] noti = new int[count];

        if (type.equalsIgnoreCase("notiSub")) {

            noti[0] = R.string.notiSub1;
            noti[1] = R.string.notiSub2;
            noti[2] = R.string.notiSub3;

            showNotifi(context, noti, type);
            // putBooleanValue uses commit, so the flag is written before onReceive returns.
            MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.notifiSub, true, context);

        }
        if (type.equalsIgnoreCase("notiSale")) {

            noti[0] = R.string.notiSale1;
            noti[1] = R.string.notiSale2;
            showNotifi(context, noti, type);
            MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.notifiSale, true, context);

        }
        if (type.equalsIgnoreCase("notiFirst")) {

            noti[0] = R.string.notiFirst1;
            noti[1] = R.string.notiFirst2;
            noti[2] = R.string.notiFirst3;

            showNotifi(context, noti, type);
            MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.notifiFirst, true, context);

        }

        if (type.equalsIgnoreCase("notiSuccess")) {

            noti[0] = R.string.notibuy1;
            noti[1] = R.string.notibuy2;
            noti[2] = R.string.notibuy3;

            showNotifi(context, noti, type);
            MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.notifiSuccess, true, context);

        }

        if (type.equalsIgnoreCase("notiThank")) {

            noti[0] = R.string.notiThanks;
            showNotifi(context, noti, type);
            MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.notifiThank, true, context);

        }
        if (type.equalsIgnoreCase("notiTake")) {
            noti[0] = R.string.notiTake1;
            noti[1] = R.string.notiTake2;
            noti[2] = R.string.notiTake3;
            noti[3] = R.string.notiTake4;
            noti[4] = R.string.notiTake5;
            noti[5] = R.string.notiTake6;
            showNotifi(context, noti, type);
            MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.notifiTake, true, context);
        }

    }


    private void showNotifi(Context context, int[] contentNotification, String type) {

        NotificationManager notificationManager;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Channel setup runs only on API 26 and later, and only once: later calls find channel "0"
        // already registered and skip it. On those devices the channel's importance and vibration
        // pattern set the alert behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel("0") == null) {
                NotificationChannel channel = new NotificationChannel("0", "Scan", NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                long[] pattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};
                channel.setVibrationPattern(pattern);
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "0");
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Maps Math.random() in [0,1) to 1..length. With 3 strings and random 0.7, 0.7*3+1 = 3.1
        // truncates to 3, and j-1 = 2 selects the third id.
        int j = (int) (Math.random() * contentNotification.length + 1);
        String randomContentNotification = context.getResources().getString(contentNotification[j - 1]);

        notificationBuilder.setContentText(randomContentNotification)
                .setSound(alarmSound);

        // Only these three types get a content intent. notiFirst, notiSuccess and notiThank
        // notifications have none, so tapping them starts no screen.
        if (type.equalsIgnoreCase("notiSub")) {
            this.intent = new Intent(context, VipActivity.class);
            // The "Scan" extra carries the type string to the opened activity.
            intent.putExtra("Scan", type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            notificationBuilder.setContentIntent(pendingIntent);

        }else  if (type.equalsIgnoreCase("notiSale")) {
            this.intent = new Intent(context, SaleActivity.class);
            intent.putExtra("Scan", type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            notificationBuilder.setContentIntent(pendingIntent);

        } else if (type.equalsIgnoreCase("notiTake")) {
            this.intent = new Intent(context, MainActivity.class);
            intent.putExtra("Scan", type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

            notificationBuilder.setContentIntent(pendingIntent);
        }

        notificationBuilder.setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(R.drawable.logo)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setShowWhen(true)
                .setSound(alarmSound)
                .setTicker("Video")
                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        // The fixed id 8 makes each new notification replace any earlier one from this receiver
        // that is still shown, instead of stacking.
        notificationManager.notify(8, notificationBuilder.build());

    }

}
