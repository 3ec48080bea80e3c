/*
 * Shows a full-screen offline notice built from a status object passed in the launching intent,
 * with a brand logo, title, message and optional image. The buttons only report clicks to
 * AppOfflineViewModel. The activity collects the model's flows and reacts to them: social events
 * go to SocialDispatcher, and a country-switch event opens the country switcher through the
 * Navigator. Because the activity draws edge to edge, it applies system-bar insets itself: a
 * spacer takes the top inset and the content container is padded on the sides and bottom.
 */
package com.renvalio.appsupport.version.ui.offline

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import navigation.Navigator
import br.themeColor
import com.renvalio.appsupport.version.ui.SocialDispatcher
import com.renvalio.navigation.destinations.appsupport.AppOfflineDestination
import com.renvalio.navigation.destinations.countryswitch.SwitchCountryDestination
import imagepicker.VariantImagePicker
import imagepicker.VariantImages
import imageloading.ImageLoader
import javax.inject.Inject
import jo0.launchAndCollect
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import rt.ActivityAppOfflineBinding
import activity.ActivityInjectable
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseOfflineActivity::class)
class AppOfflineActivity : Hilt_AppOfflineActivity(), ActivityInjectable {

    @Inject
    lateinit var variantImagePicker: VariantImagePicker

    @Inject
    lateinit var socialDispatcher: SocialDispatcher

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var navigator: Navigator

    private val binding by lazy { ActivityAppOfflineBinding.inflate(layoutInflater) }
    /**
     * Lazy, so the intent is first read when onCreate sets the title, not while the activity is
     * being constructed.
     */
    private val offlineStatus by lazy { readOfflineStatus() }

    // One logo per brand; the picker chooses the one matching the running app variant.
    private val brandLogos = VariantImages(
        wq.R.drawable.jet_logo_just_eat,
        wq.R.drawable.jet_logo_menulog,
        wq.R.drawable.jet_logo_lieferando,
        wq.R.drawable.jet_logo_thuisbezorgd,
        wq.R.drawable.jet_logo_bistro,
        wq.R.drawable.jet_logo_pyszne,
        wq.R.drawable.jet_logo_takeaway,
    )

    private val viewModel by viewModels<AppOfflineViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is already edge to edge when the content is
        // set, which is why setupInsetListeners must supply the insets.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupInsetListeners()

        // If getDrawable returns null, the tint is skipped and the logo view is set to no image.
        val logo = ContextCompat.getDrawable(this, variantImagePicker.pick(brandLogos))
            ?.let { DrawableCompat.wrap(it) }

        logo?.setTint(themeColor(ao.R.attr.jetColorInteractiveLight))
        binding.logo.setImageDrawable(logo)
        binding.title.text = offlineStatus.title
        binding.message.text = offlineStatus.message
        // An empty or whitespace-only URL skips loading, leaving the image view as the layout
        // defines it.
        if (offlineStatus.imageUrl.isNotBlank()) {
            imageLoader.load(binding.image, offlineStatus.imageUrl)
        }
        binding.facebookButton.setOnClickListener(::onFacebookClick)
        binding.twitterButton.setOnClickListener(::onTwitterClick)
        binding.switchCountryButton.run {
            setOnClickListener(::onSwitchCountryClick)
            isVisible = true
        }

        // Runs for the lifetime of lifecycleScope, and each emitted value is passed straight to
        // the dispatcher.
        lifecycleScope.launch {
            viewModel.openTwitter
                .onEach(socialDispatcher::goToTwitter)
                .collect()
        }

        lifecycleScope.launch {
            viewModel.openFacebook
                .onEach(socialDispatcher::goToFacebook)
                .collect()
        }

        // The emitted value is ignored, and each emission opens the switch-country screen with
        // default arguments.
        viewModel.openCountrySwitcher.launchAndCollect(this) {
            navigator.navigate(
                this@AppOfflineActivity,
                SwitchCountryDestination(
                    args = SwitchCountryDestination.Args.WithDefault,
                ),
            )
        }
        // Called last, after all three collectors are attached.
        viewModel.start()
    }

    private fun setupInsetListeners() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.statusBarSpacer) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The spacer's height equals the top system-bar inset, so a 24px status bar gives a
            // 24px spacer.
            view.updateLayoutParams {
                height = systemBars.top
            }
            // Insets are returned unchanged rather than consumed.
            windowInsets
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.contentContainer) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is left alone because the status-bar spacer already covers that inset.
            view.updatePadding(
                left = systemBars.left,
                right = systemBars.right,
                bottom = systemBars.bottom,
            )
            windowInsets
        }
    }

    /**
     * The unused view parameter lets the function reference match View.OnClickListener.
     */
    private fun onFacebookClick(view: View) {
        viewModel.handleFacebookClick()
    }

    private fun onTwitterClick(view: View) {
        viewModel.handleTwitterClick()
    }

    private fun onSwitchCountryClick(view: View) {
        viewModel.handleSwitchCountryClick()
    }

    /**
     * The !! throws NullPointerException when the intent lacks the "EXTRA_STATUS" extra, so
     * callers must always supply it.
     */
    private fun readOfflineStatus(): AppOfflineDestination.OfflineStatus =
        intent.getParcelableExtra<AppOfflineDestination.OfflineStatus>("EXTRA_STATUS")!!
}
