package com.telvinor.android.activity.basket

import androidx.recyclerview.widget.DiffUtil
import com.telvinor.android.activity.basket.BasketListItem.Info.Discount
import com.telvinor.android.activity.basket.BasketListItem.Info.Voucher
import com.telvinor.android.activity.basket.BasketListItem.Message
import com.telvinor.android.activity.basket.BasketListItem.Product
import com.telvinor.android.activity.basket.BasketListItem.UnavailableItemWarning

/**
 * The diffUtil used to calculate the diff of [BasketListItem]s
 */
val basketDiffUtil = object : DiffUtil.ItemCallback<BasketListItem>() {
    // Rows are matched by a key per type: products by their product-and-choices ids, other info
    // rows by title, name, item or text. Any other type matches by class alone, so two such rows
    // of one class count as the same row.
    override fun areItemsTheSame(oldItem: BasketListItem, newItem: BasketListItem): Boolean {
        return when {
            oldItem is Product && newItem is Product ->
                oldItem.product.productAndChoicesIds == newItem.product.productAndChoicesIds
            oldItem is Discount && newItem is Discount ->
                oldItem.title == newItem.title
            oldItem is Voucher && newItem is Voucher ->
                oldItem.name == newItem.name
            oldItem is UnavailableItemWarning && newItem is UnavailableItemWarning ->
                oldItem.item == newItem.item
            oldItem is Message && newItem is Message ->
                oldItem.text == newItem.text
            else ->
                newItem.javaClass.canonicalName == oldItem.javaClass.canonicalName
        }
    }

    // Only products compare content: ids, name, remark, quantity and price must all match. Every
    // other type returns false, so DiffUtil rebinds it on each update.
    override fun areContentsTheSame(oldItem: BasketListItem, newItem: BasketListItem): Boolean {
        return when {
            oldItem is Product && newItem is Product ->
                oldItem.product.productAndChoicesIds == newItem.product.productAndChoicesIds
                        && oldItem.product.name == newItem.product.name
                        && oldItem.product.remark == newItem.product.remark
                        && oldItem.quantity == newItem.quantity
                        && oldItem.price == newItem.price
            else ->
                false
        }
    }
}
