package com.telvinor.android.repositories.time

import com.telvinor.android.repositories.config.country.Country
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps how far the server's clock is from the device's; until a Date header arrives, the two
 * are taken to agree. A header that does not parse leaves the offset as it was.
 */
@Singleton
class ServerTimeRepositoryImpl @Inject constructor(
    private val clientTimeProvider: ClientTimeProvider
) : ServerTimeRepository {
    @Volatile
    private var offsetMillis = 0L

    override fun getServerTime(country: Country?): Calendar =
        Calendar.getInstance(country?.let { TimeUtils.getTimeZone(it.isoCode) } ?: TimeZone.getDefault()).apply {
            timeInMillis = clientTimeProvider.currentTimeMillis() + offsetMillis
        }

    override fun setServerTime(dateHeader: String) {
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        runCatching { format.parse(dateHeader) }.getOrNull()?.let {
            offsetMillis = it.time - clientTimeProvider.currentTimeMillis()
        }
    }
}
