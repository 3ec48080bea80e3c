/*
 * A full-screen dialog that shows the notes content for one basket item, built from a
 * BasketNotesUiModel carried in the fragment arguments. Note edits and contact-us taps go to the
 * activity-scoped GroupOrderingErrorViewModel as UI events, so the hosting screen hears about
 * them. Create it through newInstance, because onCreateView reads the model back from the key that
 * newInstance stores it under.
 */
package com.renvalio.menu.ui.itemselectornotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.renvalio.menu.analytics.BasketActionOriginTracking
import com.renvalio.menu.ui.baskenotes.model.BasketNotesUiModel
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import contactus.ContactUsArgs
import dagger.hilt.android.AndroidEntryPoint
import events.ContactUsRequested
import events.CustomerNotesUpdated
import javax.inject.Inject
import keyboard.KeyboardUtils
import menu.R
import navigation.Navigator
import notes.BasketNotesContent

/**
 * Dialog that renders the basket notes composable of an item.
 */
@AndroidEntryPoint
class ItemSelectorNotesFragment : Hilt_ItemSelectorNotesFragment() {

    @Inject
    lateinit var navigator: Navigator

    /**
     * Because the view model comes from activityViewModels, events dispatched here reach the same
     * instance the hosting activity and its other fragments observe.
     */
    private val viewModel: GroupOrderingErrorViewModel by activityViewModels()

    companion object {

        // This is the only place the model is written into the arguments, under the key
        // onCreateView reads.
        fun newInstance(data: BasketNotesUiModel): DialogFragment = ItemSelectorNotesFragment().apply {
            arguments = Bundle().apply {
                putParcelable("EXTRA_NOTES_DATA", data)
            }
        }
    }

    override fun getTheme() = R.style.FullDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // If the arguments or the model are missing, apply returns early and the dialog shows
            // an empty ComposeView.
            val model = arguments?.getParcelable<BasketNotesUiModel>("EXTRA_NOTES_DATA") ?: return@apply
            // The composition is disposed when the view tree's lifecycle is destroyed, so it is
            // not kept alive past the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Each edit sends the note from the opening model together with the new text. On
                // close, the keyboard is hidden from this view before the dialog is dismissed.
                BasketNotesContent(
                    model = model,
                    onNotesChanged = { viewModel.dispatchUiEvent(CustomerNotesUpdated(model.note, it)) },
                    onClose = {
                        KeyboardUtils.hideKeyboard(this)
                        dismiss()
                    },
                    onContactUs = ::onContactUs,
                )
            }
        }

    /**
     * The contact-us screen is opened first, and then the request is reported with an
     * item-selector origin for the whole component.
     */
    private fun onContactUs(basketProductId: String) {
        navigator.openContactUs(requireActivity(), ContactUsArgs(reason = getString(R.string.menu_contact_us_reason), source = "default"))
        viewModel.dispatchUiEvent(ContactUsRequested(basketProductId = basketProductId, origin = BasketActionOriginTracking.ItemSelector(isOverallComponent = true)))
    }
}
