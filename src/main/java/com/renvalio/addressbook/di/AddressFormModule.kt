package com.renvalio.addressbook.di

import addressform.AddressScreenConfiguration
import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

/** The address form's configuration, read from the intent its activity was opened with. */
@Module
@InstallIn(FragmentComponent::class)
object AddressFormModule {
    @Provides
    fun addressScreenConfiguration(fragment: Fragment): AddressScreenConfiguration =
        AddressScreenConfiguration.from(fragment.requireActivity().intent)
}
