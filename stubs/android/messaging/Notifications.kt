// Stand-in for the notifications library (the maker's own, not served): reads what the push services hand to NotificationsChannel and PushTokenChannel for the life of the process.
package messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Each message is shown as a notification on the app's channel, built from its data (`title`,
 * `contentText`, `tickerText`), and handed to the listener; each token is kept and handed to the
 * listener. A message with no text shows nothing.
 */
object Notifications {

    interface Listener {
        fun onNewToken(token: String)

        fun onMessage(message: NotificationsModel)
    }

    @Volatile
    var token: String? = null
        private set

    @Volatile
    private var settings: Settings? = null
    private var readers: Job? = null
    private var posted = 0

    private class Settings(val context: Context, val channelId: String, val listener: Listener?, val log: (String) -> Unit)

    /** Starts reading both channels (once per process); a later start replaces the context, channel and listener. */
    @Synchronized
    fun start(context: Context, channelId: String, listener: Listener? = null, log: (String) -> Unit = {}) {
        settings = Settings(context.applicationContext, channelId, listener, log)
        if (readers?.isActive == true) return
        // read in the background, handled on the main thread (the listeners may touch screens)
        readers = CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            launch { for (pushToken in PushTokenChannel) onMain { onToken(pushToken.token) } }
            for (message in NotificationsChannel) onMain { onMessage(message) }
        }
    }

    private fun onMain(block: () -> Unit) = Handler(Looper.getMainLooper()).post(block)

    private fun onToken(newToken: String) {
        token = newToken
        settings?.run { log("new push token kept"); listener?.onNewToken(newToken) }
    }

    private fun onMessage(message: NotificationsModel) {
        val settings = settings ?: return
        settings.listener?.onMessage(message)
        val text = message.data["contentText"]
        if (text.isNullOrBlank()) return settings.log("message ${message.messageId} has no text: not shown")
        val context = settings.context
        val manager = context.getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(settings.channelId) == null) {
            manager.createNotificationChannel(
                NotificationChannel(settings.channelId, context.applicationInfo.loadLabel(context.packageManager), NotificationManager.IMPORTANCE_DEFAULT),
            )
        }
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val notification = NotificationCompat.Builder(context, settings.channelId)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
            .setContentTitle(message.data["title"] ?: context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(text)
            .setTicker(message.data["tickerText"] ?: text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        try {
            NotificationManagerCompat.from(context).notify(message.messageId ?: "push", ++posted, notification)
            settings.log("message ${message.messageId} shown")
        } catch (denied: SecurityException) { // notifications not permitted
            settings.log("message ${message.messageId} not shown: $denied")
        }
    }
}
