package com.telvinor.android.checkout.newsletteroptin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.common.TextProvider

/**
 * The checkout's newsletter opt-in: a switch whose state, with the e-mail typed in the personal
 * details, goes to [NewsletterOptInViewModel].
 */
abstract class NewsletterOptInFragment : Fragment() {

    abstract var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: NewsletterOptInViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(NewsletterOptInViewModel::class.java)
    }

    protected open val optInText: String
        get() = TextProvider.get("checkout2", "newsletter", "opt_in")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_newsletter_opt_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SwitchCompat>(R.id.newsletterOptInSwitch).apply {
            text = optInText
            viewModel.isOptedIn.observe(viewLifecycleOwner) { isChecked = it }
            setOnCheckedChangeListener { _, isChecked -> viewModel.setOptIn(isChecked) }
        }
        viewModel.isOptInVisible.observe(viewLifecycleOwner) { view.visibility = if (it) View.VISIBLE else View.GONE }
    }

    /** The e-mail address the subscription is for, as typed in the personal details: the opt-in shows only if it is not subscribed yet. */
    fun setOptInEmail(email: String) {
        viewModel.load(email)
    }
}
