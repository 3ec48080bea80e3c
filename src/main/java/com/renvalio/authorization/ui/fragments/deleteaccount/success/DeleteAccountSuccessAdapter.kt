package com.renvalio.authorization.ui.fragments.deleteaccount.success

import databinding.DeleteAccountSuccessBinding
import resources.R
import variantstrings.VariantStringPicker

/** Draws the account-deleted screen (named so by its fragment); done ends the flow. */
class AddressNavigator(binding: DeleteAccountSuccessBinding, listener: Listener, variantStringPicker: VariantStringPicker) {
    interface Listener {
        fun onDone()
    }

    init {
        binding.message.text = variantStringPicker.get(R.string.auth_delete_account_success)
        binding.doneButton.setOnClickListener { listener.onDone() }
    }
}
