/*
 * Loads a restaurant's imprint through GetImpressum, ImpressumRepositoryImpl and
 * ImpressumDataSource from a local BackendServer, caching in an in-memory Room database.
 * ImpressumUiMapper then turns each result into a name and a list of lines. A second request for
 * the same restaurant is sent with if-modified-since and still yields the same model, so an
 * unchanged answer is filled from the database. A restaurant with only some details filled gets
 * only those lines, and one without an imprint gives Result.Error.
 */
package com.telvinor.android.repositories.impressum

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.menu.uimapper.ImpressumUiMapper
import com.telvinor.android.menu.uimodel.ImpressumUiModel
import com.telvinor.android.repositories.database.TakeawayDatabase
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.usecase.GetImpressum
import com.telvinor.android.util.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.standInConfiguration

/** A restaurant's imprint comes from the CDN stand-in, is kept for conditional requests and shown line by line. */
@RunWith(RobolectricTestRunner::class)
class ImpressumLoadTest {
    private val server = BackendServer().start()
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), TakeawayDatabase::class.java).build()
    /**
     * Built once per test instance. The server is already started by then, so its URL is known.
     */
    private val getImpressum = GetImpressum(
        ImpressumRepositoryImpl(ImpressumDataSource(FastlyRequestHelper(standInConfiguration(server.url.trimEnd('/')))), database)
    )

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    @Test
    fun `the imprint loads, an unchanged one comes from the cache, and it shows its filled details`() = runBlocking {
        val expected = ImpressumUiModel("Pizza Roma B.V.", listOf("Marco Bianchi", "Damrak 1", "1012LM Amsterdam",
            "info@pizzaroma.example", "+31 20 555 0101", "KvK 12345678", "NL001234567B01"))
        val first = getImpressum.execute(GetImpressum.Parameters("pizza-roma"))
        // The mapper keeps the lines in the order shown in the expected model.
        assertEquals(expected, ImpressumUiMapper().mapToView((first as Result.Success).value))

        val second = getImpressum.execute(GetImpressum.Parameters("pizza-roma"))
        // The header proves the first answer was kept and the second request was made conditional
        // on it.
        assertEquals("Tue, 01 Dec 2026 10:00:00 GMT", server.calls.last().header("if-modified-since"))
        assertEquals(expected, ImpressumUiMapper().mapToView((second as Result.Success).value))

        val partial = getImpressum.execute(GetImpressum.Parameters("sushi-zen")) as Result.Success
        // Details left empty for this restaurant produce no line, so only three lines remain.
        assertEquals(listOf("Rokin 20", "1012KT Amsterdam", "hello@sushizen.example"), ImpressumUiMapper().mapToView(partial.value).lines)
    }

    @Test
    fun `a restaurant without an imprint is an error`() = runBlocking {
        // No imprint maps to Result.Error, not to an empty model.
        assertTrue(getImpressum.execute(GetImpressum.Parameters("nachtwinkel")) is Result.Error)
    }
}
