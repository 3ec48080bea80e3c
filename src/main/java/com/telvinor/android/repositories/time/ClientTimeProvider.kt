/*
 * Open, so a subclass can give ServerTimeRepositoryImpl another clock.
 */
package com.telvinor.android.repositories.time

import javax.inject.Inject

/**
 * The device's clock.
 */
open class ClientTimeProvider @Inject constructor() {
    open fun currentTimeMillis(): Long = System.currentTimeMillis()
}
