package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.telvinor.android.common.TextProvider
import com.telvinor.android.ui.R
import com.telvinor.android.ui.databinding.RestaurantCardBinding

/**
 * A restaurant's card in the restaurant list and in search: header image, logo, name, cuisines,
 * badge, rating and up to five detail rows (icon and text).
 */
class RestaurantCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = RestaurantCardBinding.inflate(LayoutInflater.from(context), this, true)

    private val detailViews = with(binding) {
        listOf(
            Triple(restaurantCardContainer1, restaurantCardIcon1, restaurantCardText1),
            Triple(restaurantCardContainer2, restaurantCardIcon2, restaurantCardText2),
            Triple(restaurantCardContainer3, restaurantCardIcon3, restaurantCardText3),
            Triple(restaurantCardContainer4, restaurantCardIcon4, restaurantCardText4),
            Triple(restaurantCardContainer5, restaurantCardIcon5, restaurantCardText5)
        )
    }

    private val defaultTextColors = detailViews.map { (_, _, textView) -> textView.textColors }

    private var rating: String? = null
    private var totalRatings: String? = null

    fun setHeaderImageUrl(url: String?) {
        Glide.with(context).load(url).into(binding.restaurantCardHeaderImage)
    }

    fun setRestaurantLogoImage(url: String?) {
        Glide.with(context).load(url).into(binding.restaurantCardLogo)
    }

    fun setRestaurantName(name: String?) {
        binding.restaurantCardName.text = name
    }

    fun setCuisines(cuisines: String?) {
        binding.restaurantCardCuisines.setTextOrHide(cuisines)
    }

    fun setTextBadgeVisible(visible: Boolean) {
        binding.restaurantCardBadge.goneUnless(visible)
    }

    fun setBadgeBackground(@DrawableRes background: Int) {
        binding.restaurantCardBadge.setBackgroundResource(background)
    }

    fun setBadgeText(page: String, section: String, key: String) {
        setBadgeText(TextProvider.get(page, section, key))
    }

    /** A null text hides the badge. */
    fun setBadgeText(text: String?) {
        binding.restaurantCardBadge.setTextOrHide(text)
    }

    fun setFavoriteIconVisible(visible: Boolean) {
        binding.favoriteIcon.goneUnless(visible)
    }

    /** A closed restaurant's header is dimmed. */
    fun setHeaderScrimEnabled(enabled: Boolean) {
        binding.restaurantCardHeaderImage.alpha = if (enabled) CLOSED_ALPHA else 1f
    }

    fun setRating(rating: String?) {
        this.rating = rating
        binding.restaurantCardRating.setRating(rating, totalRatings)
    }

    fun setTotalRatings(totalRatings: String?) {
        this.totalRatings = totalRatings
        binding.restaurantCardRating.setRating(rating, totalRatings)
    }

    /** Fills detail slot [index]; a slot that is not [visible] is hidden. */
    fun setDetailView(
        index: Int,
        text: String?,
        @ColorRes textColor: Int?,
        @ColorRes iconColor: Int?,
        @DrawableRes icon: Int?,
        visible: Boolean
    ) {
        val (container, iconView, textView) = detailViews.getOrNull(index) ?: return
        container.goneUnless(visible)
        textView.text = text
        if (textColor != null) textView.setTextColor(ContextCompat.getColor(context, textColor)) else textView.setTextColor(defaultTextColors[index])
        if (icon != null) iconView.setImageResource(icon) else iconView.setImageDrawable(null)
        iconView.setColorFilter(iconColor?.let { ContextCompat.getColor(context, it) } ?: 0)
    }

    /** Fills detail slot [index] in the default colours, or red. */
    fun setAdditionalInfo(index: Int, text: String?, @DrawableRes iconRes: Int?, redColor: Boolean = false) {
        val color = if (redColor) R.color.light_red else null
        setDetailView(index, text, color, color, iconRes, true)
    }

    fun clearAdditionalInfo() {
        detailViews.forEach { (container, _, _) -> container.visibility = View.GONE }
    }

    private companion object {
        const val CLOSED_ALPHA = 0.5f
    }
}
