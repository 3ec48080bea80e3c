/*
 * Builds the menu screen from the host MenuCardActivity's intent extras and the activity-scoped
 * MenuViewModel. onViewCreated fills the header from the extras and sets up a ProductAdapter whose
 * callbacks route adds, detail tracking, scrolling and food information back here. It then
 * observes the menu, the basket button and add results before asking the view model to load the
 * menu. Each add is remembered in lastAdded; if the add asks for age consent, a later confirmation
 * repeats it. When the intent carries an order list, the first loaded menu turns it into the
 * stored basket and opens the basket.
 */
package com.telvinor.android.activity.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvinor.android.Dataset
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.activity.basket.BasketActivity
import com.telvinor.android.activity.content.aboutrestaurant.RestaurantBottomSheetFragment
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.TextProvider
import com.telvinor.android.databinding.MenuCardContentBinding
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.menu.MenuViewModel
import com.telvinor.android.menu.MenuViewModel.AddProductToBasketResult
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.core.cart.CartProductsConverter
import com.telvinor.android.deprecateddata.Cart
import com.telvinor.android.repositories.enums.ReorderStatus
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.orderdetails.model.toReorderProducts
import com.telvinor.android.repositories.cart.model.Cart as ReorderCart
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.activity.fragment.AgeVerificationFragmentImpl
import com.telvinor.android.ageverification.AgeVerificationViewModel
import com.telvinor.android.activity.content.menu.ProductAdapter
import com.telvinor.android.activity.content.menu.ProductState
import com.telvinor.android.activity.content.menu.search.MenucardSearchFragment
import com.telvinor.android.activity.foodinformation.AdditivesAllergensFragmentImpl
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import javax.inject.Inject

/**
 * The menu of [MenuCardActivity]: the restaurant's name and rating, its products by category (a tap adds the
 * product to the basket) and the basket button. The [MenuViewModel] is the activity's, so the
 * menu search shares it.
 */
class MenuCardContent : TakeawayContent() {

    @Inject
    lateinit var serverTimeRepository: ServerTimeRepository

    @Inject
    lateinit var analyticsTitleManager: AnalyticsTitleManager

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    /**
     * Set in onCreateView; every member that uses it assumes the view has been created.
     */
    private lateinit var binding: MenuCardContentBinding

    /**
     * Created on first use, which must come after attachment because requireActivity() throws
     * before then.
     */
    val menuViewModel: MenuViewModel by lazy {
        ViewModelProvider(requireActivity(), factory).get(MenuViewModel::class.java)
    }

    /** The last product added, asked again once its age consent is given. */
    private var lastAdded: Pair<CartProduct, Int>? = null

    private lateinit var productAdapter: ProductAdapter

    /**
     * Read from the application on every access, so later uses see the current order mode; the
     * application must be a Dataset.
     */
    private val orderMode get() = (requireActivity().application as Dataset).orderMode

