/*
 * Reads a favorites map stored with Java serialization in the app's private files directory, and
 * deletes that file on request. getFavorites never throws: a missing, empty or unreadable file, or
 * an object of another class, leaves the empty map in place and logs the error.
 */
package com.telvinor.android.database

import android.content.Context
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.data.Favorite
import java.io.BufferedInputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream
import javax.inject.Inject

@Deprecated("Delete it, people had enough time to migrate")
class LegacyFavoriteRepositoryImpl @Inject constructor(
    val context: Context,
) : LegacyFavoriteRepository {
    override fun getFavorites(): HashMap<String, Favorite> {
        var favoritesMap = hashMapOf<String, Favorite>()
        try {
            // filesDir is the directory Context.deleteFile works in, so this read and delete
            // target the same file.
            val file = File(context.filesDir, DATABASE_FAVORITES)
            if (file.exists()) {
                BufferedInputStream(FileInputStream(file)).use { bis ->
                ObjectInputStream(bis).use { ois ->
                    try {
                        favoritesMap = ois.readObject() as HashMap<String, Favorite>
                    } catch (e: ClassNotFoundException) {
                        TakeawayLog.log(e)
                    } catch (e: java.lang.ClassCastException) {
                        TakeawayLog.log(e)
                    } catch (e: EOFException) {
                        TakeawayLog.log(e)
                    }
                }
                }
            }
        } catch (ex: IOException) {
            // Also catches the EOFException that the ObjectInputStream constructor throws when the
            // file is empty.
            TakeawayLog.log(ex)
        }
        return favoritesMap
    }

    override fun delete() {
        context.deleteFile(DATABASE_FAVORITES)
    }

    private companion object {
        private const val DATABASE_FAVORITES = "favoriterestv4.dat"
    }
}
