/*
 * Checks that the generated view-binding classes inflate their layouts and find every view they
 * reference. One test inflates two bindings directly: it attaches one to a parent, writes text
 * into a field, and reads the text back after binding the inflated root again. The other test
 * calls the static inflate(LayoutInflater) of each listed binding class by reflection, so any
 * binding whose layout cannot be inflated or lacks a view it binds makes the test fail.
 */
package com.telvinor.android.ui.databinding

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.search.databinding.RecentSearchEpoxyModelBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    /**
     * The application context is wrapped in Theme_AppCompat so that any attribute the layouts'
     * AppCompat widgets resolve from the theme is available while they inflate.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), androidx.appcompat.R.style.Theme_AppCompat)
    )

    @Test
    fun bindingsInflateTheirLayoutsAndFindTheirViews() {
        val parent = FrameLayout(inflater.context)
        // With attachToParent set to true, the inflated root is added to the parent, which the
        // next assertion checks.
        val editText = EdittextBinding.inflate(inflater, parent, true)
        assertSame(editText.root, parent.getChildAt(0))
        // This binding's root is the constraint layout itself, so both properties refer to one
        // view.
        assertSame(editText.root, editText.editTextConstraintLayout)
        editText.internalEditText.setText("Main Street 1")
        assertEquals("Main Street 1", editText.internalEditText.text.toString())

        val recent = RecentSearchEpoxyModelBinding.inflate(inflater)
        recent.tvRecentSearch.text = "pizza"
        // bind looks the views up again on the inflated root, so it reaches the same TextView that
        // holds the text set just above.
        assertEquals("pizza", RecentSearchEpoxyModelBinding.bind(recent.root).tvRecentSearch.text)
    }

    @Test
    fun everyBindingFindsItsViewsInItsLayout() {
        // Each name is loaded with Class.forName, and its static one-argument inflate is invoked
        // with null as the receiver. A missing class, a missing layout or a view the binding
        // cannot find makes the call throw, and the test fails.
        listOf(
            "com.telvinor.android.search.databinding.RecentSearchEpoxyModelBinding",
            "com.telvinor.android.ui.databinding.EdittextBinding",
            "com.telvinor.android.databinding.PaymentMethodRadioButtonBinding",
            "com.telvinor.android.orderdetails.databinding.ItemOrderDetailsPromotionBannerBinding",
            "com.telvinor.android.orderdetails.databinding.ItemOrderDetailsShortReceiptSkeletonBinding",
            "com.telvinor.android.databinding.PaymentMethodTabletImageBinding",
            "com.telvinor.android.ui.databinding.CheckoutCardBinding",
            "com.telvinor.android.ui.databinding.PromotionBannerBinding",
            "com.telvinor.android.databinding.FinishPaymentDialogBinding",
            "com.telvinor.android.databinding.FinishPaymentDialogTabletBinding",
            "com.telvinor.android.databinding.MenuCardDiscountItemBinding",
            "com.telvinor.android.databinding.MenuCardInfoAddressBinding",
            "com.telvinor.android.databinding.MenuCardInfoDeliveryCostRowBinding",
            "com.telvinor.android.databinding.PaymentMethodBinding",
            "com.telvinor.android.databinding.FavoriteAddressHeaderItemBinding",
            "com.telvinor.android.databinding.AllowanceOverviewBinding",
            "com.telvinor.android.databinding.ActivityAllowanceBinding",
            "com.telvinor.android.databinding.ActivityBasketBinding",
            "com.telvinor.android.databinding.ActivityBasketProductWarningBinding",
            "com.telvinor.android.databinding.ActivityCreateAccountBinding",
            "com.telvinor.android.databinding.ActivityDebugSettingsViewBinding",
            "com.telvinor.android.databinding.ActivityDeepLinkTestViewBinding",
            "com.telvinor.android.databinding.ActivityVerifyAccountBinding",
            "com.telvinor.android.databinding.FavoriteRowBinding",
            "com.telvinor.android.databinding.FragmentCheckoutOverviewBinding",
            "com.telvinor.android.databinding.FragmentCuisinePopupListBinding",
            "com.telvinor.android.databinding.MenuCardContentBinding",
            "com.telvinor.android.databinding.MenuCardItemBinding",
            "com.telvinor.android.databinding.MenuCardOverallScoreBinding",
            "com.telvinor.android.databinding.MenuCardRatingsItemBinding",
            "com.telvinor.android.databinding.MenucardSearchBinding",
            "com.telvinor.android.ui.databinding.BasketProductItemBinding",
            "com.telvinor.promotions.databinding.PromotionModalDialogBinding",
            "com.telvinor.promotions.databinding.PromotionModalSheetBinding"
        ).forEach { name ->
            Class.forName(name).getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
        }
    }
}
