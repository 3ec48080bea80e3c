package garsatia

import com.garsatia.core.GarsatiaSDK

/** For sample apps and UI tests: no SDK. */
class NoOpGarsatiaProvider : GarsatiaProvider {
    override val garsatia: GarsatiaSDK? = null
}
