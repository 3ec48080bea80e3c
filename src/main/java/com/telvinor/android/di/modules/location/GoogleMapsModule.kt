/*
 * Binds the four Google Places and geocoding repository interfaces and builds two data sources:
 * the Places source on GoogleRequestHelper and the reverse geocode source on RequestHelper. It
 * also provides a bare String, the API key read from resources, which every unqualified String
 * injection in this graph receives.
 */
package com.telvinor.android.di.modules.location

import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.repositories.googleplaces.GeocodeRepository
import com.telvinor.android.repositories.googleplaces.GeocodeRepositoryImpl
import com.telvinor.android.repositories.googleplaces.GoogleAutocompleteRepository
import com.telvinor.android.repositories.googleplaces.GoogleAutocompleteRepositoryImpl
import com.telvinor.android.repositories.googleplaces.GoogleDetailsRepository
import com.telvinor.android.repositories.googleplaces.GoogleDetailsRepositoryImpl
import com.telvinor.android.repositories.googleplaces.ReverseGeocodeRepository
import com.telvinor.android.repositories.googleplaces.ReverseGeocodeRepositoryImpl
import com.telvinor.android.repositories.googleplaces.sources.GooglePlacesDataSource
import com.telvinor.android.repositories.googleplaces.sources.ReverseGeocodeDataSource
import com.telvinor.android.repositories.service.google.GoogleRequestHelper
import com.telvinor.android.repositories.shared.request.RequestHelper

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable

/**
 * Google Places (autocomplete, details, geocoding) and the backend's reverse geocoding, used by
 * the address search.
 */
@Module
abstract class GoogleMapsModule {

    @Binds
    @Reusable
    abstract fun bindGeocodeRepository(repository: GeocodeRepositoryImpl): GeocodeRepository

    @Binds
    @Reusable
    abstract fun bindGoogleAutocompleteRepository(repository: GoogleAutocompleteRepositoryImpl): GoogleAutocompleteRepository

    @Binds
    @Reusable
    abstract fun bindGoogleDetailsRepository(repository: GoogleDetailsRepositoryImpl): GoogleDetailsRepository

    @Binds
    @Reusable
    abstract fun bindReverseGeocodeRepository(repository: ReverseGeocodeRepositoryImpl): ReverseGeocodeRepository

    companion object {
        /**
         * The app's own key, used when the configuration brings none.
         */
        @Provides
        @Reusable
        fun provideGoogleAPIKeyFallback(application: TakeawayApplication): String {
            // This is an unqualified String binding, so adding another unqualified String binding
            // to the graph makes Dagger report a duplicate.
            return application.getString(R.string.google_services_api_key)
        }

        @Provides
        @Reusable
        fun provideGooglePlacesDataSource(googleRequestHelper: GoogleRequestHelper): GooglePlacesDataSource {
            // Uses GoogleRequestHelper, not the RequestHelper that the reverse geocode source
            // takes, so the two sources send their requests through different helpers.
            return GooglePlacesDataSource(googleRequestHelper)
        }

        /**
         * Unscoped, unlike the rest of this module: every injection builds a new
         * ReverseGeocodeDataSource.
         */
        @Provides
        fun provideReverseGeocodeDatasource(requestHelper: RequestHelper): ReverseGeocodeDataSource {
            return ReverseGeocodeDataSource(requestHelper)
        }
    }
}
