/*
 * Public facade of the SDK: a singleton whose init, execute, events, environment, framework type
 * and close calls are each forwarded to one internal implementation. It also declares the public
 * types a host uses: environments, framework types, unload reasons, and the callback and handler
 * interfaces.
 */
package com.raltetia.roktsdk

import android.app.Activity
import android.app.Application
import android.graphics.Typeface
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.Flow

/**
 * Public entry point of the SDK; every call is handed to [RoktInternalImplementation].
 */
object Rokt {
    /**
     * Created once, when the object is first accessed; every public call shares it and its state.
     */
    internal val roktImplementation = RoktInternalImplementation()

    /**
     * JvmOverloads generates Java overloads for the trailing defaults, so Java callers can omit
     * the fonts and the callback.
     */
    @JvmOverloads
    fun init(
        roktTagId: String,
        appVersion: String,
        application: Application,
        fontPostScriptNames: Set<String> = setOf(),
        fontFilePathMap: Map<String, String> = emptyMap(),
        callback: RoktInitCallback? = null,
    ) = roktImplementation.init(roktTagId, appVersion, application, fontPostScriptNames, fontFilePathMap, callback)

    /**
     * Same as the Application overload but takes an Activity; both forward the same arguments.
     */
    @JvmOverloads
    fun init(
        roktTagId: String,
        appVersion: String,
        activity: Activity,
        fontPostScriptNames: Set<String> = setOf(),
        fontFilePathMap: Map<String, String> = emptyMap(),
        callback: RoktInitCallback? = null,
    ) = roktImplementation.init(roktTagId, appVersion, activity, fontPostScriptNames, fontFilePathMap, callback)

    /**
     * Only viewName is required; nulls are passed to the implementation as null, not as empty
     * maps.
     */
    @JvmOverloads
    fun execute(
        viewName: String,
        attributes: Map<String, String>? = null,
        callback: RoktCallback? = null,
        placeholders: Map<String, WeakReference<Widget>>? = null,
        fontTypefaces: Map<String, WeakReference<Typeface>>? = null,
        config: RoktConfig? = null,
    ) = roktImplementation.execute(
        viewName, attributes, callback, placeholders, fontTypefaces = fontTypefaces, config = config
    )

    fun events(viewName: String): Flow<RoktEvent> = roktImplementation.events(viewName)

    /**
     * Uses the same implementation call as events(viewName), but with isGlobal = true instead of a
     * view name.
     */
    fun globalEvents(): Flow<RoktEvent> = roktImplementation.events(isGlobal = true)

    fun setEnvironment(environment: Environment) = roktImplementation.setEnvironment(environment)

    fun setFrameworkType(frameworkType: SdkFrameworkType) = roktImplementation.setFrameworkType(frameworkType)

    fun close() = roktImplementation.close()

    sealed class Environment {
        object Stage : Environment()
        object Test : Environment()
        object TestDcui : Environment()
        object Prod : Environment()
        object ProdDemo : Environment()
        data class Custom(val url: String) : Environment()
    }

    enum class SdkFrameworkType { Android, Cordova, Flutter, ReactNative }

    enum class UnloadReasons {
        NO_WIDGET, UNKNOWN, UNKNOWN_PLACEHOLDER, INIT_FAILED, FINISHED, NO_OFFERS, NETWORK_ERROR;

        companion object {
            /**
             * Maps a name back to a reason with a case-sensitive match; any unmatched name, such
             * as from("TIMEOUT"), gives UNKNOWN.
             */
            fun from(name: String): UnloadReasons = values().firstOrNull { it.name == name } ?: UNKNOWN
        }
    }

    interface RoktCallback {
        fun onLoad()
        fun onUnload(reason: UnloadReasons)
        fun onShouldShowLoadingIndicator()
        fun onShouldHideLoadingIndicator()
    }

    enum class RoktEventType { FirstPositiveEngagement }

    fun interface RoktEventHandler {
        fun setFulfillmentAttributes(attributes: Map<String, String>)
    }

    interface RoktEventCallback {
        fun onEvent(eventType: RoktEventType, roktEventHandler: RoktEventHandler)
    }

    /**
     * A fun interface, so Kotlin callers can pass a lambda that takes the success flag.
     */
    fun interface RoktInitCallback {
        fun onInitComplete(success: Boolean)
    }
}
