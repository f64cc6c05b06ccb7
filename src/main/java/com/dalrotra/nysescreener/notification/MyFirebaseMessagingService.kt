/*
 * Handles Firebase Cloud Messaging callbacks. A data payload is turned into JSON, unwrapped from a
 * nested "data" value if present, and shown as a local notification when it carries a message. A
 * notification payload's body is posted directly under the app name. Both branches can run for one
 * message, but both post with notification id 0, so the later one replaces the earlier. New push
 * tokens are only stored in preferences under "pushToken".
 */
package com.dalrotra.nysescreener.notification

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dalrotra.nysescreener.NYSEScreener
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.utils.NYSEScreenerPrefManager
import org.json.JSONException
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.from)

        // Check if message contains a data payload.
        if (!remoteMessage.data.isEmpty()) {
            Log.e(TAG, "Message data payload: " + remoteMessage.data)
            // Failures while building the JSON are logged and swallowed, so a malformed payload
            // does not stop the notification branch below.
            try {
                val json = JSONObject(remoteMessage.data)
                handleDataMessage(json)

            } catch (e: Exception) {
                Log.e(TAG, "Exception: " + e.message)
            }
        }
        // Passes an empty extraData, so the shown text is the body with one space on each side.
        remoteMessage.notification?.let {
            Log.e(TAG, "Message Notification Body: " + it.body)
            it.body?.let { body ->
                Notification.sendNotification(this, body, getString(R.string.app_name), "")
            }
        }
    }

    /**
     * Runs when FCM issues a new token for this install; here the token is only persisted, not
     * sent over the network.
     */
    override fun onNewToken(token: String) {
        Log.e(TAG, "Refreshed token: $token")
        sendRegistrationToServer(token)
    }

    private fun sendRegistrationToServer(token: String?) {
        Log.e(TAG, "sendRegistrationTokenToServer($token)")

        token?.let {
            NYSEScreenerPrefManager.getInstance(applicationContext).saveStringPref("pushToken", it)
        }
    }


    /**
     * Reads title, type and message, each defaulting to an empty string when its key is absent;
     * any JSON error is logged and ends handling with no notification.
     */
    private fun handleDataMessage(jsonObject: JSONObject) {
        Log.e(TAG, "push json: $jsonObject")

        try {
            var json = jsonObject
            // Because nested "data" is a string value, its text is parsed as JSON; a failure
            // there is logged and the message is dropped.
            if (json.has("data")) {
                json = JSONObject(json.getString("data"))
            }

            var type = ""
            var title = ""
            var message = ""
            var timestamp: String?
            var imageUrl: String?
            var thumbnailUrl: String?
            var deepLink: String?

            title = if (json.has("title")) json.getString("title") else ""

            type = if (json.has("type")) json.getString("type") else ""


            message = if (json.has("message")) json.getString("message") else ""

            timestamp = if (json.has("timestamp")) json.getString("timestamp") else null

            imageUrl = if (json.has("image")) json.getString("image") else null

            thumbnailUrl = if (json.has("thumbnail")) json.getString("thumbnail") else null

            deepLink = if (json.has("link")) json.getString("link") else null

            // This analytics event is logged for every payload that parses, before any check on
            // whether a notification will be shown.
            NYSEScreener.logCustomEvent(applicationContext, "noti_click", "notification", "noti_click")

            // A non-empty type overwrites the stored "type" preference; a missing type leaves the
            // previous value in place.
            if (type.isNotEmpty() && type.length > 0) {
                NYSEScreenerPrefManager.getInstance(applicationContext)
                    .saveStringPref("type", type)
            }

            // A payload without a message produces no notification, only the stored type and the
            // event.
            if (message.isNotEmpty() && message.length > 0) {
                Notification.sendNotification(this, message, title, "")
            }

        } catch (e: JSONException) {
            // JSONException must be caught before its supertype Exception, or this branch could
            // never be reached.
            Log.e(TAG, "Json Exception: " + e.message)
        } catch (e: Exception) {
            Log.e(TAG, "Exception: " + e.message)
        }

    }

    companion object {
        private val TAG = "MyFirebaseMsgService"
    }
}
