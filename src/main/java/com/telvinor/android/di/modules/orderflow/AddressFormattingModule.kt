package com.telvinor.android.di.modules.orderflow

import com.telvinor.android.repositories.addresses.AddressFormatter
import com.telvinor.android.repositories.addresses.AddressFormatterImpl

import dagger.Module
import dagger.Provides
import dagger.Reusable

/**
 * An instance module: the component builder makes one per graph.
 */
@Module
class AddressFormattingModule {

    @Provides
    @Reusable
    fun provideAddressFormatter(): AddressFormatter {
        return AddressFormatterImpl()
    }
}
