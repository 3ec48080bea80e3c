/*
 * Shows the user's details and the marketing bit of their newsletter value, built in code around
 * PersonalInformationViewModel. Observers are attached first and load() is called last. The
 * checkbox stays disabled until the first newsletter value arrives, and a failed change resets it
 * to the last value the model holds.
 */
package com.telvinor.android.activity.personalinformation

import android.os.Bundle
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.BaseActivity
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.core.personalinformation.PersonalInformationViewModel
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import javax.inject.Inject

/**
 * The signed-in user's personal information (name, e-mail, phone) and their marketing newsletter,
 * which a tap changes at the web service.
 */
class PersonalInformationActivity : BaseActivity() {

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this, factory)[PersonalInformationViewModel::class.java]
        // Filled in order: display name, e-mail, phone.
        val details = List(3) { TextView(this) }
        val failure = TextView(this)
        // the newsletter's flags: 1 marketing (this box), 2 news on what was ordered (kept as it is)
        val newsletter = CheckBox(this).apply {
            setText(R.string.auth_label_marketing_consent)
            isEnabled = false
            // isChecked already holds the new state when this runs, and only bit 1 changes. E.g.
            // value 3 unchecked gives 2, value 2 checked gives 3, and a missing value counts as 0.
            setOnClickListener { viewModel.setNewsletter((viewModel.newsletter.value ?: 0).let { if (isChecked) it or 1 else it and 1.inv() }) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            (details + newsletter + failure).forEach { addView(it) }
        })
        viewModel.user.observe(this) { user ->
            listOf(user.displayName, user.email, user.phone).zip(details).forEach { (text, view) -> view.text = text }
        }
        // Bit 1 set means checked, so e.g. value 2 leaves the box unchecked. Each new value also
        // enables the box and clears an earlier failure text.
        viewModel.newsletter.observe(this) { newsletter.isChecked = it and 1 != 0; newsletter.isEnabled = true; failure.text = null }
        // Reverts the box to the model's current value, since the tap already flipped it.
        viewModel.newsletterFailed.observe(this) { newsletter.isChecked = (viewModel.newsletter.value ?: 0) and 1 != 0; failure.setText(R.string.personal_information_newsletter_failed) }
        viewModel.load()
    }
}
