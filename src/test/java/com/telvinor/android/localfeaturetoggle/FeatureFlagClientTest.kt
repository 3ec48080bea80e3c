/*
 * Checks FeatureFlagClient's two layers, a memory source in front of a disk source. set writes
 * through to disk, so a new client with empty memory still reads the value. get on an unset flag
 * returns false and stores it in memory, so later disk writes stay unseen by that client. reset
 * clears both layers.
 */
package com.telvinor.android.localfeaturetoggle

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeatureFlagClientTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val flag = FeatureFlag.EnableDishAndRestaurantSearch

    @Test
    fun setFlagIsReadBackFromDiskByANewClient() {
        // The client is thrown away after set, so the value read on the next line can only come
        // from disk.
        FeatureFlagClient(FeatureFlagMemorySource(), FeatureFlagDiskSource(context)).set(flag, true)

        assertEquals(true, FeatureFlagClient(FeatureFlagMemorySource(), FeatureFlagDiskSource(context)).get(flag))
    }

    @Test
    fun unsetFlagGivesDefaultAndCachesItInMemory() {
        val memory = FeatureFlagMemorySource()
        val disk = FeatureFlagDiskSource(context)
        val client = FeatureFlagClient(memory, disk)

        assertEquals(false, client.get(flag))
        // This writes straight to disk and bypasses the client, which already cached false in
        // memory on the previous get.
        disk.set(flag, true)
        assertEquals(false, client.get(flag))
        assertEquals(false, memory.get(flag))
    }

    @Test
    fun resetClearsBothLayers() {
        val client = FeatureFlagClient(FeatureFlagMemorySource(), FeatureFlagDiskSource(context))
        client.set(flag, true)
        client.reset()

        assertEquals(false, client.get(flag))
    }
}
