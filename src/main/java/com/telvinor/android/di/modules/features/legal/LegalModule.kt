package com.telvinor.android.di.modules.features.legal

import com.telvinor.android.domain.legalurls.LegalUrlsRepository
import com.telvinor.android.repositories.config.LegalUrlsRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.Reusable

/**
 * One implementation serves both the domain interface and the legacy one of the config package.
 */
@Module
abstract class LegalModule {

    @Binds
    @Reusable
    abstract fun bindDomainLegalUrlsRepository(legalUrlsRepository: LegalUrlsRepositoryImpl): LegalUrlsRepository

    @Binds
    @Reusable
    abstract fun bindLegalUrlsRepository(
        legalUrlsRepository: LegalUrlsRepositoryImpl
    ): com.telvinor.android.repositories.config.LegalUrlsRepository
}
