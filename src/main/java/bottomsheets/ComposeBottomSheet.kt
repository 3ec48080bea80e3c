/*
 * Shows a composable in a Material bottom sheet from a fragment. showComposeBottomSheet builds a
 * BottomSheetDialog and wraps it in a ComposeSheetState, so the content can check whether the
 * sheet is expanded and can close it. It then hosts the content in a ComposeView and shows the
 * dialog.
 */
package bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The sheet a composable is shown in: whether it is expanded, and how to close it. */
class ComposeSheetState(private val dialog: BottomSheetDialog) {
    /**
     * Only the fully expanded state counts, so a collapsed, half-expanded or dragging sheet reads
     * false.
     */
    val isExpanded: Boolean get() = dialog.behavior.state == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED

    fun dismiss() = dialog.dismiss()
}

/** Shows [content] in a bottom sheet over the fragment's screen. */
fun Fragment.showComposeBottomSheet(content: @Composable (ComposeSheetState, Modifier) -> Unit) {
    val dialog = BottomSheetDialog(requireContext())
    val state = ComposeSheetState(dialog)
    val view = ComposeView(requireContext()).apply {
        setViewTreeLifecycleOwner(viewLifecycleOwner)
        setViewTreeViewModelStoreOwner(this@showComposeBottomSheet)
        setViewTreeSavedStateRegistryOwner(this@showComposeBottomSheet)
        setContent { content(state, Modifier) }
    }
    dialog.setContentView(view)
    // The dialog's window is a separate view tree from the fragment's, so its decor view also gets
    // the fragment's lifecycle, view-model and saved-state owners for Compose to find.
    dialog.window?.decorView?.let {
        it.setViewTreeLifecycleOwner(viewLifecycleOwner)
        it.setViewTreeViewModelStoreOwner(this)
        it.setViewTreeSavedStateRegistryOwner(this)
    }
    dialog.show()
}
