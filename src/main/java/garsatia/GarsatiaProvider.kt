package garsatia

import com.garsatia.core.GarsatiaSDK

/**
 * Hands the app the device-fingerprint SDK, or null where it is not run.
 */
interface GarsatiaProvider {
    val garsatia: GarsatiaSDK?
}
