package pinnedaddress

import androidx.room.RoomDatabase

/**
 * The pinned address database's implementation of [PinnedConsumerAddressDao].
 */
class PinnedConsumerAddressDao_Impl(private val database: RoomDatabase) : PinnedConsumerAddressDao {
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
