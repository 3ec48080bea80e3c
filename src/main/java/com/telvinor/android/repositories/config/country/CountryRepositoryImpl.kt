/*
 * Loads the country list from the CDN with a conditional request and caches each full answer by
 * URL, so a 304 reuses it. It then publishes the mapped list and reselects the stored country. The
 * selection lives in a plain field for synchronous reads and in LiveData for observers, and
 * changeCountry updates both and stores the code.
 */
package com.telvinor.android.repositories.config.country

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.domain.country.model.CountryDomainModel
import com.telvinor.android.domain.language.model.LanguageDomainModel
import com.telvinor.android.repositories.config.ConfigRemoteDataSource
import com.telvinor.android.repositories.config.ConfigResult
import com.telvinor.android.repositories.config.mapper.CountryMapper
import com.telvinor.android.repositories.database.TakeawayDatabase
import com.telvinor.android.repositories.database.fastly.cache.FastlyRequestCache
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.throwable.NoCountrySelectedException
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.telvinor.android.domain.country.repository.CountryRepository as DomainCountryRepository

/**
 * The countries of the configuration the CDN serves, kept in the cache database so that an
 * unchanged configuration (304) is read from there; the chosen country's code is stored.
 */
@Singleton
class CountryRepositoryImpl @Inject constructor(
    private val configRemoteDataSource: ConfigRemoteDataSource,
    private val database: TakeawayDatabase,
    private val takeawayConfiguration: TakeawayConfiguration,
    private val countryMapper: CountryMapper
) : CountryRepository, DomainCountryRepository {
    /**
     * Both LiveData values are posted rather than set, since loads run on the IO dispatcher, so
     * observers see them after the plain fields.
     */
    private val countries = MutableLiveData<List<Country>>()
    private val selected = MutableLiveData<Country>()
    /**
     * These are plain copies used for lookups. loaded is empty until the first successful load, so
     * changeCountry by code does nothing before then.
     */
    private var loaded: List<Country> = emptyList()
    private var current: Country? = null
    /**
     * Holds the last answer used, whether fresh or cached. loadRenvaLioCountries maps its other
     * sites.
     */
    private var lastResult: ConfigResult? = null

    override var renvaLioCountryList: List<RenvaLioCountries.RenvaLioCountry> = emptyList()

    @Deprecated("Do not use LiveData in Repositories. Use CountryRepository#country")
    override val countryLiveData: LiveData<Country> get() = selected
    override val countryList: LiveData<List<Country>> get() = countries

    /**
     * Reading before a country is chosen throws NoCountrySelectedException, and assigning stores
     * the code as changeCountry does.
     */
    override var country: Country
        get() = current ?: throw NoCountrySelectedException()
        set(value) = changeCountry(value)

    override val currentCountry: Country get() = country

    override suspend fun loadCountries(): RequestResponse<List<Country>> = withContext(Dispatchers.IO) {
        val language = Locale.getDefault().language.ifEmpty { takeawayConfiguration.countryCode }
        val url = configRemoteDataSource.getFastlyUrl(language)
        val dao = database.requestCacheDao()
        val cached = dao.query(url)
        // Sends the cached Last-Modified date, if any, so the CDN can answer 304.
        val response = configRemoteDataSource.request(language, cached?.lastModifiedDate)
        // On 304 the cached answer is reused, and otherwise a success body is cached with its
        // Last-Modified header. A 304 with no cached entry gives null and falls into the error
        // below.
        val result = if (response.statusCode == 304) cached?.requestResult as? ConfigResult
        else response.successBody?.also { dao.insert(FastlyRequestCache(url, response.headers?.get("Last-Modified"), it)) }
        if (result == null) {
            // Keeps the request's own error when there is one, and otherwise reports
            // NO_CONFIGURATION with the status code.
            return@withContext RequestResponse(response.statusCode, error = response.requestError
                ?: RequestError(response.statusCode, "NO_CONFIGURATION"), emergencyMessage = response.emergencyMessage)
        }
        lastResult = result
        loaded = countryMapper.map(result)
        countries.postValue(loaded)
        // These run after lastResult and loaded are set, since each reads them.
        loadRenvaLioCountries()
        loadCurrentCountry()
        RequestResponse(response.statusCode, loaded, emergencyMessage = response.emergencyMessage)
    }

    override fun loadCurrentCountry() {
        // Matches the stored code exactly, unlike changeCountry(String). With no match, the
        // current selection is left as it was.
        loaded.firstOrNull { it.isoCode == getStoredCountryCode() }?.let {
            current = it
            selected.postValue(it)
        }
    }

    override fun changeCountry(country: Country) {
        current = country
        Prefs.App.countryCode.save(country.isoCode)
        selected.postValue(country)
    }

    override fun changeCountry(countryIso: String) {
        // The match ignores case, so "NL" selects a loaded "nl". An unknown code, or an empty
        // list, changes nothing.
        loaded.firstOrNull { it.isoCode.equals(countryIso, ignoreCase = true) }?.let { changeCountry(it) }
    }

    override fun loadRenvaLioCountries() {
        renvaLioCountryList = lastResult?.let(countryMapper::mapOtherSites).orEmpty()
    }

    override fun getStoredCountryCode(): String = Prefs.App.countryCode.get()

    override suspend fun getCountry(): CountryDomainModel = country.let {
        CountryDomainModel(it.isoCode, it.countryInternalCode, LanguageDomainModel(it.defaultLanguage), it.customerSupportEmail)
    }
}
