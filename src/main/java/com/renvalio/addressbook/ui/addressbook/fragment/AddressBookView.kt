/*
 * Renders the fragment view model's `UiState` into the bound layout. Each call clears the rows and
 * the message's click handler, then rebuilds them for the new state. Address rows are built in
 * code, one per address. Every click is passed to `Listener`, which decides what to do.
 */
package com.renvalio.addressbook.ui.addressbook.fragment

import addressbook.R
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.renvalio.addressbook.ui.addressbook.fragment.AddressBookFragmentViewModel.UiState
import com.renvalio.consumer.api.repository.model.ConsumerAddress
import configuration.ViewsConfiguration
import databinding.AddressBookBinding

/** Shows the address book's state: one row a saved address (pick it, or edit it), and the new-address button. */
class AddressBookView(
    private val binding: AddressBookBinding,
    private val viewsConfiguration: ViewsConfiguration,
    private val listener: Listener,
) {
    interface Listener {
        fun onEditClick(consumerAddress: ConsumerAddress)
        fun onRefresh()
        fun onNewAddressClick()
        fun onAddressClick(consumerAddress: ConsumerAddress)
    }

    init {
        binding.newAddressButton.setOnClickListener { listener.onNewAddressClick() }
    }

    fun handleUiState(state: UiState) {
        // Clearing first keeps rows from piling up across states. It also ensures the retry click
        // exists only while `Error` is shown.
        binding.list.removeAllViews()
        binding.message.setOnClickListener(null)
        when (state) {
            // `Loading` shows neither a message nor rows.
            UiState.Loading -> showMessage(null)
            UiState.Error -> {
                showMessage(R.string.address_book_error)
                // Tapping the error text asks the listener to reload.
                binding.message.setOnClickListener { listener.onRefresh() }
            }
            is UiState.Loaded -> {
                // The empty-list text appears only for a loaded list with no addresses.
                showMessage(if (state.addresses.isEmpty()) R.string.address_book_empty else null)
                state.addresses.forEach { binding.list.addView(row(it)) }
            }
        }
    }

    private fun showMessage(text: Int?) {
        binding.message.visibility = if (text == null) View.GONE else View.VISIBLE
        // With null, the old text stays set but the view is hidden.
        text?.let(binding.message::setText)
    }

    private fun row(address: ConsumerAddress): View {
        val context = binding.root.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // `setPadding` takes raw pixels, so the 16 is not scaled by screen density.
            setPadding(0, 16, 0, 16)
            addView(TextView(context).apply {
                // Only a `true` `isDefault` adds the localized default label after the name.
                text = if (address.isDefault == true) "${address.addressName} · ${context.getString(R.string.address_book_default)}" else address.addressName
                setOnClickListener { listener.onAddressClick(address) }
            })
            addView(TextView(context).apply {
                text = viewsConfiguration.addressLines(address)
                // Both text lines report an address tap; only the button below reports an edit.
                setOnClickListener { listener.onAddressClick(address) }
            })
            addView(Button(context).apply {
                setText(R.string.address_book_edit)
                setOnClickListener { listener.onEditClick(address) }
            })
        }
    }
}
