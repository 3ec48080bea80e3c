/*
 * Checks that a promotion dismissal saved with persist = true survives into a new repository,
 * while one kept only in memory does not. Each session() pairs a fresh memory data source with a
 * preferences data source. Because of this, only dismissals written through preferences carry over
 * from one session to the next. Prefs.init is called before any session is built.
 */
package com.telvinor.android.core.promotions

import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.core.promotions.usecase.GetHasDismissedPromotion
import com.telvinor.android.core.promotions.usecase.SetHasDismissedPromotion
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepositoryImpl
import com.telvinor.android.repositories.promotions.datasource.DismissedPromotionsKeyValueMemoryDataSource
import com.telvinor.android.repositories.promotions.datasource.DismissedPromotionsKeyValuePrefsDataSource
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.util.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromotionDismissalTest {

    // A new session: new memory store, same preferences
    private fun session() = DismissedPromotionsRepositoryImpl(
        DismissedPromotionsKeyValueMemoryDataSource(),
        DismissedPromotionsKeyValuePrefsDataSource()
    )

    /**
     * Runs the get use case to completion and returns its whole Result, so the assertions compare
     * Result.Success values rather than bare booleans.
     */
    private fun dismissed(repository: DismissedPromotionsRepositoryImpl, id: String) = runBlocking {
        GetHasDismissedPromotion(repository).execute(GetHasDismissedPromotion.Parameters(id))
    }

    @Test
    fun persistentDismissalOutlivesTheSessionAndSessionDismissalDoesNot() = runBlocking {
        Prefs.init(ApplicationProvider.getApplicationContext())
        val first = session()
        SetHasDismissedPromotion(first).execute(SetHasDismissedPromotion.Parameters("banner", persist = true))
        SetHasDismissedPromotion(first).execute(SetHasDismissedPromotion.Parameters("popup", persist = false))

        // Within one session the memory-only dismissal reads as dismissed. An id that was never
        // dismissed gives Success(false), not an error.
        assertEquals(Result.Success(true), dismissed(first, "popup"))
        assertEquals(Result.Success(false), dismissed(first, "other"))

        // The second repository shares no memory source with the first. The banner is still
        // dismissed because persist = true stored it in preferences. The popup lived only in the
        // first memory source, so it reads as not dismissed.
        val second = session()
        assertEquals(Result.Success(true), dismissed(second, "banner"))
        assertEquals(Result.Success(false), dismissed(second, "popup"))
    }
}
