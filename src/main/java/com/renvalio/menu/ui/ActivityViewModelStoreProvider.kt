package com.renvalio.menu.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ActivityViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    /**
     * Reading owner.value resolves the lazy owner on the first call.
     */
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
