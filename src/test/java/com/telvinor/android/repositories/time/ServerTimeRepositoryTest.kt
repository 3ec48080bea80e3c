/*
 * Checks that ServerTimeRepositoryImpl takes its time from an HTTP Date header and reports it in
 * the country's time zone. The device clock is fixed at 0, and an unparsable header does not
 * replace the earlier value.
 */
package com.telvinor.android.repositories.time

import com.telvinor.android.repositories.config.country.Country
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerTimeRepositoryTest {
    @Test
    fun serverTimeFollowsTheDateHeaderInTheCountrysZone() {
        val device = object : ClientTimeProvider() { override fun currentTimeMillis() = 0L }
        val repository = ServerTimeRepositoryImpl(device)

        repository.setServerTime("Mon, 14 Dec 2026 11:00:00 GMT")
        // Cannot be parsed, so the time set by the previous line remains, as the asserts show.
        repository.setServerTime("not a date")
        val time = repository.getServerTime(Country("nl"))

        assertEquals("Europe/Amsterdam", time.timeZone.id)
        // 11:00 GMT is 12:00 in Amsterdam at the winter offset of UTC+1.
        assertEquals(12, time.get(Calendar.HOUR_OF_DAY))
        assertEquals(14, time.get(Calendar.DAY_OF_MONTH))
    }
}
