/*
 * Each function copies one newer model into a freshly built legacy bean by setting its fields one
 * by one: payment methods, a discount, the auto-added plastic bag, and a cart product with its
 * size and chosen additions. The functions keep no state and call each other nowhere, so they can
 * be used in any order. Enum values become the string form of their numeric type wherever a legacy
 * field holds text.
 */
package com.telvinor.android.core.cart

import com.telvinor.android.deprecateddata.Choice
import com.telvinor.android.deprecateddata.Discount
import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.deprecateddata.ProductSize
import com.telvinor.android.domain.paymentmethod.PaymentMethod
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.discounts.DiscountAbstract
import com.telvinor.android.repositories.menu.model.products.PlasticBag
import com.telvinor.android.repositories.payment.PaymentMethodAbstract
import com.telvinor.android.deprecateddata.PlasticBag as LegacyPlasticBag

/**
 * Turns the newer menu and cart models into the legacy beans CartTools and the basket work on.
 */
object CartProductsConverter {

    @JvmStatic
    fun convertPaymentMethods(paymentMethods: LinkedHashMap<Int, PaymentMethodAbstract>?): List<PaymentMethod> =
        paymentMethods.orEmpty().values.map {
            PaymentMethod().apply {
                // The id comes from the value and is turned into text, so 12 becomes "12".
                id = it.id.toString()
                fixedCosts = it.transactionFixed
                percentageCosts = it.transactionPercentage
            }
        }

    /**
     * Only one of price, amount or percentage is set, picked by the calculation type. For example,
     * PERCENTAGE with amount 10 sets percentage to 10 and leaves price and amount at the bean's
     * defaults.
     */
    @JvmStatic
    fun convertDiscount(discount: DiscountAbstract): Discount = Discount().apply {
        id = discount.id
        name = discount.name
        description = discount.description
        // The legacy bean gets the algorithm type's numeric type as text, not the enum name.
        type = discount.algorithmType.type.toString()
        orderMode = discount.orderMode
        setIDGroups(discount.sizeIds2D)
        setCalculateSideDishes(discount.isAdditionIncluded)
        when (discount.calculationType) {
            DiscountAbstract.CalculationType.SPECIAL_PRICE -> price = discount.amount
            DiscountAbstract.CalculationType.AMOUNT -> amount = discount.amount
            DiscountAbstract.CalculationType.PERCENTAGE -> percentage = discount.amount
        }
    }

    @JvmStatic
    fun convertAutoAddProduct(plasticBag: PlasticBag): LegacyPlasticBag = LegacyPlasticBag().apply {
        deliveryMethod = plasticBag.orderMode.type.toString()
        setDeliveryPrice(plasticBag.deliveryPrice)
        setPickupPrice(plasticBag.pickupPrice)
    }

    @JvmStatic
    fun convertCartProduct(cartProduct: CartProduct): Product = Product().apply {
        id = cartProduct.id
        name = cartProduct.name
        categoryName = cartProduct.categoryName
        remark = cartProduct.comment
        sizesList = arrayListOf(ProductSize().apply {
            sizeid = cartProduct.sizeId
            name = cartProduct.size.name.orEmpty()
            // Both prices are read from the same size so the legacy bean can price the item for
            // either order mode.
            deliveryPrice = cartProduct.size.getPrice(OrderMode.DELIVERY)
            pickupPrice = cartProduct.size.getPrice(OrderMode.PICKUP)
            isExcludedFromMinimum = cartProduct.isExcludedFromMinCost()
            deliveryMethod = cartProduct.size.orderMode.type.toString()
        })
        // Null additions give an empty choice list. The mapped choices are wrapped in a new
        // ArrayList.
        selectedChoices = ArrayList(cartProduct.additions.orEmpty().map { addition ->
            Choice().apply {
                choiceID = addition.id
                name = addition.name
                deliveryPrice = addition.getPrice(OrderMode.DELIVERY)
                pickupPrice = addition.getPrice(OrderMode.PICKUP)
                isExcludedFromMinimum = addition.isExcludedFromMinCost
            }
        })
    }
}
