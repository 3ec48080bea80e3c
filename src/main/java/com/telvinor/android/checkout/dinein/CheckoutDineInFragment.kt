/*
 * Shows an editable table number for dine-in orders and keeps it in sync both ways with an
 * activity-scoped view model. It also passes the activity intent's restaurant id to the view
 * model's loadDineInDetails.
 */
package com.telvinor.android.checkout.dinein

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.common.TextProvider
import javax.inject.Inject

/**
 * The checkout's dine-in section: the table the order is served at, kept by
 * [CheckoutDineInViewModel] for the order.
 */
open class CheckoutDineInFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so other fragments that ask the activity for this view model share
     * the same table number.
     */
    private val viewModel: CheckoutDineInViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(CheckoutDineInViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before the first viewModel access. If there is no feature component,
        // viewModelFactory stays unset and that access throws.
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_checkout_dine_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.checkoutDineInTitle).text = TextProvider.get("checkout2", "dine_in", "table_number")
        val table = view.findViewById<EditText>(R.id.checkoutDineInTableNumber)
        // Skipping equal text stops setText from firing the watcher and writing the same value
        // back.
        viewModel.tableNumber.observe(viewLifecycleOwner) { if (table.text.toString() != it) table.setText(it) }
        table.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.setTableNumber(s.toString())
            }
        })
        // A missing restaurant_id extra is sent as an empty string.
        viewModel.loadDineInDetails(requireActivity().intent.getStringExtra("restaurant_id").orEmpty())
    }
}
