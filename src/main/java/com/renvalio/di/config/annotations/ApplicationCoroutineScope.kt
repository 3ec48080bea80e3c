package com.renvalio.di.config.annotations

import javax.inject.Qualifier

/**
 * Qualifies the CoroutineScope that lives as long as the application.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationCoroutineScope
