package com.telvinor.android.activity.sidebar

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.BaseActivity
import com.telvinor.android.core.verifyaccount.VerifyAccountViewModel
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import javax.inject.Inject

/**
 * The account verification screen: the verification e-mail is sent again to the address it was opened with
 * (the link's last path segment or [EXTRA_EMAIL]), and the answer is shown.
 */
class VerifyAccountActivity : BaseActivity() {

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        val message = TextView(this)
        setContentView(message)
        val viewModel = ViewModelProvider(this, factory)[VerifyAccountViewModel::class.java]
        viewModel.emailSent.observe(this) { message.text = it.message ?: it.emailAddress }
        viewModel.sendingFailed.observe(this) { message.text = it }
        if (savedInstanceState == null) {
            (intent.getStringExtra(EXTRA_EMAIL) ?: intent.data?.lastPathSegment)?.let { viewModel.resendEmail(it) }
        }
    }

    companion object {
        const val EXTRA_EMAIL = "email"
    }
}
