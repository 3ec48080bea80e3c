package com.telvinor.android.activity.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.activity.fragment.AgeVerificationFragmentImpl
import com.telvinor.android.ageverification.AgeVerificationViewModel
import com.telvinor.android.asCurrencyString
import javax.inject.Inject

/**
 * The menu of [MenuCardActivity]: the restaurant's name, its products by category (a tap adds the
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

    private lateinit var binding: MenuCardContentBinding

    val menuViewModel: MenuViewModel by lazy {
        ViewModelProvider(requireActivity(), factory).get(MenuViewModel::class.java)
    }

    /** The last product added, asked again once its age consent is given. */
    private var lastAdded: Pair<CartProduct, Int>? = null

    private val host get() = requireActivity() as MenuCardActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MenuCardContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.menuHeaderRestaurantName.text = host.intent.getStringExtra(MenuCardActivity.EXTRA_NAME)
        binding.menuListView.layoutManager = LinearLayoutManager(requireContext())
        binding.menuHeaderRestaurantInfoButton.setOnClickListener {
            RestaurantBottomSheetFragment().show(childFragmentManager, "about_restaurant")
        }
        binding.menuBasketButton.setOnClickListener {
            startActivity(BasketActivity.starterIntent(requireContext(), host.restaurantId, host.cuisineIds, false, false))
        }
        menuViewModel.menuPageData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.Success -> state.data?.let {
                    binding.menuHeaderRestaurantName.text = it.restaurant.name
                    binding.menuListView.adapter = MenuAdapter(menuLines(it.menu))
                }
                is UiState.Error -> binding.basketInstructions.text =
                    TextProvider.get("menu", "menu", "menu_load_error")
                else -> Unit
            }
        }
        menuViewModel.basketButtonUiModel.observe(viewLifecycleOwner) { model ->
            val (visible, text, count) = model
            binding.menuBasketButton.visibility = if (visible) View.VISIBLE else View.GONE
            binding.menuBasketText.text = text
            binding.menuBasketQuantity.text = count.toString()
        }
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
                lastAdded?.let { (product, quantity) -> menuViewModel.addToBasket(product, quantity, true) }
            }
        menuViewModel.setRestaurantId(host.restaurantId)
        menuViewModel.loadMenu()
    }

    override fun onResume() {
        super.onResume()
        menuViewModel.updateBasketButton()
    }

    private fun ageVerificationFragment(): AgeVerificationFragmentImpl =
        childFragmentManager.findFragmentByTag(TAG_AGE_VERIFICATION) as? AgeVerificationFragmentImpl
            ?: AgeVerificationFragmentImpl().also {
                childFragmentManager.beginTransaction()
                    .replace(binding.menuAgeVerificationFragmentHolder.id, it, TAG_AGE_VERIFICATION).commitNow()
            }

    private fun addToBasket(product: CartProduct, quantity: Int) {
        lastAdded = product to quantity
        menuViewModel.addToBasket(product, quantity)
    }

    /** Shows or hides the menu search over the menu. */
    fun setMenucardSearchVisible(visible: Boolean) {
        binding.searchFragmentHolder.visibility = if (visible) View.VISIBLE else View.GONE
        binding.menuListView.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private companion object {
        const val TAG_AGE_VERIFICATION = "age_verification"
    }

    /** A category name, or a product size that can be added to the basket. */
    private sealed class MenuLine {
        data class Category(val name: String) : MenuLine()
        data class Product(val product: CartProduct, val text: String) : MenuLine()
    }

    private fun menuLines(menu: Menu): List<MenuLine> {
        val orderMode = (requireActivity().application as Dataset).orderMode
        return menu.productGroups.groupBy { it.category.name }.flatMap { (category, groups) ->
            listOf<MenuLine>(MenuLine.Category(category)) + groups.flatMap { group ->
                group.sizes.filter { it.isOrderModeSupported(orderMode) }.map { size ->
                    val name = listOfNotNull(group.name, size.name).joinToString(" ")
                    val price = size.getPrice(orderMode).asCurrencyString(menuViewModel.country, menuViewModel.language)
                    MenuLine.Product(CartProduct(group, size), "$name  $price")
                }
            }
        }
    }

    private inner class MenuAdapter(private val lines: List<MenuLine>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = lines.size
        override fun getItemViewType(position: Int) = if (lines[position] is MenuLine.Category) 0 else 1
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context).apply {
                setPadding(32, 24, 32, 24)
                textSize = if (viewType == 0) 18f else 15f
            }
            return object : RecyclerView.ViewHolder(view) {}
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as TextView
            when (val line = lines[position]) {
                is MenuLine.Category -> { view.text = line.name; view.setOnClickListener(null) }
                is MenuLine.Product -> {
                    view.text = line.text
                    view.setOnClickListener { addToBasket(line.product, 1) }
                }
            }
        }
    }
}
