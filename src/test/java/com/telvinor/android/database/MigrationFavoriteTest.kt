/*
 * Drives MigrationFavorite from the legacy serialized file into an in-memory Room database, using
 * the real favourite repository and the real legacy reader. startMigration runs asynchronously, so
 * the test waits for the file to disappear before it reads the database. One entry has a
 * NO_POLYGON status and real coordinates; the other is POLYGON_ONLY at 0.0, 0.0 with no postcode.
 * Only the first is expected to survive.
 */
package com.telvinor.android.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.data.Favorite
import com.telvinor.android.domain.config.model.PolygonStatus
import com.telvinor.android.repositories.database.favorite.FavoriteDatabase
import com.telvinor.android.repositories.favorite.FavoriteRepositoryImpl
import java.io.File
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favourites older versions serialized to a file move into the favourites database. */
@RunWith(RobolectricTestRunner::class)
class MigrationFavoriteTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun `stored favourites move into the database, a polygon-only one without coordinates is dropped, and the file goes`() {
        val file = File(app.filesDir, "favoriterestv4.dat")
        ObjectOutputStream(file.outputStream()).use {
            it.writeObject(hashMapOf(
                "r1" to Favorite("r1", "Pizza Roma", PolygonStatus.NO_POLYGON, null, "Damrak 1", "1012LM", "Damrak 1, Amsterdam", 52.37, 4.89, "1012LM", "1", 5L),
                "r2" to Favorite("r2", "Le Bistro", PolygonStatus.POLYGON_ONLY, null, "Rue 2", null, "Rue 2, Paris", 0.0, 0.0, null, "8", 6L)
            ))
        }
        // An in-memory database disappears on close, and allowMainThreadQueries lets the test
        // query it from its own thread.
        val database = Room.inMemoryDatabaseBuilder(app, FavoriteDatabase::class.java).allowMainThreadQueries().build()

        // startMigration returns before the work is done, so the assertions below cannot follow it
        // directly.
        MigrationFavorite(CoroutineContextProvider(), FavoriteRepositoryImpl(database), LegacyFavoriteRepositoryImpl(app)).startMigration()
        // Polls at most 200 times, sleeping 10 ms each, for about two seconds in all; the check
        // relies on the file being removed only after the rows are written.
        repeat(200) { if (file.exists()) Thread.sleep(10) }

        val favorite = database.favoriteDao().getAll().single()
        assertEquals("Pizza Roma", favorite.name)
        // The kept favourite's delivery area has the id 1012LM, the same value the legacy
        // favourite held in both of its postcode slots.
        assertEquals("1012LM", favorite.deliveryArea!!.id)
        assertFalse(file.exists())
        database.close()
    }
}
