/*
 * Asks the legal URLs repository for the selected country and the current language, and turns its
 * response into a Result.
 */
package com.telvinor.android.core.legal.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.LegalUrls
import com.telvinor.android.repositories.config.LegalUrlsRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The legal pages of the selected country in the app's language. */
class GetLegalInfo @Inject constructor(
    private val configRepository: ConfigRepository,
    private val legalUrlsRepository: LegalUrlsRepository
) : NoParamsResultUseCase<LegalUrls>() {

    override suspend fun execute(): Result<LegalUrls> {
        // Fails before any request when no country is set.
        val country = configRepository.getCountry() ?: return Result.Error("No country selected")
        val response = legalUrlsRepository.getLegalUrls(country.isoCode, configRepository.getCurrentLanguage().iso)
        val urls = response.successBody
        // A successful status with a null body still counts as a failure. The message prefers the
        // request error's own message; otherwise it names the status code, e.g. a 404 gives "Legal
        // URLs not loaded (404)".
        return if (response.isSuccessful && urls != null) Result.Success(urls)
        else Result.Error(response.requestError?.message ?: "Legal URLs not loaded (${response.statusCode})", response.requestError)
    }
}
