/*
 * Stateless singleton callback that takes no arguments and does nothing when invoked.
 */
package com.raltetia.roktsdk.ui

private object NoOpAction1 : () -> Unit {
    override fun invoke() {}
}
