/*
 * Shows a bottom-sheet dialog whose sheet behavior is chosen only after the dialog is shown. The
 * show listener in onCreateDialog runs configureSheet, then restoreSheetState, then onSheetReady.
 * configureSheet looks up the Material dialog's views and measures the content against the screen
 * height minus an anchor offset. Tall content gets a fresh AnchorBottomSheetBehavior that toggles
 * a Compose toolbar; other content gets the dialog's own BottomSheetBehavior, expanded to wrap its
 * content. toolbarVisible is written by the sheet callbacks and the restore step and read by the
 * toolbar's composition, and behavior must be set before either restore or save can use it.
 */
package com.renvalio.widgets

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.privomex.pie.components.TopAppBar
import com.privomex.pie.components.TopAppBarContent
import com.privomex.pie.components.TopAppBarNavigation
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.NavigationAction
import scaffold.FeesSheetScaffold

public open class SmoothBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Read in pixels both by isContentTooTall and as the anchor behavior's anchor point, so the
     * choice of behavior and the anchor position use the same offset.
     */
    public open val anchorPointRes: Int =
        R.dimen.bottom_sheet_dialog_anchor_point

    /**
     * When null, the sheet's background is left as the dialog draws it.
     */
    public open val backgroundColorRes: Int? = null

    /**
     * Looked up with !! in setupSheetViews, so the dialog's layout must contain a view with this
     * id.
     */
    public open val scrollViewContentId: Int = R.id.scrollViewContent

    /**
     * Collected by the toolbar's composition, so title changes made after the sheet is shown still
     * appear.
     */
    public open val titleState: MutableStateFlow<String> = MutableStateFlow("")

    // Views
    private lateinit var scrollViewContent: ViewGroup
    /**
     * These four views stay null until the dialog has been shown and setupSheetViews has found
     * them.
     */
    private var container: ViewGroup? = null
    private var coordinator: CoordinatorLayout? = null
    private var bottomSheet: ViewGroup? = null
    private var toolbar: ComposeView? = null

    // Behaviors
    private lateinit var behavior: CoordinatorLayout.Behavior<*> // either [BottomSheetBehavior] or custom [AnchorBottomSheetBehavior]
    /**
     * Set only on the first setup, because the null check keeps it from being reassigned on later
     * shows.
     */
    private var sheetBehavior: BottomSheetBehavior<View>? = null

    private val toolbarVisible = MutableStateFlow(false)

    /**
     * Inflates a toolbar only when none exists or the existing one is not a child of the current
     * coordinator, so showing again on the same coordinator adds no duplicate. Inflating with
     * attachToRoot false gives it coordinator layout params, and addView then attaches it.
     */
    private fun addToolbar() {
        if (toolbar == null || toolbar?.parent != coordinator) {
            coordinator?.let {
                val toolbar = LayoutInflater.from(requireContext())
                    .inflate(
                        R.layout.jet_layout_bottom_sheet_compose_toolbar,
                        coordinator,
                        false
                    ) as ComposeView

                toolbar.apply {
                    // The composition is disposed when the view tree's lifecycle owner is
                    // destroyed, not when the view is detached.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                    setContent {
                        FeesSheetScaffold {
                            val show = toolbarVisible.collectAsStateWithLifecycle()
                            val title = titleState.collectAsStateWithLifecycle()
                            AnimatedVisibility(visible = show.value) {
                                val navigationDescription =
                                    stringResource(R.string.jet_toolbar_navigation_back_description)
                                // Keyed on the fragment, so recompositions reuse one click lambda.
                                val onClick = remember(this@SmoothBottomSheetDialogFragment) {
                                    {
                                        // Back navigation closes the whole dialog, not just the
                                        // toolbar.
                                        dismiss()
                                    }
                                }
                                TopAppBar(
                                    TopAppBarNavigation.Action(
                                        NavigationAction(navigationDescription, onClick)
                                    ),
                                    TopAppBarContent.Title.Small(title.value)
                                )
                            }
                        }
                    }
                }

                it.addView(toolbar)
                this.toolbar = toolbar
            }
        }
    }

    /**
     * Only updates the flow; the toolbar animates in or out when its composition reads the new
     * value.
     */
    public fun setToolbarVisible(shouldShowToolbar: Boolean) {
        toolbarVisible.value = shouldShowToolbar
    }

    /**
     * Does nothing until the dialog has been shown and container is found.
     */
    public fun addToContainer(view: View) {
        container?.addView(view)
    }

    private fun setupSheetViews(dialogInterface: DialogInterface) {
        // requireContext and resources throw once the fragment is detached, so setup is skipped
        // then.
        if (isAdded) {
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            scrollViewContent = bottomSheetDialog.findViewById<ViewGroup>(scrollViewContentId)!!

            container = bottomSheetDialog.findViewById(MaterialR.id.container)

            bottomSheet = bottomSheetDialog.findViewById(MaterialR.id.design_bottom_sheet)
            bottomSheet?.elevation = resources.getDimensionPixelSize(R.dimen.pie_elevation).toFloat()
            coordinator = bottomSheetDialog.findViewById(MaterialR.id.coordinator)

            val resId = backgroundColorRes
            resId?.let {
                bottomSheet?.setBackgroundColor(ContextCompat.getColor(requireContext(), it))
            }

            // The cast assumes the sheet still carries a BottomSheetBehavior at this point.
            if (sheetBehavior == null) {
                sheetBehavior =
                    (bottomSheet!!.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>
            }
        }
    }

    /**
     * Example: with a 2000px screen and a 600px anchor, content measured at 1500px is too tall
     * (1500 > 1400), while 1300px is not. If the activity is null, the metrics stay zero and any
     * measured height counts as too tall.
     */
    public open fun isContentTooTall(scrollViewContent: ViewGroup): Boolean {
        val displayMetrics = DisplayMetrics()

        @Suppress("DEPRECATION")
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        val anchorPointPx = resources.getDimensionPixelSize(anchorPointRes)
        return scrollViewContent.measuredHeight > displayMetrics.heightPixels - anchorPointPx
    }

    /**
     * Each step needs the one before: views must be found before measuring, and the behavior must
     * be chosen before the callbacks and toolbar are added.
     */
    public open fun configureSheet(dialog: DialogInterface) {
        setupSheetViews(dialogInterface = dialog)

        behavior = scrollViewContent.let {
            val isTooTall = isContentTooTall(scrollViewContent = it)

            when (isTooTall) {
                // Created detached; setUpAnchorBehavior attaches it to the sheet through new
                // layout params.
                true -> AnchorBottomSheetBehavior<View>(requireContext(), null)
                // Reuses the behavior already attached to the dialog's sheet.
                false -> BottomSheetBehavior.from(bottomSheet!!)
            }
        }

        // The anchor case is checked first, so it wins if a behavior matches both branches.
        when (val localBehavior = behavior) {
            is AnchorBottomSheetBehavior<*> -> {
                setUpAnchorBehavior()
                setUpAnchorCallback()
                onAnchorSheetReady()
            }
            is BottomSheetBehavior<*> -> {
                // With peekHeight 0 and skipCollapsed, a downward drag skips the collapsed state
                // and hides the sheet, which the callback turns into a dismiss.
                localBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                localBehavior.peekHeight = 0
                localBehavior.isFitToContents = true
                localBehavior.skipCollapsed = true
                // Wrap the sheet's height to its content, since this path is only taken for
                // content that fits under the anchor.
                bottomSheet?.layoutParams?.height = WRAP_CONTENT
                setToolbarVisible(false)

                setUpBottomSheetCallback()
                onStandardSheetReady()
            }
        }

        addToolbar()
    }

    public open fun onSheetReady() {
        /* No op */
    }

    public open fun onAnchorSheetReady() {
        /* No op */
    }

    public open fun onStandardSheetReady() {
        /* No op */
    }

    /**
     * Setup waits for the show listener so the Material sheet views can be found. The
     * savedInstanceState captured here is reused on every show.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            val d = this as BottomSheetDialog
            d.setOnShowListener { di ->

                configureSheet(d)
                // Must follow configureSheet, since restoreSheetState reads the behavior it sets.
                restoreSheetState(savedInstanceState = savedInstanceState)
                onSheetReady()
            }
        }
    }

    /**
     * Gives the sheet new CoordinatorLayout params built from the coordinator's own params, with
     * the anchor behavior set on them. This replaces the sheet's existing behavior.
     */
    private fun setUpAnchorBehavior() {
        bottomSheet?.also {
            (behavior as AnchorBottomSheetBehavior<*>).anchorPoint = resources.getDimensionPixelSize(anchorPointRes)
            // New layout params based on the coordinator's, carrying the anchor behavior
            val layoutParams = CoordinatorLayout.LayoutParams((it.parent as CoordinatorLayout).layoutParams)
            layoutParams.behavior = behavior
            it.layoutParams = layoutParams

            (behavior as AnchorBottomSheetBehavior<*>).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Registers the anchor callbacks that dismiss the dialog and drive toolbar visibility.
     */
    private fun setUpAnchorCallback() {
        (behavior as AnchorBottomSheetBehavior<*>).apply {
            addBottomSheetCallback(object :
                AnchorBottomSheetBehavior.BottomSheetCallback {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Reads the state from the behavior field rather than the callback arguments;
                    // combined with an offset below 0.3, it closes the dialog.
                    if ((behavior as AnchorBottomSheetBehavior<*>).state == 2 && slideOffset < 0.3f) {
                        // Close
                        dismiss()
                    }

                    // Exact float match: an offset of 0.99 still hides the toolbar, and only 1f
                    // shows it.
                    when (slideOffset) {
                        1f -> {
                            setToolbarVisible(true)
                        }
                        else -> {
                            setToolbarVisible(false)
                        }
                    }
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // A hidden sheet dismisses the dialog, so no empty dialog is left on
                        // screen.
                        BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                        else -> {
                            // No Op
                        }
                    }
                }
            })
        }
    }

    /**
     * Registers the standard callback, which reacts only to hiding; slide events are ignored.
     */
    private fun setUpBottomSheetCallback() {
        (behavior as BottomSheetBehavior<*>).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // No Op
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                    }
                }
            })
        }
    }

    /**
     * behavior is set only once the dialog has been shown, so the isInitialized check keeps an
     * earlier save from throwing. Only the anchor state is stored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::behavior.isInitialized) {
            when (val b = behavior) {
                is AnchorBottomSheetBehavior<*> -> {
                    val bottomSheetState = b.state
                    outState.putInt(SAVED_STATE_BOTTOM_SHEET_STATE, bottomSheetState)
                }

                else -> Unit
            }
        }
    }

    /**
     * Must run after configureSheet sets behavior. A bundle without the key yields 0 from getInt,
     * and that value is still applied to an anchor behavior.
     */
    public open fun restoreSheetState(savedInstanceState: Bundle?) {
        savedInstanceState?.let { bundle ->
            val state = bundle.getInt(SAVED_STATE_BOTTOM_SHEET_STATE)

            when (behavior) {
                is AnchorBottomSheetBehavior<*> -> {
                    (behavior as AnchorBottomSheetBehavior<*>).state = state

                    // Restoring this state also shows the toolbar at once, without waiting for a
                    // slide callback.
                    if (state == 4) {
                        setToolbarVisible(true)
                    }
                }
                else -> Unit
            }
        }
    }

    public companion object {
        /**
         * Bundle key for the anchor sheet state, written in onSaveInstanceState and read in
         * restoreSheetState.
         */
        private const val SAVED_STATE_BOTTOM_SHEET_STATE = "SAVED_STATE_BOTTOM_SHEET_STATE"
    }
}
