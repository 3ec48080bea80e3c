/*
 * Returns the owner's ViewModelStore; with the fragment constructor that is the host activity's
 * store, looked up on the first call and then cached by the lazy.
 */
package com.renvalio.menu.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ActivityViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    constructor(fragment: Fragment) : this(lazy { fragment.requireActivity() })

    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
