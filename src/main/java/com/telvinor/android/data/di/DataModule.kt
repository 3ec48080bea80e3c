/*
 * Dagger module that binds each repository interface to its implementation, so injecting
 * AssistantRepository or SearchRepository yields the concrete class; @Reusable lets Dagger share
 * an instance without singleton guarantees.
 */
package com.telvinor.android.data.di

import com.telvinor.android.data.assistant.repositories.AssistantRepositoryImpl
import com.telvinor.android.data.search.repositories.SearchRepositoryImpl
import com.telvinor.android.domain.search.repository.SearchRepository
import com.telvinor.android.domain.support.assistant.repositories.AssistantRepository

import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
interface DataModule {
    @Binds
    @Reusable
    fun bindAssistantRepository(
        assistantRepository: AssistantRepositoryImpl
    ): AssistantRepository

    @Binds
    @Reusable
    fun bindSearchRepository(
        searchRepository: SearchRepositoryImpl
    ): SearchRepository
}
