/*
 * Shows the success screen after a password reset. The view binder gets a handler and the user's
 * logged-in state, read once when the view is created, and sends its button taps back to that
 * handler. Completing sends a SUCCESS result through a view model scoped to the activity, so the
 * host activity decides what happens next; the other actions go back or open login.
 */
package com.renvalio.authorization.ui.fragments.resetpasswordsuccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import activityresult.ActivityResultViewModel
import auth.AuthStateProvider
import authorization.R
import com.renvalio.authorization.ui.activity.ActivityEvent
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
internal class ResetPasswordSuccessFragment : Hilt_ResetPasswordSuccessFragment() {

    @Inject
    lateinit var authStateProvider: AuthStateProvider

    private lateinit var viewBinder: ResetPasswordSuccessViewBinder

    /**
     * Scoped to the activity, so the same instance is shared with the activity and its other
     * fragments, which lets them receive the SUCCESS event.
     */
    private val viewModel: ActivityResultViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.global_fragment_account_reset_password_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged-in state is read once per view; a change while the view exists is not reflected
        // until it is recreated.
        viewBinder = ResetPasswordSuccessViewBinder(view, SuccessActionHandler(), authStateProvider.isUserLoggedIn())
    }

    /**
     * Handles the navigation actions triggered from the view binder.
     */
    inner class SuccessActionHandler : ResetPasswordSuccessViewBinder.ResetPasswordSuccessViewBinderActions {
        override fun onBackNavigate() {
            requireActivity().onBackPressed()
        }

        override fun onComplete() {
            viewModel.sendActivityResultEvent(ActivityEvent.ActivityEventType.SUCCESS)
        }

        override fun onTryLogin() {
            findNavController().navigate(
                R.id.action_resetPasswordSuccessFragment_to_loginFragment
            )
        }
    }
}
