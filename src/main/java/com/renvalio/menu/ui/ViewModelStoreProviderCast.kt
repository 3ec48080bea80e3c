/*
 * Forwards each call to the wrapped producer without caching, so every call runs it again.
 */
package com.renvalio.menu.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProviderCast(
    private val producer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return producer()
    }
}
