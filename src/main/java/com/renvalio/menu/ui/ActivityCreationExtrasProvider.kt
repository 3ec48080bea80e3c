/*
 * Supplies view model creation extras: an explicit producer wins; otherwise it uses the owner's
 * default extras if the owner implements HasDefaultViewModelProviderFactory, else
 * CreationExtras.Empty. The owner is lazy, so the fragment constructor calls requireActivity only
 * on first use, which throws if the fragment is detached.
 */
package com.renvalio.menu.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    constructor(extrasProducer: (() -> CreationExtras)?, fragment: Fragment) :
        this(extrasProducer, lazy { fragment.requireActivity() })

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: owner.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
