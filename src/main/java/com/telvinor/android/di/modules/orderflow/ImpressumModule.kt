/*
 * Binds the impressum repository interface to its implementation as @Reusable, letting Dagger
 * reuse instances without promising only one.
 */
package com.telvinor.android.di.modules.orderflow

import com.telvinor.android.repositories.impressum.ImpressumRepository
import com.telvinor.android.repositories.impressum.ImpressumRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
abstract class ImpressumModule {

    @Binds
    @Reusable
    abstract fun bindImpressumRepository(impressumRepository: ImpressumRepositoryImpl): ImpressumRepository
}
