package com.telvinor.android

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The time of day of [time] as the order-time labels write it ("18:30"). */
fun getTimeString(time: Calendar): String =
    SimpleDateFormat("HH:mm", Locale.ROOT).apply { timeZone = time.timeZone }.format(time.time)
