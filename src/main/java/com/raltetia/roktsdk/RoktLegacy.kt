/*
 * Singleton for the older renderer that only records what it is given. init stores the tag id and
 * the init event, and the setters store the environment and the framework type, each readable
 * inside the module but writable only here. Its execute never renders: it reports a failure with
 * no id, then unloads with UNKNOWN. Its enums and callback are types of their own, separate from
 * the public ones.
 */
package com.raltetia.roktsdk

import android.app.Activity
import android.app.Application
import experience.ExperienceData
import initialization.InitEvent
import java.lang.ref.WeakReference
import result.ExperienceResult

/**
 * The older renderer, reached only for experiences that carry a legacy payload. Its layouts are
 * not part of this tree, so it keeps the settings it is given and reports a legacy execute as an
 * unknown failure.
 */
object RoktLegacy {
    /**
     * Prod until setEnvironment is called; the private setters limit writes to the methods below.
     */
    internal var environment: Environment = Environment.Prod
        private set
    internal var frameworkType: SdkFrameworkType = SdkFrameworkType.Android
        private set
    internal var tagId: String? = null
        private set

    internal var initEvent: InitEvent? = null
        private set

    /**
     * Keeps only the tag id and the init event; a later init overwrites both, and passing no event
     * resets it to null.
     */
    @JvmOverloads
    fun init(roktTagId: String, appVersion: String, activity: Activity, initEvent: InitEvent? = null) {
        tagId = roktTagId
        this.initEvent = initEvent
    }

    @JvmOverloads
    fun init(roktTagId: String, appVersion: String, application: Application, initEvent: InitEvent? = null) {
        tagId = roktTagId
        this.initEvent = initEvent
    }

    internal fun execute(
        viewName: String,
        attributes: Map<String, String>?,
        callback: RoktLegacyCallback,
        placeholders: Map<String, WeakReference<WidgetLegacy>>?,
        experience: ExperienceResult<ExperienceData>?,
    ) {
        // The failure is always reported before the unload, whatever arguments were passed.
        callback.onPlacementFailure(null)
        callback.onUnload(UnloadReasons.UNKNOWN)
    }

    fun setEnvironment(environment: Environment) {
        this.environment = environment
    }

    fun setFrameworkType(frameworkType: SdkFrameworkType) {
        this.frameworkType = frameworkType
    }

    sealed class Environment {
        object Stage : Environment()
        object Test : Environment()
        object Prod : Environment()
        object ProdDemo : Environment()
        data class Custom(val url: String) : Environment()
    }

    enum class SdkFrameworkType { Android, Cordova, Flutter, ReactNative }

    /**
     * Separate from the public UnloadReasons and without a from(name) lookup, so converting
     * between the two needs its own mapping.
     */
    enum class UnloadReasons { NO_WIDGET, UNKNOWN, UNKNOWN_PLACEHOLDER, INIT_FAILED, FINISHED, NO_OFFERS, NETWORK_ERROR }

    interface RoktLegacyEventHandler {
        fun setFulfillmentAttributes(attributes: Map<String, String>)
    }

    interface RoktLegacyCallback {
        fun onLoad()
        fun onUnload(reason: UnloadReasons)
        fun onPlacementReady(id: String)
        fun onFirstPositiveEngagement(id: String, roktEventHandler: RoktLegacyEventHandler)
        fun onPositiveEngagement(id: String)
        fun onOfferEngagement(id: String)
        fun onPlacementInteractive(id: String)
        fun onPlacementClosed(id: String)
        fun onPlacementCompleted(id: String)
        fun onPlacementFailure(id: String?)
        fun onShouldShowLoadingIndicator()
        fun onShouldHideLoadingIndicator()
    }
}
