package com.renvalio.di.bootstrapping

/**
 * One start-up step, run by the Bootstrapper in its list's order.
 */
interface Initializer {
    val name: String

    fun initialize()
}
