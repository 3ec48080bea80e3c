/*
 * Dagger module object included by LocalComponent; it declares no provider methods.
 */
package com.telvinor.android.local.search.di

import dagger.Module

@Module
internal object LocalDataSourcesModule {
}
