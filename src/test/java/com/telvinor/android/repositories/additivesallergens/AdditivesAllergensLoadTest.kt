/*
 * Runs GetAdditivesAllergens over the real repository, data source and mapper. It reads from a
 * local BackendServer through the CDN request helper and keeps answers in an in-memory
 * TakeawayDatabase. The first test loads a product, stops the server, and expects a freshly built
 * use case to return the same result, which can then only come from the shared database. The
 * second test expects an unknown product id to give Result.Error.
 */
package com.telvinor.android.repositories.additivesallergens

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.repositories.database.TakeawayDatabase
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.usecase.GetAdditivesAllergens
import com.telvinor.android.util.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.standInConfiguration

/** A product's additives and allergens come from the CDN stand-in; the kept answer stands while the CDN cannot be reached. */
@RunWith(RobolectricTestRunner::class)
class AdditivesAllergensLoadTest {
    private val server = BackendServer().start()
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), TakeawayDatabase::class.java).build()

    /**
     * Builds a new chain on every call, and only the database is shared between calls.
     */
    private fun getAdditivesAllergens(baseUrl: String = server.url.trimEnd('/')) = GetAdditivesAllergens(
        AdditivesAllergensRepositoryImpl(AdditivesAllergensDataSource(FastlyRequestHelper(standInConfiguration(baseUrl))), database, AdditivesAllergensMapper())
    )

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    @Test
    fun `a product's allergens load, and stand when the CDN is out of reach`() = runBlocking {
        val expected = Result.Success(AdditivesAllergens(listOf("Gluten", "Milk"), listOf("E330 citric acid")))
        assertEquals(expected, getAdditivesAllergens().execute(GetAdditivesAllergens.Parameters("pizza-roma", "p-margherita")))

        // From here the server can't be reached, so the equal result below has to come from what
        // the first call kept.
        server.stop()
        assertEquals(expected, getAdditivesAllergens().execute(GetAdditivesAllergens.Parameters("pizza-roma", "p-margherita")))
    }

    @Test
    fun `an unknown product is an error`() = runBlocking {
        assertTrue(getAdditivesAllergens().execute(GetAdditivesAllergens.Parameters("pizza-roma", "p-unknown")) is Result.Error)
    }
}
