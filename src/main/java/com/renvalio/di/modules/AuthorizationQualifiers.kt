package com.renvalio.di.modules

import javax.inject.Qualifier

/** The system account type of the app's accounts (string account_type). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AccountType

/** The Retrofit instance for the sign-in services, which sends no user token. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AuthRetrofit
