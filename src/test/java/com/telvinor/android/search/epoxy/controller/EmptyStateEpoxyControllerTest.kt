/*
 * Checks EmptyStateEpoxyController: with no recent searches it shows one onboarding model, and
 * with a list it shows one row per search, whose tap hands back that search.
 */
package com.telvinor.android.search.epoxy.controller

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.airbnb.epoxy.EpoxyModel
import com.telvinor.android.common.TextProvider
import com.telvinor.android.search.R
import com.telvinor.android.search.epoxy.models.OnboardingEpoxyModel
import com.telvinor.android.search.epoxy.models.RecentSearchEpoxyModel
import com.telvinor.android.search.model.RecentSearchUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // view and model logic only; no app start
class EmptyStateEpoxyControllerTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * The model build runs on the main looper, so idling it first lets copyOfModels return the new
     * models.
     */
    private fun EmptyStateEpoxyController.models(): List<EpoxyModel<*>> {
        requestModelBuild()
        shadowOf(Looper.getMainLooper()).idle()
        return adapter.copyOfModels
    }

    @Test
    fun `recent searches are listed and a tap selects one, otherwise the onboarding hint shows`() {
        TextProvider.init(context)
        val picked = mutableListOf<RecentSearchUiModel>()
        val controller = EmptyStateEpoxyController { picked += it }
        // single() also fails if anything else is shown beside the hint.
        assertTrue(controller.models().single() is OnboardingEpoxyModel)

        controller.uiRecentSearches = listOf(RecentSearchUiModel("pizza"), RecentSearchUiModel("sushi"))
        // The cast fails if the onboarding hint is still shown next to the rows.
        val rows = controller.models().map { it as RecentSearchEpoxyModel }
        val view = LayoutInflater.from(context).inflate(R.layout.recent_search_epoxy_model, FrameLayout(context), false)
        rows[1].bind(view)
        // Binding the second row to a freshly inflated view and clicking it checks both its text
        // and its callback.
        view.performClick()

        assertEquals("sushi", view.findViewById<TextView>(R.id.tvRecentSearch).text.toString())
        // The callback gets a model equal to the tapped row's model, and it is called only once.
        assertEquals(listOf(RecentSearchUiModel("sushi")), picked)
    }
}
