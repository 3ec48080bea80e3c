package com.telvinor.android.di.modules.viewmodel

import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import dagger.Binds
import dagger.Module
import dagger.hilt.migration.DisableInstallInCheck

/**
 * Base of the view model modules: the factory that serves their multibound view models.
 */
@DisableInstallInCheck
@Module
abstract class ViewModelModule {
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelInjectionFactory): ViewModelProvider.Factory
}
