package com.telvinor.android.di.modules.app

import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.repositories.time.ServerTimeRepositoryImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

/**
 * Network-side bindings of the app graph. The request helpers themselves are injectable classes;
 * what is bound here is the server clock their cache headers rely on, one per component.
 */
@Module
abstract class NetworkModule {

    @Binds
    @Singleton
    abstract fun bindServerTimeRepository(serverTimeRepository: ServerTimeRepositoryImpl): ServerTimeRepository
}
