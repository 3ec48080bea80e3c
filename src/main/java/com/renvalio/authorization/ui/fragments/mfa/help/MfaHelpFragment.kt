/*
 * Shows the MFA help screen. onAttach reads the target address from validated arguments.
 * onViewCreated builds an MfaHelpPresenter whose Callbacks route actions to the navigator, the
 * tracker and the navigation controller. The binding and presenter live only between onCreateView
 * and onDestroyView, and a screen-view event is tracked on every resume.
 */
package com.renvalio.authorization.ui.fragments.mfa.help

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import auth.R
import config.MfaHelpFaqConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.MfaHelpBinding
import destination.UrlDestination
import javax.inject.Inject
import navigation.Navigator
import appconfig.CountryCode

@AndroidEntryPoint(Fragment::class)
internal class MfaHelpFragment : Hilt_MfaHelpFragment() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var mfaHelpTracker: MfaHelpTracker

    @Inject
    lateinit var mfaHelpBundleValidator: MfaHelpBundleValidator

    @Inject
    lateinit var sessionHelper: CountryCode

    @Inject
    lateinit var mfaHelpFaqConfig: MfaHelpFaqConfig

    private lateinit var emailAddress: String
    private var binding: MfaHelpBinding? = null
    private var presenter: MfaHelpPresenter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Validation runs in onAttach, so the lateinit emailAddress is set before onViewCreated
        // passes it to the presenter.
        val args = mfaHelpBundleValidator.validate(arguments)
        emailAddress = args.mfaTarget
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MfaHelpBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are cleared when the view is destroyed, because the fragment can outlive its view
        // on the back stack. A requireBinding call after this throws.
        binding = null
        presenter = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen logs another view.
        mfaHelpTracker.track(MfaHelpTrackingEvent.ScreenViewed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = MfaHelpPresenter(
            binding = requireBinding(),
            callback = Callbacks(),
            emailAddress = emailAddress,
            faqConfig = mfaHelpFaqConfig,
        )
    }

    inner class Callbacks : MfaHelpPresenter.Callback {

        override fun openHelpCenter() {
            // The URL is read from the config at click time, not when the screen is created.
            navigator.openUrl(requireContext(), UrlDestination(mfaHelpFaqConfig.get().url))
        }

        override fun navigateBack() {
            requireActivity().onBackPressed()
        }

        override fun trackEvent(mfaHelpTrackingEvent: MfaHelpTrackingEvent) {
            mfaHelpTracker.track(mfaHelpTrackingEvent)
        }

        /**
         * currentBackStack is a restricted API, so its lint warning is suppressed.
         */
        @SuppressLint("RestrictedApi")
        override fun navigateToNextScreen() {
            val navController = findNavController()
            val currentBackStack = navController.currentBackStack.value
            // The flow counts as registration if the guest registration screen appears anywhere in
            // the back stack. Otherwise the user is sent to login.
            val isRegistration = currentBackStack.firstOrNull { it.destination.id == R.id.guestRegistrationFragment } != null

            if (isRegistration) {
                navController.navigate(R.id.action_mfaHelpFragment_to_guestRegistrationFragment)
            } else {
                navController.navigate(R.id.action_mfaHelpFragment_to_loginFragment)
            }
        }
    }

    /**
     * The non-null assertion holds only between onCreateView and onDestroyView.
     */
    private fun requireBinding(): MfaHelpBinding = binding!!

    companion object
}
