/*
 * Shows the alcohol license screen from an inflated layout plus a Compose toolbar. onCreateView
 * inflates the binding and fills two warning texts from string resources, turning hyphens into
 * bullet characters. onViewCreated then builds the toolbar, logs a view event and installs an
 * insets listener. The binding is assigned in onCreateView and every later setup step reads it, so
 * those steps rely on that call order. Each resume also writes a breadcrumb to the crash logger.
 */
package com.renvalio.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import buttons.BackButton
import com.privomex.pie.components.JetToolbar
import com.privomex.pie.components.ToolbarNavigation
import com.privomex.pie.components.ToolbarSlots
import com.renvalio.analytics.EventLogger
import com.renvalio.menu.analytics.alcoholLicenseView
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.MenuAlcoholLicenseBinding
import javax.inject.Inject
import logging.CrashLogger
import menu.R
import scaffold.FeesSheetScaffold

@AndroidEntryPoint(Fragment::class)
class MenuAlcoholLicenseFragment : Hilt_MenuAlcoholLicenseFragment() {
    companion object {
        fun newInstance() = MenuAlcoholLicenseFragment()
    }

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var crashLogger: CrashLogger

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: MenuAlcoholLicenseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MenuAlcoholLicenseBinding.inflate(inflater, container, false)
        populateWarnings()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        crashLogger.log("onResume", "Global MenuAlcoholLicenseFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        eventLogger.logEvent(alcoholLicenseView())
        setupInsets()
    }

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentContainer, ::applyWindowInsets)
    }

    /**
     * Pads the content container by the system bar insets on the left, right and bottom, and
     * leaves the top padding unchanged. The insets are returned unconsumed, so child views still
     * receive them. For example, a 48 px navigation bar gives 48 px of bottom padding.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.updatePadding(
            left = bars.left,
            right = bars.right,
            bottom = bars.bottom
        )
        return insets
    }

    private fun populateWarnings() {
        binding.warningWa.text = resources.getString(R.string.alcohol_warning_wa).formatBullets()
        binding.warningTas.text = resources.getString(R.string.alcohol_warning_tas).formatBullets()
    }

    /**
     * Replaces every hyphen, not only leading ones. "- item" becomes "• item", and a hyphen inside
     * a word is replaced too.
     */
    private fun String.formatBullets() = replace("-", "•")

    /**
     * The back button forwards to the activity's OnBackPressedDispatcher, so any registered back
     * callbacks run before the default back behaviour.
     */
    private fun setupToolbar() = with(binding.composeView) {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
                FeesSheetScaffold {
                    JetToolbar(
                        navigation = ToolbarNavigation.Back(
                            BackButton(
                                description = stringResource(com.privomex.pie.R.string.jet_toolbar_navigation_back_description),
                                onClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                            )
                        ),
                        title = ToolbarSlots.ToolbarTitle.Text(stringResource(R.string.alcohol_license_title)),
                    )
                }
        }
    }
}
