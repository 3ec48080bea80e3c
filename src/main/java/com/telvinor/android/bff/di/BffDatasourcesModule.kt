/*
 * Tells Dagger to satisfy the data-layer AssistantRemoteDataSource and SearchRemoteDataSource
 * interfaces with their BFF implementations, which BffComponent then exposes.
 */
package com.telvinor.android.bff.di

import com.telvinor.android.bff.assistant.datasource.AssistantRemoteDataSourceImpl
import com.telvinor.android.bff.search.datasource.SearchRemoteDataSourceImpl
import com.telvinor.android.data.assistant.datasource.AssistantRemoteDataSource
import com.telvinor.android.data.search.datasource.SearchRemoteDataSource
import dagger.Binds
import dagger.Module

/**
 * Binds remote datasource implementations to be passed as dependencies at application level
 * of each client.
 */
@Module
interface BffDatasourcesModule {
    @Binds
    fun bindAssistantRemoteDataSource(
        assistantRemoteDataSource: AssistantRemoteDataSourceImpl
    ): AssistantRemoteDataSource

    @Binds
    fun bindSearchRemoteDataSource(
        searchRemoteDataSource: SearchRemoteDataSourceImpl
    ): SearchRemoteDataSource
}
