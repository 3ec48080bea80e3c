/*
 * Shows a fixed tip explanation panel that starts hidden. onCreateView hides the root and makes a
 * tap on it close the panel. init hands over the scrim, which open and close toggle together with
 * the panel. If init has not run, open shows the panel without any scrim.
 */
package com.telvinor.android.tipping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.common.TextProvider
import com.telvinor.android.repositories.config.country.Country

/**
 * What a tip is for and who receives it: a panel over the order details, opened from the tip
 * card's info icon and closed by a tap on it or on the scrim.
 */
abstract class TipDriverInfoFragment : Fragment() {

    abstract var viewModelFactory: ViewModelProvider.Factory

    private var scrim: View? = null
    private var orderNumber: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tip_driver_info, container, false).apply {
            // Hidden from the start; only open() shows it.
            visibility = View.GONE
            setOnClickListener { close() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tipDriverInfoTitle).text = TextProvider.get("order_details", "tipping_info", "title")
        view.findViewById<TextView>(R.id.tipDriverInfoText).text = TextProvider.get("order_details", "tipping_info", "description")
    }

    fun init(country: Country, scrim: View) {
        this.scrim = scrim
        // A tap on the scrim closes both views, the same as a tap on the panel.
        scrim.setOnClickListener { close() }
    }

    fun setOrderNumber(orderNumber: String) {
        this.orderNumber = orderNumber
    }

    fun open() {
        // Before onCreateView or after the view is destroyed, view is null and only the scrim
        // changes.
        view?.visibility = View.VISIBLE
        scrim?.visibility = View.VISIBLE
    }

    fun close() {
        view?.visibility = View.GONE
        scrim?.visibility = View.GONE
    }
}
