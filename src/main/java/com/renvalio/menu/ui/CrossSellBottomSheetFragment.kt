/*
 * Shows a cross-sell screen inside a bottom sheet by hosting Compose content in a view-binding
 * layout. onCreateView inflates the binding, onViewCreated sets the Compose content, and
 * onDestroyView clears the binding again. The screen state comes from a
 * GroupOrderingErrorViewModel scoped to the host activity, so the sheet reads state that the
 * activity or its other fragments provide. Nothing in this class changes the title, so titleState
 * keeps emitting an empty string.
 */
package com.renvalio.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import imageprovider.ImageProvider as DishImageProvider
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import components.CrossSellContent
import dagger.hilt.android.AndroidEntryPoint
import databinding.CrossSellBottomSheetBinding
import designsystem.R
import com.renvalio.widgets.SmoothBottomSheetDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import scaffold.FeesSheetScaffold

@AndroidEntryPoint(SmoothBottomSheetDialogFragment::class)
class CrossSellBottomSheetFragment : Hilt_CrossSellBottomSheetFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: CrossSellBottomSheetBinding? = null

    /**
     * Throws a NullPointerException if read outside the onCreateView to onDestroyView window.
     */
    private val binding: CrossSellBottomSheetBinding
        get() = _binding!!

    /**
     * Scoped to the activity, so this instance is shared with the activity's other fragments and
     * outlives any one sheet.
     */
    private val viewModel: GroupOrderingErrorViewModel by activityViewModels()

    private var titleFlow = MutableStateFlow("")

    override val backgroundColorRes: Int = R.color.transparent

    override val titleState: MutableStateFlow<String>
        get() = titleFlow

    @Inject
    lateinit var imageProvider: DishImageProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CrossSellBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment, which can outlive its view, does not keep the
        // destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which lines up
            // with the binding being cleared in onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FeesSheetScaffold {
                    Content(
                        viewModel = viewModel,
                        imageProvider = imageProvider,
                        onDismiss = ::dismiss
                    )
                }
            }
        }
    }

    @Composable
    private fun Content(
        viewModel: GroupOrderingErrorViewModel,
        imageProvider: DishImageProvider,
        onDismiss: () -> Unit
    ) {
        // Subscribes through the composition's lifecycle owner and recomposes on every new
        // LiveData value.
        val screenState by viewModel.crossSellScreenState.observeAsState()
        // Nothing is shown until the view model has produced a screen state
        screenState?.let { state ->
            CrossSellContent(
                screenState = state,
                dishImageProvider = imageProvider::dishImageUri,
                onDismiss = onDismiss
            )
        }
    }

    companion object
}
