/*
 * Offers a single button that starts Google's sign-in activity. Its result comes back through
 * onActivityResult, where the account's ID token and e-mail go to
 * SocialLoginViewModel.socialLogin. The view model is created in onCreate, after injection, so
 * onCreateView and onActivityResult both find it set. Any value on loginSuccess closes the host
 * with RESULT_OK. Every activity result is also handed to the Facebook callback manager before the
 * Google request code is checked.
 */
package com.telvinor.android.activity.sidebar.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.content.AnalyticsReferralConverter
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.repositories.leanplum.helper.LeanplumHelper
import com.telvinor.android.repositories.user.UserSocialType
import javax.inject.Inject

/**
 * Sign in with Google: the Google account chosen is handed to the view model, which signs the user
 * in with it; the host closes with RESULT_OK once signed in.
 */
class SocialLoginFragment : Fragment() {

    @Inject
    lateinit var analyticsReferralConverter: AnalyticsReferralConverter

    @Inject
    lateinit var analyticsTitleManager: AnalyticsTitleManager

    @Inject
    lateinit var facebookCallbackManager: CallbackManager

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    @Inject
    lateinit var leanplumHelper: LeanplumHelper

    @Inject
    lateinit var loginTypeMapper: AnalyticsLoginTypeMapper

    @Inject
    lateinit var trackingManager: TrackingManager

    private lateinit var viewModel: SocialLoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        // Scoped to this fragment through ViewModelProvider, so the same instance survives a
        // configuration change and the recreated view observes it again.
        viewModel = ViewModelProvider(this, factory)[SocialLoginViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Any LoginData posted closes the host; the value itself is not read.
        viewModel.loginSuccess.observe(viewLifecycleOwner) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        return Button(requireContext()).apply {
            text = "Google"
            setOnClickListener { startActivityForResult(googleSignInClient.signInIntent, REQUEST_CODE_GOOGLE) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the Facebook callback manager first, whatever its request code.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        // Only a completed Google request is handled. A cancelled picker or any other request code
        // falls through without a call.
        if (requestCode == REQUEST_CODE_GOOGLE && resultCode == Activity.RESULT_OK) {
            // An account without an ID token is dropped without a sign-in. The account's e-mail,
            // which may be null, travels with the token.
            GoogleSignIn.getSignedInAccountFromIntent(data).result?.let { account ->
                account.idToken?.let { viewModel.socialLogin(UserSocialType.Google, it, account.email) }
            }
        }
    }

    private companion object {
        /**
         * Matched against requestCode in onActivityResult to tell the Google sign-in result apart
         * from other results.
         */
        const val REQUEST_CODE_GOOGLE = 9101
    }
}
