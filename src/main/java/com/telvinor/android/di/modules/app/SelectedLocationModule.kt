package com.telvinor.android.di.modules.app

import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepositoryImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

/**
 * One selected location per component: every screen and use case reads and writes the same one.
 */
@Module
abstract class SelectedLocationModule {

    @Binds
    @Singleton
    abstract fun bindSelectedLocationRepository(
        selectedLocationRepository: SelectedLocationRepositoryImpl
    ): SelectedLocationRepository
}
