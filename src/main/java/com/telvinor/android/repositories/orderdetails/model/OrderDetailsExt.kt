package com.telvinor.android.repositories.orderdetails.model

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/** How long after it was placed an order is still under way (being prepared, delivered or picked up). */
private val ACTIVE_ORDER_MILLIS = TimeUnit.HOURS.toMillis(2)

/** Whether the order is still under way: placed less than two hours ago. */
val OrderDetails.isActiveOrder: Boolean
    get() = System.currentTimeMillis() - date.time < ACTIVE_ORDER_MILLIS

/**
 * The lines as a reorder carries them: each product's id followed by ",id" for each of its additions, then ';'.
 * Product 12 with additions a and b, then product 7 without any, gives "12,a,b;7;".
 */
fun List<OrderDetailsProduct>.format(): String =
    joinToString("") { product -> product.productId + product.additions.joinToString("") { ",${it.additionId}" } + ";" }

/** The lines a reorder carries ([format]'s text) again, by their ids alone: "12,a,b;7;" gives product 12 with additions a and b, then 7. */
fun String.toReorderProducts(): List<OrderDetailsProduct> = split(';').filter { it.isNotBlank() }.map { line ->
    val ids = line.split(',')
    OrderDetailsProduct(ids.first(), null, BigDecimal.ZERO, null, ids.drop(1).map { OrderDetailsProductAddition(it, null, BigDecimal.ZERO) })
}
