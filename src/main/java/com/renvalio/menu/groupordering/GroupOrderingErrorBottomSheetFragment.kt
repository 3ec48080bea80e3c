/*
 * Shows a group-ordering error in a bottom sheet whose content is a Compose view. newInstance puts
 * the error into the arguments bundle, and onViewCreated reads it back. It then hands the error,
 * the activity-scoped view model and dismiss to GroupOrderingErrorView.
 */
package com.renvalio.menu.groupordering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels

import com.renvalio.menu.model.GroupOrderingError
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel

import dagger.hilt.android.AndroidEntryPoint

import databinding.GroupOrderingErrorBinding

import android.R.color as Colors
import com.renvalio.widgets.SmoothBottomSheetDialogFragment

import kotlinx.coroutines.flow.MutableStateFlow

import theme.AppTheme

@AndroidEntryPoint(SmoothBottomSheetDialogFragment::class)
class GroupOrderingErrorBottomSheetFragment : Hilt_GroupOrderingErrorBottomSheetFragment() {

    private val viewModel: GroupOrderingErrorViewModel
        get() = _viewModel

    /**
     * Scoped to the host activity, so this sheet shares one instance with that activity's other
     * users of this view model.
     */
    private val _viewModel: GroupOrderingErrorViewModel by activityViewModels()

    private var nullableBinding: GroupOrderingErrorBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding
        get() = nullableBinding!!

    override val backgroundColorRes: Int? = Colors.transparent

    private val searchQuery: MutableStateFlow<String> = MutableStateFlow("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        nullableBinding = GroupOrderingErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment itself may still be alive.
        nullableBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was not built through newInstance, because the argument is then
        // missing.
        val error = arguments?.getParcelable<GroupOrderingError>(EXTRA_GROUP_ORDERING_ERROR)!!
        binding.composeView.setContent {
            AppTheme {
                GroupOrderingErrorView(
                    error = error,
                    viewModel = viewModel,
                    dismiss = ::dismiss,
                )
            }
        }
    }

    /**
     * Nothing here writes to searchQuery, so the title keeps its initial value.
     */
    override val titleState: MutableStateFlow<String> get() = searchQuery

    companion object {
        private const val EXTRA_GROUP_ORDERING_ERROR = "extra_group_ordering_error"

        fun newInstance(error: GroupOrderingError): GroupOrderingErrorBottomSheetFragment =
            GroupOrderingErrorBottomSheetFragment().apply {
                arguments = bundleOf(EXTRA_GROUP_ORDERING_ERROR to error)
            }
    }
}
