/*
 * Runs the guest-account registration screen. It inflates a view binding, wraps it in a
 * GuestRegistrationView that drives the widgets, and forwards that view's callbacks to
 * GuestRegistrationViewModel. The view model's UI-state, success and error streams are observed
 * with the view's lifecycle owner and routed back into the view, or on completion to the
 * activity-scoped result view model. The binding and view wrapper exist only between onCreateView
 * and onDestroyView, so the require helpers throw outside that window. The fragment also acts as a
 * function that returns its simple class name.
 */
package com.renvalio.authorization.ui.guest.fragment

import activityresult.ActivityResultViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.renvalio.authorization.ui.activity.ActivityEvent
import com.renvalio.authorization.ui.guest.fragment.model.SuccessEvent
import com.renvalio.authorization.ui.guest.fragment.model.UiEvent
import com.renvalio.utilities.livedata.SingleLiveEvent
import dagger.hilt.android.AndroidEntryPoint
import databinding.GuestRegistrationBinding
import intentfilter.IntentFilterScheme
import javax.inject.Inject
import kotlin.jvm.functions.Function0
import resources.ResourceIds
import config.FieldsValidationsConfig

@AndroidEntryPoint(Fragment::class)
class GuestRegistrationFragment : Hilt_GuestRegistrationFragment(), () -> String {

    private val viewModel: GuestRegistrationViewModel by viewModels()

    // Shared with the hosting activity
    private val resultViewModel: ActivityResultViewModel by activityViewModels()

    @Inject
    lateinit var intentFilterScheme: IntentFilterScheme

    @Inject
    lateinit var fieldsValidationsConfig: FieldsValidationsConfig

    /**
     * Cleared in onDestroyView so the fragment does not keep a destroyed view hierarchy while it
     * sits on the back stack.
     */
    private var binding: GuestRegistrationBinding? = null

    private var guestView: GuestRegistrationView? = null

    private val tagSupplier = { loggingTag() }

    private fun loggingTag() = GuestRegistrationFragment::class.java.simpleName


    /**
     * The view is only called when getContentIfNotHandled returns content; a null result does
     * nothing.
     */
    private fun handleErrorEvent(event: SingleLiveEvent<out UiEvent>) {
        event.getContentIfNotHandled()?.let { requireGuestView().handleUiEvent(it) }
    }

    /**
     * Completed is the only case handled; it reports Success to the hosting activity through the
     * shared view model.
     */
    private fun handleSuccessEvent(event: SingleLiveEvent<out SuccessEvent>) {
        event.getContentIfNotHandled()?.let {
            when (it) {
                is SuccessEvent.Completed -> {
                    resultViewModel.sendActivityResultEvent(ActivityEvent.Success)
                }
            }
        }
    }

    private fun requireBinding(): GuestRegistrationBinding = checkNotNull(this.binding)

    private fun requireGuestView(): GuestRegistrationView = checkNotNull(this.guestView)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = GuestRegistrationBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
        this.guestView = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If there is no activity or the extra is missing, the value falls back to false.
        val fromGroupOrder =
            activity?.intent?.getBooleanExtra("key.from.group.order.account", false) ?: false

        this.guestView = GuestRegistrationView(
            binding = requireBinding(),
            listener = Callbacks(),
            intentFilterScheme = intentFilterScheme,
            fieldsValidationsConfig = fieldsValidationsConfig,
            isFromGroupOrderAccount = fromGroupOrder
        )

        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and do not reach the nulled binding. The method reference binds the guestView instance
        // created just above.
        viewModel.uiStateData.observe(viewLifecycleOwner, requireGuestView()::handleUiState)

        viewModel.successEvent.observe(viewLifecycleOwner, ::handleSuccessEvent)

        viewModel.errorEvent.observe(viewLifecycleOwner, ::handleErrorEvent)
    }

    /**
     * Each call goes through tagSupplier to loggingTag and returns the simple class name.
     */
    override fun invoke() = tagSupplier.invoke()

    /**
     * This is an inner class so it can reach the fragment's viewModel, activity and nav
     * controller.
     */
    inner class Callbacks : GuestRegistrationView.Listener {
        override fun onNavigateBack() {
            requireActivity().onBackPressed()
        }

        override fun onCreateAccount(displayCreateGuestAccount: DisplayCreateGuestAccount) {
            viewModel.proceedCreateGuestAccount(displayCreateGuestAccount)
        }

        override fun onLoginClick() {
            findNavController().navigate(ResourceIds.action_guestRegistrationFragment_to_loginFragment)
        }

        // Validation callbacks return whatever the view model returns.
        override fun onInvalidEmail() = viewModel.onInvalidEmail()

        override fun onInvalidFirstName() = viewModel.onInvalidFirstName()

        override fun onFirstNameChanged() = viewModel.onFirstNameChange()

        override fun onInvalidLastName() = viewModel.onInvalidLastName()
    }
}
