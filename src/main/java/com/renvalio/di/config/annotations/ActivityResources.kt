/*
 * Declares a marker annotation kept in class files, hidden from reflection.
 */
package com.renvalio.di.config.annotations

import b31.e_2

@e_2
@Retention(AnnotationRetention.BINARY)
annotation class ActivityResources
