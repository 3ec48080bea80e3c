/*
 * Fetches the AppComponent entry point from Hilt and casts it to the requested subtype T.
 */
package com.renvalio.di

import android.app.Application
import dagger.hilt.EntryPoints

@Suppress("UNCHECKED_CAST")
inline fun <reified T : AppComponent> Application.getComponent(): T =
    EntryPoints.get(this, AppComponent::class.java) as T
