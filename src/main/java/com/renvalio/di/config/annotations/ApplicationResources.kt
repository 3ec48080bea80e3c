/*
 * Declares another marker annotation, retained in binaries but not at runtime.
 */
package com.renvalio.di.config.annotations

import b31.e_2

@e_2
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationResources
