/*
 * Shows, before a basket switches to delivery, two lists built from the starting intent. The first
 * lists each price change as the product name with its old and new price, formatted for the
 * country and language. The second lists the names of products that delivery does not offer.
 * starterIntent packs the lists and locale values under private extra keys that onCreate reads
 * back, so a caller must build its intent through it. fill hides an empty list together with its
 * title. Confirm ends the activity with RESULT_SWITCH_TO_DELIVERY; cancel and back end it without
 * setting a result, which the caller receives as cancelled.
 */
package com.telvinor.android.activity.basket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.BaseActivity
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.common.ext.asCurrencyString
import com.telvinor.android.databinding.ActivityBasketProductWarningBinding

/**
 * Asks before a pickup basket switches to delivery: lists the products whose price changes and
 * those that delivery does not offer. Confirming returns [RESULT_SWITCH_TO_DELIVERY] (69).
 */
class SwitchOrderModeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate; if no order flow component is available, the safe
        // call skips injection.
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        val binding = ActivityBasketProductWarningBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.basketProductWarningToolbar.title = TextProvider.get("basket", "switch_to_delivery", "title")

        val countryIso = intent.getStringExtra(EXTRA_COUNTRY) ?: ""
        val defaultLanguage = intent.getStringExtra(EXTRA_DEFAULT_LANGUAGE) ?: ""
        // The language extra has no fallback, so the caller must supply it or this cast fails.
        val language = intent.getSerializableExtra(EXTRA_LANGUAGE) as Language
        // A missing list reads as empty, and fill then hides that section.
        val priceChanges = intent.getParcelableArrayListExtra<ProductPriceChange>(EXTRA_PRICE_CHANGES).orEmpty()
        val unavailable = intent.getParcelableArrayListExtra<ProductAvailabilityChange>(EXTRA_AVAILABILITY_CHANGES).orEmpty()

        binding.basketProductPriceChangesTitle.text = TextProvider.get("basket", "switch_to_delivery", "price_changes")
        // Each line reads as name, old price, arrow, new price; both prices use the same country
        // ISO, language ISO and default language.
        fill(binding.basketProductPriceChangesContainer, binding.basketProductPriceChangesTitle, priceChanges.map {
            "${it.productName}: ${it.oldPrice.asCurrencyString(countryIso, language.iso, defaultLanguage)} → " +
                it.newPrice.asCurrencyString(countryIso, language.iso, defaultLanguage)
        })
        binding.basketProductAvailabilityChangesTitle.text = TextProvider.get("basket", "switch_to_delivery", "unavailable")
        fill(binding.basketProductAvailabilityChangesContainer, binding.basketProductAvailabilityChangesTitle,
            unavailable.map { it.productName })

        binding.basketProductWarningConfirmButton.setText("basket", "switch_to_delivery", "confirm")
        binding.basketProductWarningConfirmButton.setOnClickListener {
            // The result is set before finish so the caller receives it; only this button sets a
            // result.
            setResult(RESULT_SWITCH_TO_DELIVERY)
            finish()
        }
        binding.basketProductWarningCancelButton.setText("basket", "switch_to_delivery", "cancel")
        binding.basketProductWarningCancelButton.setOnClickListener { finish() }
    }

    /**
     * Container and title share one visibility, so an empty list leaves neither a heading nor a
     * gap. Each line becomes a plain TextView, appended in the list's order.
     */
    private fun fill(container: LinearLayout, title: TextView, lines: List<String>) {
        val visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
        container.visibility = visibility
        title.visibility = visibility
        lines.forEach { line -> container.addView(TextView(this).apply { text = line }) }
    }

    companion object {
        const val RESULT_SWITCH_TO_DELIVERY = 69
        private const val EXTRA_PRICE_CHANGES = "price_changes"
        private const val EXTRA_AVAILABILITY_CHANGES = "availability_changes"
        private const val EXTRA_COUNTRY = "country_iso"
        private const val EXTRA_DEFAULT_LANGUAGE = "country_default_language"
        private const val EXTRA_LANGUAGE = "language"

        /**
         * The lists are copied into ArrayLists because the parcelable list extra takes that type;
         * the keys match the ones onCreate reads.
         */
        fun starterIntent(
            context: Context,
            priceChanges: List<ProductPriceChange>,
            availabilityChanges: List<ProductAvailabilityChange>,
            countryIso: String,
            countryDefaultLanguage: String,
            language: Language
        ): Intent = Intent(context, SwitchOrderModeActivity::class.java)
            .putParcelableArrayListExtra(EXTRA_PRICE_CHANGES, ArrayList(priceChanges))
            .putParcelableArrayListExtra(EXTRA_AVAILABILITY_CHANGES, ArrayList(availabilityChanges))
            .putExtra(EXTRA_COUNTRY, countryIso)
            .putExtra(EXTRA_DEFAULT_LANGUAGE, countryDefaultLanguage)
            .putExtra(EXTRA_LANGUAGE, language)
    }
}
