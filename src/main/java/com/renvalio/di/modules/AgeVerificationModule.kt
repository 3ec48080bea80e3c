package com.renvalio.di.modules

import ageverification.AgeVerificationRetries
import dagger.Module
import dagger.Provides

@Module
public object AgeVerificationModule {

    /**
     * No scope is declared, so each injection gets a fresh AgeVerificationRetries.
     */
    @Provides
    public fun providesAgeVerificationRetries(): AgeVerificationRetries {
        return AgeVerificationRetries()
    }
}
