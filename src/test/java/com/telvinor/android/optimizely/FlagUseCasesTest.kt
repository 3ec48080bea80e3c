/*
 * Tests use cases that read country-scoped remote values through a FeatureManager. The Flags stub
 * answers getVariable from a map keyed by feature objects built for a country, and
 * FakeConfigRepository supplies the country ISO code or none. A missing country or value falls
 * back to a default for some use cases and gives Result.Error for others.
 */
package com.telvinor.android.optimizely

import com.telvinor.android.FakeConfigRepository
import com.telvinor.android.core.dinein.GetDineInMaxDistance
import com.telvinor.android.core.promotions.usecase.GetPromotions
import com.telvinor.android.core.support.ZendeskCredentialsDomainModel
import com.telvinor.android.core.support.usecase.GetZendeskCredentials
import com.telvinor.android.domain.constants.DomainConstants
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel
import com.telvinor.android.optimizely.feature.DineIn
import com.telvinor.android.optimizely.feature.Feature
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.feature.FeatureResult
import com.telvinor.android.optimizely.feature.Promotions
import com.telvinor.android.optimizely.feature.Sodexo
import com.telvinor.android.optimizely.feature.ZendeskChat
import com.telvinor.android.optimizely.usecase.GetGeocodingEmptyResultsHandlerOption
import com.telvinor.android.optimizely.usecase.IsSodexoChainedEnabled
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.util.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FlagUseCasesTest {
    /** Remote values by feature; a feature without one answers the caller's default. */
    private class Flags(private val values: Map<Feature<*>, Any>) : FeatureManager {
        /**
         * Always echoes the caller's boolean default and ignores the map, so any on/off check a
         * use case makes sees its own default.
         */
        override fun <T> get(param: Feature<T>, defaultValue: Boolean) = FeatureResult(defaultValue)

        @Suppress("UNCHECKED_CAST")
        override fun <T, V : Any> getVariable(param: Feature<T>, defaultValue: V) =
            FeatureResult(values[param] as V? ?: defaultValue)
    }

    /**
     * A null code gives a repository that reports no country.
     */
    private fun config(iso: String?) = FakeConfigRepository { iso?.let { Country(it) } }

    @Test
    fun dineInDistanceIsReadPerCountryAndFallsBackWithoutCountryOrValue() = runBlocking {
        val flags = Flags(mapOf(DineIn("nl") to 120))

        assertEquals(Result.Success(120), GetDineInMaxDistance(flags, config("nl"), DomainConstants()).execute())
        // Germany has no value in the map, and the result is 50, the same as with no country at
        // all on the next line.
        assertEquals(Result.Success(50), GetDineInMaxDistance(flags, config("de"), DomainConstants()).execute())
        assertEquals(Result.Success(50), GetDineInMaxDistance(flags, config(null), DomainConstants()).execute())
    }

    @Test
    fun unconfiguredPromotionsAndChatCredentialsAreErrors() = runBlocking {
        val campaigns = PromotionsDomainModel(listOf(PromotionsDomainModel.Campaign("spring", true, emptyList())))
        val flags = Flags(mapOf(Promotions("nl") to campaigns))

        assertEquals(Result.Success(campaigns), GetPromotions(config("nl"), flags).execute())
        // With no campaigns for "be", and no chat credentials for "nl" in this map, both use cases
        // return Result.Error instead of an empty success.
        assertTrue(GetPromotions(config("be"), flags).execute() is Result.Error)
        assertTrue(GetZendeskCredentials(config("nl"), flags).execute() is Result.Error)

        val credentials = ZendeskCredentialsDomainModel("key", "app", "support")
        val chat = Flags(mapOf(ZendeskChat("nl") to credentials))
        assertEquals(Result.Success(credentials), GetZendeskCredentials(config("nl"), chat).execute())
    }

    @Test
    fun flagUseCasesReadTheCountrysVariableAndFallBackWithoutOne() = runBlocking {
        val flags = Flags(mapOf(Sodexo("nl") to true))

        assertEquals(Result.Success(true), IsSodexoChainedEnabled(config("nl"), flags).execute())
        // Sodexo has a value only for "nl", so "be" and a missing country both come back as false.
        assertEquals(Result.Success(false), IsSodexoChainedEnabled(config("be"), flags).execute())
        assertEquals(Result.Success(false), IsSodexoChainedEnabled(config(null), flags).execute())
        // No geocoding value is mapped, so "nothing" is the default this use case passes to
        // getVariable.
        assertEquals(Result.Success("nothing"), GetGeocodingEmptyResultsHandlerOption(config("nl"), flags).execute())
    }
}
