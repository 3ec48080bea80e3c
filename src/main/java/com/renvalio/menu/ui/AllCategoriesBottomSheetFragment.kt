/*
 * Shows a bottom sheet that lists the categories passed in its arguments and marks the one
 * currently selected in the activity-scoped view model. newInstance packs the list into a Bundle.
 * onViewCreated reads that list back, builds the adapter with the active category id, and submits
 * the list. Tapping a row sends a CategorySelected event to the shared view model and closes the
 * sheet. The view binding exists only between onCreateView and onDestroyView.
 */
package com.renvalio.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvalio.menu.model.DisplayCategory
import com.renvalio.menu.ui.adapter.AllCategoriesAdapter
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.AllCategoriesBottomSheetBinding
import android.R as DesignR
import com.renvalio.widgets.SmoothBottomSheetDialogFragment
import events.CategorySelected
import kotlinx.coroutines.flow.update
import menu.R
import model.CategorySelectionSource

@AndroidEntryPoint(SmoothBottomSheetDialogFragment::class)
class AllCategoriesBottomSheetFragment : Hilt_AllCategoriesBottomSheetFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so requireBinding throws if called
     * outside that window.
     */
    private var binding: AllCategoriesBottomSheetBinding? = null

    private val backgroundColor = DesignR.color.transparent

    override val backgroundColorRes: Int? get() = backgroundColor

    // Shared with the hosting activity
    private val viewModel: GroupOrderingErrorViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AllCategoriesBottomSheetBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the destroyed view hierarchy while the fragment
        // instance itself may live on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()
        // An empty list is used when arguments are null or the key is absent, and the key must
        // match the one written in newInstance.
        val categoriesList = arguments?.getParcelableArrayList<DisplayCategory>("EXTRA_CATEGORIES_LIST") ?: emptyList()
        // Read once when the view is created; null when the flow holds no selection, and later
        // changes are not observed here.
        val activeCategoryId = viewModel.selectedCategoryId.value?.id
        requireBinding().categoriesRecyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = AllCategoriesAdapter(activeCategoryId) { onCategorySelected(it) }
        }
        (requireBinding().categoriesRecyclerView.adapter as AllCategoriesAdapter).apply {
            // PREVENT_WHEN_EMPTY holds back restoring saved scroll state until the list has items,
            // so the restore can still apply after submitList below.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            submitList(categoriesList)
        }
    }

    private fun requireBinding() = binding!!

    private fun onCategorySelected(selectedCategoryId: String) {
        viewModel.dispatchUiEvent(
            CategorySelected(selectedCategoryId, CategorySelectionSource.FROM_ALL_CATEGORY_LIST_SCREEN)
        )
        // The event is dispatched before dismissing so the selection reaches the activity-scoped
        // view model, which outlives this sheet.
        dismiss()
    }

    private fun updateTitle() {
        val titleString = resources.getString(R.string.all_categories_title)
        // titleState comes from the base class, and update replaces whatever title it held.
        titleState.update { titleString }
    }

    companion object {

        fun newInstance(categories: List<DisplayCategory>): AllCategoriesBottomSheetFragment {
            return AllCategoriesBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList because putParcelableArrayList accepts
                    // only that type.
                    putParcelableArrayList("EXTRA_CATEGORIES_LIST", ArrayList(categories))
                }
            }
        }
    }
}
