/*
 * Shows product information in a full-screen dialog built with Compose, using arguments that
 * createFragment packs into a Bundle. onCreateView reads those arguments back and maps the
 * quantity restriction state to an Int. It then returns a ComposeView whose content is rebuilt
 * each time the view model's launchScreen LiveData emits. onViewCreated subscribes to one-shot
 * navigation events from the same view model, which open the contact screen or an external
 * browser. The Compose screen receives the view model itself, so screen actions and fragment
 * navigation share one instance.
 */
package com.renvalio.menu.productinfo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import browser.LaunchInDefaultBrowser
import com.renvalio.menu.R
import com.renvalio.menu.model.QuantityRestrictionState
import contactus.ContactUsArgs as ContactRequest
import appconfig.CountryCode
import dagger.hilt.android.AndroidEntryPoint
import event.ContactUsEvent
import event.OpenUrlEvent
import javax.inject.Inject
import mapper.QuantityRestrictionMapper
import navigation.Navigator
import screen.ProductInfoScreen
import scaffold.FeesSheetScaffold
import viewmodel.ProductInfoViewModel

/**
 * Hilt fills the injected fields when the fragment attaches, which happens before onCreateView and
 * onViewCreated read them.
 */
@AndroidEntryPoint(DialogFragment::class)
internal class ProductInfoFragment : Hilt_ProductInfoFragment() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var launchInDefaultBrowser: LaunchInDefaultBrowser

    @Inject
    lateinit var countryCode: CountryCode

    /**
     * viewModels() scopes the instance to this fragment, so it survives configuration changes and
     * is created on first access.
     */
    private val viewModel: ProductInfoViewModel by viewModels()

    companion object {

        // These keys must match between createFragment and onCreateView; renaming a key on one
        // side makes the lookup return null.
        private const val EXTRA_RESTAURANT_ID = "EXTRA_RESTAURANT_ID"
        private const val EXTRA_ID = "EXTRA_ID"
        private const val EXTRA_NAME = "EXTRA_NAME"
        private const val EXTRA_ITEM_NAME = "EXTRA_ITEM_NAME"
        private const val EXTRA_CONTENT_REPORT_URL = "EXTRA_CONTENT_REPORT_URL"
        private const val EXTRA_QUANTITY_RESTRICTION_STATE = "EXTRA_QUANTITY_RESTRICTION_STATE"
        private const val EXTRA_RESTAURANT_PHONE_NUMBER = "EXTRA_RESTAURANT_PHONE_NUMBER"
        private const val EXTRA_RESTAURANT_ALLERGEN_URL = "EXTRA_RESTAURANT_ALLERGEN_URL"
        private const val EXTRA_RESTAURANT_SEO_NAME = "EXTRA_RESTAURANT_SEO_NAME"

        fun createFragment(
            restaurantId: String,
            id: String,
            name: String,
            itemName: String?,
            contentReportUrl: String,
            quantityRestrictionState: QuantityRestrictionState,
            restaurantPhoneNumber: String,
            restaurantAllergenUrl: String,
            restaurantSeoName: String
        ): ProductInfoFragment {
            // Keeping the inputs in arguments lets the system restore them when it recreates the
            // fragment. A null itemName is stored as null.
            val bundle = Bundle().apply {
                putString(EXTRA_RESTAURANT_ID, restaurantId)
                putString(EXTRA_ID, id)
                putString(EXTRA_NAME, name)
                putString(EXTRA_ITEM_NAME, itemName)
                putString(EXTRA_CONTENT_REPORT_URL, contentReportUrl)
                // putParcelable requires QuantityRestrictionState to be Parcelable.
                putParcelable(EXTRA_QUANTITY_RESTRICTION_STATE, quantityRestrictionState)
                putString(EXTRA_RESTAURANT_PHONE_NUMBER, restaurantPhoneNumber)
                putString(EXTRA_RESTAURANT_ALLERGEN_URL, restaurantAllergenUrl)
                putString(EXTRA_RESTAURANT_SEO_NAME, restaurantSeoName)
            }
            return ProductInfoFragment().apply { arguments = bundle }
        }
    }

    /**
     * DialogFragment applies this style when it builds its dialog.
     */
    override fun getTheme(): Int = R.style.FullDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // createFragment stores a non-null name, so the !! holds for fragments built there; a
        // missing key throws NullPointerException.
        val productName = requireArguments().getString(EXTRA_NAME)!!
        val itemName = requireArguments().getString(EXTRA_ITEM_NAME)
        val contentReportUrl = requireArguments().getString(EXTRA_CONTENT_REPORT_URL)!!
        // The cast is nullable, so QuantityRestrictionMapper.map can receive null when the key is
        // absent.
        val quantityRestrictionState =
            requireArguments().getParcelable(EXTRA_QUANTITY_RESTRICTION_STATE) as QuantityRestrictionState?
        val quantityRestriction = QuantityRestrictionMapper.map(quantityRestrictionState)
        // The "" default applies only when the key is absent or holds null. Later !! calls in
        // setComposeContent rely on these two values never being null.
        val restaurantPhoneNumber: String? = requireArguments().getString(EXTRA_RESTAURANT_PHONE_NUMBER, "")
        val restaurantAllergenUrl: String? = requireArguments().getString(EXTRA_RESTAURANT_ALLERGEN_URL, "")

        val restaurantName = "Default restaurant name [To be changed]"

        // Observing with viewLifecycleOwner ends the subscription at onDestroyView, so a recreated
        // view does not gain duplicate observers.
        return ComposeView(requireContext()).also { composeView ->

            viewModel.launchScreen.observe(viewLifecycleOwner) { isScreenLaunched ->
                setComposeContent(
                    composeView,
                    productName,
                    itemName,
                    restaurantName,
                    restaurantPhoneNumber,
                    restaurantAllergenUrl,
                    this,
                    contentReportUrl,
                    quantityRestriction,
                    isScreenLaunched
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigation is observed here because viewLifecycleOwner is available only once
        // onCreateView has returned.
        observeNavigationEvents()
    }

    private fun observeNavigationEvents() {
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                when (it) {
                    is ContactUsEvent -> {
                        navigator.openContactUs(
                            requireActivity(),
                            ContactRequest(
                                reason = getString(R.string.menu_contact_us_reason),
                                source = "default"
                            )
                        )
                    }
                    is OpenUrlEvent -> launchInDefaultBrowser.launch(requireContext(), it.url)
                }
            }
        }
    }

    private fun setComposeContent(
        view: ComposeView,
        productName: String,
        itemName: String?,
        restaurantName: String?,
        restaurantPhoneNumber: String?,
        restaurantAllergenUrl: String?,
        productInfoFragment: ProductInfoFragment,
        contentReportUrl: String,
        quantityRestriction: Int,
        isScreenLaunched: Boolean?
    ) {
        // This disposes the composition when the fragment's view lifecycle is destroyed, rather
        // than when the view detaches.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // setContent replaces any earlier content, so each launchScreen emission redraws the
        // screen with the new flag.
        view.setContent {
            FeesSheetScaffold {
                // isScreenLaunched!! means launchScreen must never emit null. onBackClick
                // dismisses the whole dialog.
                ProductInfoScreen(
                    productName,
                    itemName,
                    restaurantName,
                    restaurantPhoneNumber!!,
                    restaurantAllergenUrl!!,
                    productInfoFragment.viewModel,
                    isScreenLaunched!!,
                    contentReportUrl,
                    quantityRestriction,
                    productInfoFragment.countryCode,
                    onBackClick = { productInfoFragment.dismiss() }
                )
            }
        }
    }
}
