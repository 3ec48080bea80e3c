/*
 * Defers block on the receiver until first access, then caches its result.
 */
package com.renvalio.di

fun <T : Any, R> T.managedComponent(block: T.() -> R): Lazy<R> {
    return lazy { block() }
}
