package com.renvalio.authorization.ui.fragments.deleteaccount

import android.view.View
import com.renvalio.authorization.ui.common.DeleteAccountState
import databinding.DeleteAccountBinding

/** Where the delete-account screen goes next. */
sealed class UiEvent {
    object NavigateToConfirmation : UiEvent()
    object Dismiss : UiEvent()
}

/** Draws the delete-account screen (named so by its fragment) and passes its clicks on. */
class AddressError(private val binding: DeleteAccountBinding, private val listener: Listener) {
    interface Listener {
        fun onDeleteClick()
        fun onBackClick()
    }

    init {
        binding.deleteButton.setOnClickListener { listener.onDeleteClick() }
        binding.toolbar.setNavigationOnClickListener { listener.onBackClick() }
    }

    fun render(state: DeleteAccountState) {
        binding.flipper.displayedChild = if (state == DeleteAccountState.Loading) 1 else 0
        binding.errorText.visibility = if (state == DeleteAccountState.Error) View.VISIBLE else View.GONE
    }

    fun dismiss() = listener.onBackClick()
}
