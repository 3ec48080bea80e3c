/*
 * Supplies a view model factory: the owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory, else the fragment's own default factory. The fragment
 * constructor resolves the owner lazily as the host activity, once, on the first call.
 */
package com.renvalio.menu.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    constructor(fragment: Fragment) : this(fragment, lazy { fragment.requireActivity() })

    override fun invoke(): ViewModelProvider.Factory {
        return owner.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
    }
}
