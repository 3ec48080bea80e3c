/*
 * Passes the selected country, which may be null, to the server-time repository and returns its
 * Calendar.
 */
package com.telvinor.android.core.time

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.util.Result
import java.util.Calendar
import javax.inject.Inject

/** Now by the backend's clock, in the current country's time zone. */
class GetServerTime @Inject constructor(
    private val configRepository: ConfigRepository,
    private val serverTimeRepository: ServerTimeRepository
) : NoParamsResultUseCase<Calendar>() {
    /**
     * This builds no Error itself; the value is always wrapped in Success.
     */
    override suspend fun execute(): Result<Calendar> = Result.Success(serverTimeRepository.getServerTime(configRepository.getCountry()))
}
