/*
 * Builds notifications through NotificationCompat. sendNotification posts a tappable notification
 * that opens SplashScreenActivity. serviceNotification only builds one on a separate
 * low-importance channel and returns it for the caller to post. Both wrap the text in spaces
 * around extraData, and both create their channel first on Android O and later.
 */
package com.dalrotra.nysescreener.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.view.activity.SplashScreenActivity

/**
 * Helper class for create firebase notification.
 */
object Notification {

    /**
     * method send notification
     */
    fun sendNotification(context: Context, messageBody: String, title: String, extraData: String) {

        // For messageBody "Price up" and extraData "", this gives " Price up " with a leading and
        // a trailing space.
        val message = " $messageBody $extraData"

        val intent = Intent(context, SplashScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Marks the launch as coming from a notification, and CLEAR_TOP removes any activities
        // stacked above an existing SplashScreenActivity.
        intent.putExtra("isFromNotification", true)

        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // overwrite its extras. Android 12 (S) and later require an explicit mutability flag,
        // which is why FLAG_IMMUTABLE is added there.
        val pendingIntent = PendingIntent.getActivity(
            context, 0 /* Request code */, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The app name string serves as both the channel id and the visible channel name, so the
        // id follows that resource's localized value.
        val channelId = context.getString(R.string.app_name)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setContentTitle(title)
            .setAutoCancel(true)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(message)
            )
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setContentText(message)


        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Only the first call creates the channel; later calls with the same id leave its
            // importance as it was.
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed id 0 makes each new notification replace the one still shown instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

    /**
     * Builds the notification without posting it, with no content intent and no BigTextStyle.
     * Tapping it opens nothing, and long text shows only in the collapsed single-line form.
     */
    fun serviceNotification(
        context: Context,
        messageBody: String,
        title: String,
        extraData: String
    ): android.app.Notification {

        val message = " $messageBody $extraData"

        // This channel id differs from the one in sendNotification, so the two kinds of
        // notification have separate channels that users can configure independently.
        val channelId = "Foreground Service"
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)

            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setSound(defaultSoundUri)


        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later, the channel's importance rather than the builder decides
            // sound, and a low-importance channel plays none, so setSound above only matters on
            // older versions.
            val channel = NotificationChannel(
                channelId,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }
        return notificationBuilder.build()
    }
}
