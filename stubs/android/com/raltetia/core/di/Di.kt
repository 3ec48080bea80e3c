// Stand-in for the ad SDK's Compose layout engine (com.raltetia.core.di): composition locals and the view-model factory the placement screens provide.
package com.raltetia.core.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import di.ViewModelFactory
import platform.FontFamilyStore

val LocalAppProviderScope = staticCompositionLocalOf<Any?> { null }
val LocalFontFamilyStore = staticCompositionLocalOf<FontFamilyStore?> { null }
val LocalPluginId = staticCompositionLocalOf { "" }

/** Builds view models of a class from the SDK's factory. */
class ClassViewModelFactory(private val provider: ViewModelFactory) {
    fun <T : ViewModel> create(modelClass: Class<T>, savedStateHandle: SavedStateHandle): T =
        modelClass.cast(provider.create(savedStateHandle))!!
}

private val LocalViewModelFactory = staticCompositionLocalOf<ClassViewModelFactory?> { null }

@Composable
fun ProvideViewModelFactory(provider: ViewModelFactory, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalViewModelFactory provides ClassViewModelFactory(provider), content = content)
}

@Composable
fun currentViewModelFactory(): ClassViewModelFactory =
    checkNotNull(LocalViewModelFactory.current) { "No view model factory provided" }
