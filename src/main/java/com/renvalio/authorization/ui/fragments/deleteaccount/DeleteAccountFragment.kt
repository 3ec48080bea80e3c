/*
 * Runs the delete-account screen. The view model's uiStateData goes to an AddressError object,
 * which renders it. Its uiEvent stream either moves to the confirmation destination or calls
 * dismiss on that same object. User clicks come back through ActionHandler, which either asks the
 * view model to delete the account or triggers back navigation. The binding and the AddressError
 * object exist only from onCreateView/onViewCreated until onDestroyView. Both observers are bound
 * to viewLifecycleOwner, so they stop before those references are cleared.
 */
package com.renvalio.authorization.ui.fragments.deleteaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsEvent
import com.renvalio.authorization.ui.common.DeleteAccountState
import com.renvalio.utilities.livedata.SingleLiveEvent
import dagger.hilt.android.AndroidEntryPoint
import databinding.DeleteAccountBinding
import resources.ResourceIds
import viewmodel.DeleteAccountViewModel

@AndroidEntryPoint(Fragment::class)
class DeleteAccountFragment : Hilt_DeleteAccountFragment() {

    private var binding: DeleteAccountBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when binding is null.
     */
    private val viewBinding get() = binding!!

    private var adapter: AddressError? = null
    private val actionAdapter get() = adapter!!

    val viewModel: DeleteAccountViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeleteAccountBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so both references are dropped to avoid holding the
        // destroyed view hierarchy.
        binding = null
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs another screen view.
        viewModel.logEvent(AnalyticsEvent.ScreenView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built before the observers are registered, because LiveData may deliver a stored value
        // at once and both handlers reach actionAdapter.
        adapter = AddressError(viewBinding, ActionHandler())
        viewModel.uiEvent.observe(viewLifecycleOwner, Observer(::navigationEventObserver))
        viewModel.uiStateData.observe(viewLifecycleOwner, Observer(::updateUiState))
    }

    private fun navigationEventObserver(event: SingleLiveEvent<out UiEvent?>) {
        event.getContentIfNotHandled()?.let { action ->
            when (action) {
                is UiEvent.NavigateToConfirmation -> navigateToConfirmation()
                UiEvent.Dismiss -> actionAdapter.dismiss()
            }
        }
    }

    private fun navigateToConfirmation() {
        findNavController().navigate(ResourceIds.action_deleteAccountFragment_to_deleteAccountConfirmationFragment)
    }

    private fun updateUiState(accountDeleteState: DeleteAccountState) {
        actionAdapter.render(accountDeleteState)
    }

    inner class ActionHandler : AddressError.Listener {
        override fun onDeleteClick() {
            viewModel.deleteAccount()
        }
        override fun onBackClick() {
            requireActivity().onBackPressed()
        }
    }
}
