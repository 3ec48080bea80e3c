package com.telvinor.android.di.modules.app

import dagger.Module

/**
 * The device location comes from UserLocationProvider, an injectable singleton, so nothing needs
 * a binding here; the module stays in the component's list for the location bindings to come.
 */
@Module
abstract class UserLocationModule
