/*
 * A product list card inflated from product_item, with setters that fill its text fields and hide
 * each optional field when its value is null or blank. setCardState animates the add button
 * between plus and close icons, and addButtonImageType records which icon is shown so that
 * repeated calls are skipped. setProductEnabled recolors every text field and grayscales the image
 * when the product is disabled. The inner side dish container view is handed out through
 * sideDishContainer for callers to fill.
 */
package com.telvinor.android.ui.widget

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.bumptech.glide.Glide
import com.telvinor.android.ui.R

class TakeawayProductCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * These lookups run findViewById on each access and only resolve after init has inflated
     * product_item.
     */
    private val sideDishContainerView: TakeawayProductSideDishContainerView get() = findViewById(R.id.sideDishContainerView)
    private val constraintLayout: View get() = findViewById(R.id.constraintLayout)
    private val addProductButton: ImageView get() = findViewById(R.id.addProductButton)
    private val productImage: ImageView get() = findViewById(R.id.productImage)
    private val productInfoButton: View get() = findViewById(R.id.productInfoButton)
    private val availabilityContainer: View get() = findViewById(R.id.availabilityContainer)
    private val productName: TextView get() = findViewById(R.id.productName)
    private val productDesc: TextView get() = findViewById(R.id.productDesc)
    private val sidedishesPreview: TextView get() = findViewById(R.id.sidedishesPreview)
    private val productPrice: TextView get() = findViewById(R.id.productPrice)
    private val availabilityText: TextView get() = findViewById(R.id.availabilityText)
    private val productWarning: TextView get() = findViewById(R.id.productWarning)
    private val xfmMessage: TextView get() = findViewById(R.id.xfmMessage)

    /**
     * Records the icon currently shown; it starts at NOT_SET so the first setCardState call always
     * draws an icon, whichever state it asks for.
     */
    var addButtonImageType = AddButtonImageType.NOT_SET

    val sideDishContainer: TakeawayProductSideDishContainerView
        get() = sideDishContainerView

    init {
        LayoutInflater.from(context).inflate(R.layout.product_item, this)
    }

    /**
     * Returns early when the requested state already matches the icon, so repeated calls don't
     * restart the animation: from PLUS, setCardState(true) sets CLOSE and plays plus_to_close, and
     * a second setCardState(true) then does nothing.
     */
    fun setCardState(expanded: Boolean, animate: Boolean = true) {
        if (expanded && addButtonImageType == AddButtonImageType.CLOSE) return
        if (!expanded && addButtonImageType == AddButtonImageType.PLUS) return

        addButtonImageType =
            if (expanded) AddButtonImageType.CLOSE else AddButtonImageType.PLUS

        if (animate) {
            val animationId = if (expanded) R.drawable.plus_to_close else R.drawable.close_to_plus
            val drawable = AnimatedVectorDrawableCompat.create(context, animationId)
            addProductButton.setImageDrawable(drawable)
            // The non-null assertion throws if no animated drawable could be created for this
            // resource id.
            drawable!!.start()
        } else {
            // Without animation the end-state icon is set at once, so no transition is seen.
            val imageResId = if (expanded) R.drawable.ic_close else R.drawable.ic_plus
            addProductButton.setImageResource(imageResId)
        }
    }

    /**
     * Takes a drawable resource id, not a color, and applies it to the inner layout rather than to
     * this FrameLayout.
     */
    fun setBackground(background: Int) {
        constraintLayout.background = ContextCompat.getDrawable(context, background)
    }

    private fun setStateListAnimatorEnabled(enable: Boolean) {
        if (enable) {
            constraintLayout.stateListAnimator = null
        } else {
            constraintLayout.stateListAnimator =
                AnimatorInflater.loadStateListAnimator(context, R.animator.card_list_item_animator)
        }
    }

    fun setProductName(name: String?) {
        productName.text = name
    }

    /**
     * Visibility follows isNotBlank, so a description made only of spaces is still set as text but
     * hidden.
     */
    fun setProductDescription(desc: String?) {
        productDesc.text = desc
        productDesc.visibility =
            if (desc != null && desc.isNotBlank())
                View.VISIBLE
            else View.GONE
    }

    fun setProductSidedishes(sidedishes: String?) {
        sidedishesPreview.text = sidedishes
        sidedishesPreview.visibility =
            if (sidedishes != null && sidedishes.isNotBlank())
                View.VISIBLE
            else View.GONE
    }

    fun setProductPrice(price: String?) {
        productPrice.text = price
    }

    /**
     * Null or blank clears and hides the image, and an http or https URL is loaded by Glide and
     * shown; any other string leaves the current image and its visibility as they were.
     */
    fun setProductImage(imageUrl: String?) {
        if (imageUrl.isNullOrBlank()) {
            productImage.setImageDrawable(null)
            productImage.visibility = View.GONE
        } else if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
            Glide.with(context).load(imageUrl).into(productImage)
            productImage.visibility = View.VISIBLE
        }
    }

    fun setInfoButtonEnabled(enable: Boolean) {
        productInfoButton.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun setInfoContentDescription(contentDesc: String) {
        productInfoButton.contentDescription = contentDesc
    }

    /**
     * A null listener leaves any listener already on the info button in place; the lambda wrapper
     * drops the clicked View argument.
     */
    fun setInfoButtonClickListener(listener: (() -> Unit)?) {
        listener?.let { productInfoButton.setOnClickListener { listener.invoke() } }
    }

    /**
     * The whole availability container, not just the text view, is shown or hidden depending on
     * whether the text is null or blank.
     */
    fun setProductAvailability(availability: String?) {
        availabilityText.text = availability
        availability.let { availabilityContainer.visibility = if (!it.isNullOrBlank()) View.VISIBLE else View.GONE }
    }

    fun setProductWarning(warning: String?) {
        productWarning.text = warning
        productWarning.visibility =
            if (warning != null && warning.isNotBlank())
                View.VISIBLE
            else View.GONE
    }

    fun setXfmMessage(message: String?) {
        xfmMessage.text = message
        xfmMessage.visibility = if (message != null && message.isNotBlank())
            View.VISIBLE
        else View.GONE
    }

    fun setProductEnabled(enable: Boolean) {
        // Sets the enabled flag on this card itself; the child views below are only restyled, not
        // disabled.
        isEnabled = enable
        if (enable) {
            addProductButton.visibility = View.VISIBLE
            productName.setTextColor(ContextCompat.getColor(context, R.color.spruce))
            productDesc.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.brownish_grey
                )
            )
            sidedishesPreview.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.brownish_grey
                )
            )
            productPrice.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.takeaway_orange
                )
            )
            productWarning.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.brownish_grey
                )
            )
            xfmMessage.setTextColor(ContextCompat.getColor(context, R.color.brownish_grey))
            productImage.colorFilter = null
        } else {
            // When the card is disabled, the add button is removed from layout, and every text
            // field gets the same brown_grey color.
            addProductButton.visibility = View.GONE
            val disabledColor = ContextCompat.getColor(context, R.color.brown_grey)
            productName.setTextColor(disabledColor)
            productDesc.setTextColor(disabledColor)
            sidedishesPreview.setTextColor(disabledColor)
            productPrice.setTextColor(disabledColor)
            productWarning.setTextColor(disabledColor)
            xfmMessage.setTextColor(disabledColor)
            // Grayscale the product image
            val matrix = ColorMatrix()
            // Saturation 0 maps each pixel to its gray level; the enabled branch sets colorFilter
            // back to null to restore full color.
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            productImage.colorFilter = filter
        }
    }

    /**
     * NOT_SET serves only as the starting value, since setCardState writes nothing but CLOSE or
     * PLUS.
     */
    enum class AddButtonImageType {
        CLOSE,
        PLUS,
        NOT_SET
    }
}
