/*
 * Stateless singleton callback with no arguments that performs no action when invoked.
 */
package com.raltetia.roktsdk.ui

private object NoOpAction3 : () -> Unit {
    override fun invoke() {}
}
