package com.telvinor.android.orderdetails

import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.enums.Language
import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.model.ProductDetails
import com.telvinor.android.orderdetails.uimodel.ReceiptItemUiModel
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.orderdetails.model.OrderDetailsProduct
import javax.inject.Inject

/** An order's lines as [ProductDetails]: equal lines counted together, each at its unit price with its side dishes. */
class OrderDetailsProductMapper @Inject constructor() {

    /** The basket's lines at the prices of [orderMode] (delivery prices while the mode is not known). */
    fun mapToDomainModel(productList: List<Product>, orderMode: OrderMode?): List<ProductDetails> =
        productList.groupBy { it.productAndChoicesIds }.values.map { lines ->
            val product = lines.first()
            ProductDetails(
                productId = product.id,
                price = product.getPriceWithAdditions(orderMode ?: OrderMode.DELIVERY),
                quantity = lines.size,
                sideDishes = product.selectedChoices.associate { it.choiceID to it.name },
                name = product.name
            )
        }

    /** A placed order's lines, as the order details web service gives them. */
    fun mapToDomainModel(products: List<OrderDetailsProduct>): List<ProductDetails> =
        products.groupBy { it }.map { (product, lines) ->
            ProductDetails(
                productId = product.productId,
                price = product.totalPrice,
                quantity = lines.size,
                sideDishes = product.additions.associate { it.additionId to it.name.orEmpty() },
                name = product.name
            )
        }

    /** The lines as the order summary shows them: count, name, side dishes and the line's total in the country's currency. */
    fun mapToUiModel(productList: List<ProductDetails>, country: Country, language: Language): List<ReceiptItemUiModel> =
        productList.map { product ->
            ReceiptItemUiModel(
                quantity = product.quantity,
                name = product.name.orEmpty(),
                additions = product.sideDishes?.values?.joinToString(", ")?.takeIf { it.isNotEmpty() },
                note = null,
                price = product.price.multiply(product.quantity.toBigDecimal()).asCurrencyString(country, language)
            )
        }
}
