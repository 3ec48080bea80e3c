/*
 * Displays one dish search result. Each public property stores its value and pushes it straight
 * into the bound views of a layout inflated into this frame. The image loads through Glide with a
 * placeholder, the rating count is wrapped in parentheses, and the additional-info calls are
 * forwarded to the bound additionalInfo view. onViewRecycled lets a list cancel the image load
 * when the card is reused.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.core.view.children

import com.bumptech.glide.Glide
import com.telvinor.android.ui.R
import com.telvinor.android.ui.databinding.DishSearchCardBinding

class DishSearchCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated and attached to this frame at construction, so every setter below
     * can use its views straight away.
     */
    private val binding = DishSearchCardBinding.inflate(LayoutInflater.from(context), this, true)

    @Suppress("VariableNaming")
    private val totalRatingsFormat = "(%s)"

    var dishName: String? = null
        set(value) {
            field = value
            binding.dishName.text = value
        }

    var restaurantName: String? = null
        set(value) {
            field = value
            binding.restaurantName.text = value
        }

    var dishImage: String? = null
        set(value) {
            field = value
            Glide.with(context).load(value)
                .placeholder(R.drawable.ic_dish_placeholder_inset)
                .into(binding.dishImage)
        }

    var rating: String? = null
        set(value) {
            field = value
            binding.rating.text = value
        }

    var totalRatings: String? = null
        set(value) {
            field = value
            // The rating container's visibility follows whether a count was given. A null count
            // leaves the old count text in place, while "120" is shown as "(120)".
            binding.ratingContainer.goneUnless(value != null)
            if (value != null) {
                binding.totalRatings.text = String.format(totalRatingsFormat, value)
            }
        }

    var price: String? = null
        set(value) {
            field = value
            binding.price.text = value
        }

    fun setAdditionalInfo(
        detailIndex: Int,
        text: String? = null,
        @DrawableRes iconRes: Int? = null,
        redColor: Boolean = false
    ) {
        binding.additionalInfo.setAdditionalInfo(detailIndex, text, iconRes, redColor)
    }

    fun clearAdditionalInfo() {
        // This hides every child row but leaves their contents, so a later setAdditionalInfo
        // decides what reappears.
        binding.additionalInfo.children.forEach { view -> view.visibility = View.GONE }
    }

    fun onViewRecycled() {
        // Clears the Glide target for the image view, which cancels any pending load so it cannot
        // land on a reused card.
        Glide.with(context.applicationContext).clear(binding.dishImage)
    }
}
