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
 * The account verification link: the link's token is sent for verification and its answer shown.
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
        viewModel.verificationMessage.observe(this) { text: String? -> message.text = text }
        intent.data?.lastPathSegment?.let { viewModel.verifyAccount(it) }
    }
}