    /**
     * The host must be a MenuCardActivity, or this cast fails.
     */
    private val host get() = requireActivity() as MenuCardActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Here injection runs after super.onCreate; the injected fields are first used in
        // onViewCreated.
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MenuCardContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The name extra fills the header at once; a successful load later overwrites it with the
        // loaded restaurant's name.
        binding.menuHeaderRestaurantName.text = host.intent.getStringExtra(MenuCardActivity.EXTRA_NAME)
        binding.menuHeaderRestaurantRatingBar.rating = host.intent.getFloatExtra(MenuCardActivity.EXTRA_RATING, 0f)
        // The "$number" placeholder in the text is replaced by the rating count extra, for example
        // 120; a missing extra gives 0.
        binding.menuHeaderRestaurantReviewsTextView.text = TextProvider.get("menu", "review", "total_reviews")
            .replace("\$number", host.intent.getIntExtra(MenuCardActivity.EXTRA_RATING_COUNT, 0).toString())
        binding.menuListView.layoutManager = LinearLayoutManager(requireContext())
        // The callbacks, in order, show food information, add to the basket, track a product
        // detail only when it was quick-ordered, and scroll the list by a pixel offset. A saved
        // ProductState is restored under the same key onSaveInstanceState writes; a first start
        // gets a fresh one.
        productAdapter = ProductAdapter(
            orderMode, menuViewModel.country, menuViewModel.language,
            { product, view -> showFoodInformationBottomSheet(view, product) },
            { product, quantity -> addToBasket(product, quantity) },
            { quickOrdered, _, id, _ -> if (quickOrdered) menuViewModel.trackProductDetail(productId = id) },
            { binding.menuListView.smoothScrollBy(0, it) },
            savedInstanceState?.getParcelable("product_state") ?: ProductState(),
            serverTimeRepository
        )
        binding.menuListView.adapter = productAdapter
        binding.searchButton.setOnClickListener { setMenucardSearchVisible(true) }
        binding.menuHeaderRestaurantInfoButton.setOnClickListener {
            RestaurantBottomSheetFragment().show(childFragmentManager, "about_restaurant")
        }
        binding.menuBasketButton.setOnClickListener {
            // Opens the basket for the host's restaurant and cuisines with both flags false,
            // whereas reorder sets the first flag when lines are missing.
            startActivity(BasketActivity.starterIntent(requireContext(), host.restaurantId, host.cuisineIds, false, false))
        }
        menuViewModel.menuPageData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.Success -> state.data?.let {
                    // Only a Success carrying data updates the screen; a Success with null data
                    // changes nothing.
                    binding.menuHeaderRestaurantName.text = it.restaurant.name
                    productAdapter.setMenu(it.menu)
                    // Only groups with at least one size supporting the current order mode are
                    // listed; a group none of whose sizes supports the mode is left out.
                    productAdapter.submitList(it.menu.productGroups.filter { group ->
                        group.sizes.any { size -> size.isOrderModeSupported(orderMode) }
                    })
                    // Every Success checks for an order list, but reorder removes the extra first,
                    // so an intent's list is applied once.
                    host.intent.getStringExtra(MenuCardActivity.EXTRA_ORDER_LIST)?.let { orderList -> reorder(it.menu, orderList) }
                }
                is UiState.Error -> binding.basketInstructions.text =
                    TextProvider.get("menu", "menu", "menu_load_error")
                else -> Unit
            }
        }
        // Visibility, label, count and accessibility text all come from one model, so every update
        // redraws the whole button.
        menuViewModel.basketButtonUiModel.observe(viewLifecycleOwner) { model ->
            binding.menuBasketButton.visibility = if (model.isVisible) View.VISIBLE else View.GONE
            binding.menuBasketText.text = model.text
            binding.menuBasketQuantity.text = model.productCount.toString()
            binding.menuBasketButton.contentDescription = model.accessibilityText
        }
        // Success shows a short toast with the accessibility message, a closed restaurant shows an
        // alert with only an OK button, and a consent request opens the age verification popup.
        menuViewModel.addProductToBasketResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is AddProductToBasketResult.Success ->
                    Toast.makeText(requireContext(), result.accessibilityMessage, Toast.LENGTH_SHORT).show()
                is AddProductToBasketResult.RestaurantClosed ->
                    AlertDialog.Builder(requireContext()).setMessage(result.message)
                        .setPositiveButton(android.R.string.ok, null).show()
                is AddProductToBasketResult.ConsentRequired -> ageVerificationFragment().showConsentPopup(result.uiModel)
            }
        }
        // A confirmed age consent adds the product whose add asked for it, past the menu rules.
        ViewModelProvider(requireActivity(), factory).get(AgeVerificationViewModel::class.java)
            .consentConfirmed.observe(viewLifecycleOwner) {
                // Nothing happens if no product has been added yet; otherwise the remembered
                // product and quantity are passed with the third argument true.
                lastAdded?.let { (product, quantity) -> menuViewModel.addToBasket(product, quantity, true) }
            }
        menuViewModel.setRestaurantId(host.restaurantId)
        menuViewModel.loadMenu()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the button on every resume, so changes made in BasketActivity, which this
        // content opens, show up on return.
        menuViewModel.updateBasketButton()
    }

    /**
     * One age verification fragment per child manager: an existing one is reused by its tag.
     * Otherwise a new one is placed in the holder with commitNow, so it is attached before
     * showConsentPopup is called on it.
     */
    private fun ageVerificationFragment(): AgeVerificationFragmentImpl =
        childFragmentManager.findFragmentByTag(TAG_AGE_VERIFICATION) as? AgeVerificationFragmentImpl
            ?: AgeVerificationFragmentImpl().also {
                childFragmentManager.beginTransaction()
                    .replace(binding.menuAgeVerificationFragmentHolder.id, it, TAG_AGE_VERIFICATION).commitNow()
            }

    private fun addToBasket(product: CartProduct, quantity: Int) {
        // Recorded before the add, so a consent request coming from this add can be answered by
        // repeating it.
        lastAdded = product to quantity
        menuViewModel.addToBasket(product, quantity)
    }

    /**
     * An order placed again (its lines as [MenuCardActivity.EXTRA_ORDER_LIST] carries them) becomes the basket, as far
     * as the menu still offers its products for the order mode; the basket opens, saying so when some are missing.
     */
    private fun reorder(menu: Menu, orderList: String) {
        // Removed first, so later menu updates of this same intent do not reorder again.
        host.intent.removeExtra(MenuCardActivity.EXTRA_ORDER_LIST)
        val cart = ReorderCart(host.restaurantId)
        // The status tells whether every line of the order could be matched on the menu for the
        // order mode.
        val status = cart.reorder(menu, orderList.toReorderProducts(), orderMode)
        // The new basket replaces the restaurant's basket and holds one entry per unit, so a
        // product with amount 3 is converted and added three times.
        host.basketRepository.setBasket(host.restaurantId, Cart().apply {
            cart.products.values.forEach { product -> repeat(product.amount) { addProductToCart(CartProductsConverter.convertCartProduct(product)) } }
        })
        // Runs after setBasket so the button counts the new basket.
        menuViewModel.updateBasketButton()
        // The third flag is true whenever the status is anything other than SUCCESS.
        startActivity(BasketActivity.starterIntent(requireContext(), host.restaurantId, host.cuisineIds, status != ReorderStatus.SUCCESS, false))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The adapter exists only after onViewCreated has run, so the guard keeps an earlier save
        // from touching it; the key matches the one read when the adapter is built.
        if (this::productAdapter.isInitialized) outState.putParcelable("product_state", productAdapter.productState)
    }

    /** A product's additives and allergens, in a sheet over the menu. */
    fun showFoodInformationBottomSheet(view: View, product: ProductGroup) {
        // The sheet is opened for the host's restaurant and the group's id, as a child of this
        // fragment.
        AdditivesAllergensFragmentImpl.newInstance(host.restaurantId, product.id).show(childFragmentManager, "food_information")
    }

    /** Shows or hides the menu search over the menu. */
    fun setMenucardSearchVisible(visible: Boolean) {
        // The search fragment is created only on its first show and kept while hidden; commitNow
        // attaches it before its holder becomes visible.
        if (visible && childFragmentManager.findFragmentById(binding.searchFragmentHolder.id) == null) {
            childFragmentManager.beginTransaction().replace(binding.searchFragmentHolder.id, MenucardSearchFragment()).commitNow()
        }
        // The holder and the list always take opposite visibilities.
        binding.searchFragmentHolder.visibility = if (visible) View.VISIBLE else View.GONE
        binding.menuListView.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private companion object {
        /**
         * Shared by the lookup and the add in ageVerificationFragment, so the existing fragment is
         * found again.
         */
        const val TAG_AGE_VERIFICATION = "age_verification"
    }

}
