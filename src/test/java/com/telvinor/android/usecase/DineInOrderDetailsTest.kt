/*
 * Sets and gets dine-in details through SetDineInOrderDetails and GetDineInOrderDetails, which
 * share one repository instance. JUnit creates a new class instance per test, so each test starts
 * with an empty repository.
 */
package com.telvinor.android.usecase

import com.telvinor.android.domain.dinein.model.DineInDetails
import com.telvinor.android.mapper.DineInDetailsMapper
import com.telvinor.android.repositories.dinein.checkout.DineInOrderDetailsRepositoryImpl
import com.telvinor.android.util.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The table given at checkout is kept per restaurant and read back by the checkout and the order's details. */
class DineInOrderDetailsTest {
    private val repository = DineInOrderDetailsRepositoryImpl()
    private val set = SetDineInOrderDetails(repository, DineInDetailsMapper())
    private val get = GetDineInOrderDetails(repository, DineInDetailsMapper())

    @Test
    fun `the table given for a restaurant is read back for it alone`() = runBlocking {
        set.execute(SetDineInOrderDetails.Parameters("pizza-roma", DineInDetails("Table 12")))

        assertEquals(Result.Success(DineInDetails("Table 12")), get.execute("pizza-roma"))
        assertEquals("Table 12", repository.getDineInOrderDetails("pizza-roma")?.getTableInfo(""))
        // An unknown restaurant makes the use case return an Error, while the repository gives
        // null and getTableInfo is never reached.
        assertTrue(get.execute("sushi-zen") is Result.Error)
        assertNull(repository.getDineInOrderDetails("sushi-zen")?.getTableInfo(""))
    }

    @Test
    fun `a blank table reads as the default`() = runBlocking {
        set.execute(SetDineInOrderDetails.Parameters("pizza-roma", DineInDetails("  ")))

        // Whitespace-only table text counts as absent: getTableInfo falls back to its argument,
        // and the use case reports an empty table string.
        assertEquals("none", repository.getDineInOrderDetails("pizza-roma")?.getTableInfo("none"))
        assertEquals(Result.Success(DineInDetails("")), get.execute("pizza-roma"))
    }
}
