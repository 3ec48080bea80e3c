/*
 * Checks that SetDeliveryNote and GetDeliveryNote keep a note per country and postcode. Each note
 * goes to a memory source and, when it is to be kept, to the database as well, so clearing the
 * memory copy tells kept notes from unkept ones. Both use cases read the country from a proxy that
 * answers only getCountry. They also read the selected location, which must be set before a note
 * can be stored.
 */
package com.telvinor.android.core.checkout.form

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryNote
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SetDeliveryNote
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryNote
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryNoteLocalDataSource
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryNoteMemoryDataSource
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepositoryImpl
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.database.ApplicationDatabase
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepositoryImpl
import com.telvinor.android.util.CompletableResult
import com.telvinor.android.util.Result
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeliveryNoteTest {
    @Test
    fun `a kept note outlives the session, an unkept one does not, and no location is an error`() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), ApplicationDatabase::class.java).build()
        val countries = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CountryRepository::class.java)) { _, m, _ ->
            if (m.name == "getCountry") Country("FR") else error(m.name)
        } as CountryRepository
        val location = SelectedLocationRepositoryImpl(SelectedLocationLocalDataSource())
        // The memory source comes first and the database source second; clearNoteInMemory empties
        // only the first.
        val notes = DeliveryNoteRepositoryImpl(DeliveryNoteMemoryDataSource(), DeliveryNoteLocalDataSource(db))
        val set = SetDeliveryNote(countries, location, notes)
        val get = GetDeliveryNote(countries, location, notes)

        // No location is selected yet, so storing gives an error result.
        assertTrue(set.execute(SetDeliveryNote.Parameters("bell", false)) is CompletableResult.Error)
        location.setSelectedLocation(SelectedLocation.Postcode("75001"))
        // The note is marked to be kept, so after the memory copy is cleared it is read back from
        // the database.
        set.execute(SetDeliveryNote.Parameters("Ring twice", true))
        notes.clearNoteInMemory("75001", "FR")
        assertEquals(Result.Success(DeliveryNote("Ring twice", true, true)), get.execute())

        // An unkept note replaces the text and reads back while its memory copy exists.
        set.execute(SetDeliveryNote.Parameters("Leave at door", false))
        assertEquals(Result.Success(DeliveryNote("Leave at door", false, true)), get.execute())
        notes.clearNoteInMemory("75001", "FR")
        // Once memory is cleared, the unkept note is gone and the read gives an empty text, not
        // the earlier kept one.
        assertEquals(Result.Success(DeliveryNote("", false, true)), get.execute())
        db.close()
    }
}
