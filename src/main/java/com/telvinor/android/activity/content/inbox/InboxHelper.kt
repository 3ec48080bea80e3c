package com.telvinor.android.activity.content.inbox

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/** How the inbox list dates a message: its time when it came today, else its day. */
class InboxHelper @Inject constructor() {
    fun formatReceivedAt(receivedAt: Long, now: Long = System.currentTimeMillis()): String {
        val received = Calendar.getInstance().apply { timeInMillis = receivedAt }
        val today = Calendar.getInstance().apply { timeInMillis = now }
        val sameDay = received.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            received.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
        return SimpleDateFormat(if (sameDay) "HH:mm" else "dd-MM-yyyy", Locale.getDefault()).format(Date(receivedAt))
    }
}
