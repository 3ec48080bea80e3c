/*
 * Hilt module in the singleton component that supplies AgeVerificationRetries from its no-argument
 * constructor; the provider is unscoped, so each injection receives a new instance.
 */
package com.renvalio.di.modules

import ageverification.AgeVerificationRetries
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
public object AgeVerificationModule {

    @Provides
    public fun providesAgeVerificationRetries(): AgeVerificationRetries {
        return AgeVerificationRetries()
    }
}
