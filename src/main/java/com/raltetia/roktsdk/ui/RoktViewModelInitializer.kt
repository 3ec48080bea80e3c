/*
 * Creates a ViewModel from CreationExtras: it derives a SavedStateHandle from the extras and
 * passes it to the injected factory.
 */
package com.raltetia.roktsdk.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import di.ViewModelFactory

class RoktViewModelInitializer(
    private val factory: ViewModelFactory,
) : Function1<CreationExtras, ViewModel> {
    override fun invoke(it: CreationExtras): ViewModel {
        val savedStateHandle = it.createSavedStateHandle()
        return factory.create(savedStateHandle)
    }
}
