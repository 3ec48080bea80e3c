package pinnedaddress

import androidx.room.Dao

/**
 * The pinned consumer addresses table of its database.
 */
@Dao
interface PinnedConsumerAddressDao
