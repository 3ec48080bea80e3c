/*
 * Tells Dagger to answer every request for AllowanceRepository with AllowanceRemoteRepository,
 * which Dagger must itself be able to build.
 */
package com.telvinor.android.di.modules.features

import com.telvinor.android.repositories.allowance.result.AllowanceRemoteRepository
import com.telvinor.android.repositories.allowance.result.AllowanceRepository

import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
abstract class AllowanceModule {
    @Binds
    @Reusable
    abstract fun bindAllowanceRepository(repository: AllowanceRemoteRepository): AllowanceRepository
}
