/*
 * Collects an MFA code from the user and submits it, together with the MFA target and token it was
 * given, to log in. When the fragment attaches, it reads the validated arguments into fields. When
 * the view is created, it builds an MfaViewBinder wired to an ActionListener and starts observing
 * the view model's one-shot events and its UI state. On success it sends an activity result
 * through a view model shared at activity scope, and the binder shows field and network errors.
 * The binder's state is parcelled on save and reapplied after restore, which relies on
 * onViewCreated running before onViewStateRestored.
 */
package com.renvalio.authorization.ui.fragments.mfa

import activityresult.ActivityResultViewModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.renvalio.authorization.ui.activity.ActivityEvent
import com.renvalio.authorization.ui.fragments.mfa.help.MfaHelpRequiredExtra
import state.MfaLoginState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.renvalio.utilities.livedata.SingleLiveEvent
import resources.ResourceIds
import validation.MfaBundleValidator
import databinding.FragmentMfaBinding
import viewmodel.MfaViewModel

@AndroidEntryPoint(Fragment::class)
internal class MfaFragment : Hilt_MfaFragment() {

    /**
     * Both backing fields are set only between onCreateView/onViewCreated and onDestroyView, and
     * the non-null getters below throw outside that window.
     */
    private var _binding: FragmentMfaBinding? = null
    private var _viewBinder: MfaViewBinder? = null

    private lateinit var mfaTarget: String
    private lateinit var mfaToken: String
    private var username: String? = null
    private var password: String? = null
    /**
     * Stays false until onAttach copies the validated value in.
     */
    private var isOptedInToMarketing: Boolean = false

    @Inject
    lateinit var mfaBundleValidator: MfaBundleValidator

    val viewModel: MfaViewModel by viewModels()
    /**
     * Scoped to the activity, so the result event goes to a view model the hosting activity can
     * observe rather than one owned by this fragment.
     */
    private val activityResultViewModel by activityViewModels<ActivityResultViewModel>()
    private val binding: FragmentMfaBinding
        get() = _binding!!
    private val viewBinder: MfaViewBinder
        get() = _viewBinder!!

    private fun navigationEventObserver(navigationLoginState: SingleLiveEvent<out MfaUiEvent>) {
        // Events that were already handled yield null and are ignored
        val navigationEvent = navigationLoginState.getContentIfNotHandled() ?: return
        // Success ends the flow through the activity result, while both error kinds leave the user
        // on this screen.
        when (navigationEvent) {
            MfaUiEvent.Success -> sendActivityResult()
            MfaUiEvent.FieldError -> viewBinder.showFieldError()
            MfaUiEvent.NetworkError -> viewBinder.showNetworkError()
        }
    }

    private fun sendActivityResult() {
        activityResultViewModel.sendActivityResultEvent(ActivityEvent.Result)
    }

    private fun updateUiState(newState: MfaLoginState) {
        viewBinder.render(newState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs before any view exists, so the lateinit mfaTarget and mfaToken are already set when
        // onViewCreated and the click handlers read them.
        val mfaRequiredExtra = mfaBundleValidator.validate(arguments)
        mfaTarget = mfaRequiredExtra.mfaTarget
        mfaToken = mfaRequiredExtra.mfaToken
        username = mfaRequiredExtra.username
        password = mfaRequiredExtra.password
        isOptedInToMarketing = mfaRequiredExtra.isOptedInToMarketing
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMfaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment instance, which can outlive its view, does not keep the
        // destroyed view hierarchy alive.
        _binding = null
        _viewBinder = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.track(MfaAnalytics.ScreenViewed)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // onSaveInstanceState can be called when no view exists, and the getter would then throw,
        // so the binder state is saved only while a binder is present.
        if (_viewBinder != null) {
            outState.putParcelable(STATE_VIEW_BINDER, viewBinder.getState())
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        _viewBinder = MfaViewBinder(binding, ActionListener(), mfaTarget)

        // Tying the observers to viewLifecycleOwner stops them with the view and re-registers them
        // each time the view is recreated.
        viewModel.uiEvent.observe(viewLifecycleOwner, ::navigationEventObserver)
        viewModel.uiStateData.observe(viewLifecycleOwner, ::updateUiState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // This runs after onViewCreated, so viewBinder is already built when the saved state is
        // applied.
        if (savedInstanceState != null) {
            savedInstanceState.getParcelable<MfaViewBinder.ViewBinderState>(STATE_VIEW_BINDER)
                ?.let { viewBinder.applyState(it) }
        }
    }

    inner class ActionListener : MfaViewBinder.Callback {

        override fun onBackClicked() {
            requireActivity().onBackPressed()
        }

        override fun onSubmitClicked() {
            // The code is read from the binder at click time, while the target, token and opt-in
            // come from the arguments.
            viewModel.login(mfaTarget, mfaToken, viewBinder.getEnteredCode(), isOptedInToMarketing)
        }

        override fun onResendClicked() {
            val bundle = Bundle()
            // Only the MFA target is passed on to the help screen.
            bundle.putParcelable("MFA_HELP_REQUIRED_EXTRA", MfaHelpRequiredExtra(mfaTarget))
            findNavController().navigate(
                ResourceIds.action_mfaFragment_to_mfaHelpFragment,
                bundle,
            )
        }
    }

    companion object {
        private const val STATE_VIEW_BINDER = "STATE_VIEW_BINDER"
    }
}
