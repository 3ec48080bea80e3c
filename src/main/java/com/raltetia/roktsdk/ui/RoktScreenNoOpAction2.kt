/*
 * Another stateless callback with no arguments, and invoking it has no effect.
 */
package com.raltetia.roktsdk.ui

private object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
