/*
 * SaveDineInOrder stores order ids through DineInOrderRepositoryImpl into an in-memory Room
 * database. Both execute and javaExecute save and return Result.Success with the new row id. The
 * repository then reports those ids as dine-in until deleteAll clears them.
 */
package com.telvinor.android.core.dinein

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.repositories.database.ApplicationDatabase
import com.telvinor.android.repositories.dinein.datasource.DineInLocalDataSource
import com.telvinor.android.repositories.dinein.mapper.DineInOrderMapper
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepositoryImpl
import com.telvinor.android.util.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SaveDineInOrderTest {
    @Test
    fun savedOrderIsKnownAsDineInUntilDeleted() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ApplicationDatabase::class.java).build()
        val repository = DineInOrderRepositoryImpl(DineInLocalDataSource(database.dineInOrderDao()), DineInOrderMapper())

        // The id 1 is the first row the fresh database assigns.
        assertEquals(Result.Success(1L), SaveDineInOrder(repository).execute(SaveDineInOrder.Parameters("A1")))
        // A second use case on the same repository gets 2, so ids rise in insert order across both
        // entry points.
        assertEquals(Result.Success(2L), SaveDineInOrder(repository).javaExecute(SaveDineInOrder.Parameters("B2")))
        assertTrue(repository.isDineInOrder("A1"))
        // An id never saved is not dine-in.
        assertFalse(repository.isDineInOrder("C3"))

        repository.deleteAll()
        // After deleteAll, an id saved earlier is no longer dine-in.
        assertFalse(repository.isDineInOrder("A1"))
        database.close()
    }
}
