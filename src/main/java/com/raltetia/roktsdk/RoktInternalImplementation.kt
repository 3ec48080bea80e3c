/*
 * Coordinates SDK startup and placement execution. init builds the dependency graph through
 * initializeAppProvider, which fills the @Inject fields. It then launches initJob to run the init
 * request and the legacy init, and reports the result through InitComplete events and the init
 * callback. execute checks isInitCalled, waits for a running initJob, records an execute state bag
 * and timings, then collects the experience from roktLayoutRepository on the main dispatcher. Each
 * experience goes either to the legacy path or to handlePlugins, which opens an overlay or bottom
 * sheet activity or fills an embedded placeholder for each plugin. Listeners stay in the local
 * eventListeners map until the SDK is initialised and in applicationStateRepository after that.
 */
package com.raltetia.roktsdk

import android.app.Activity
import android.app.Application
import android.graphics.Typeface
import android.net.Uri

import androidx.lifecycle.Lifecycle

import com.raltetia.core.models.PartnerAppConfigMode
import com.raltetia.roktsdk.RoktLegacy.RoktLegacyCallback
import com.raltetia.roktsdk.RoktLegacy.RoktLegacyEventHandler
import com.raltetia.roktsdk.di.application.AppProvider
import com.raltetia.roktsdk.di.application.DaggerApplicationComponent
import com.raltetia.roktsdk.ui.bottomsheet.BottomSheetActivity
import com.raltetia.roktsdk.ui.overlay.OverlayActivity

import coredi.ModuleProvider

import coil.ComponentRegistry
import coil.ImageLoader

import diagnostics.DiagnosticCode
import diagnostics.DiagnosticLevel

import experience.ExperienceData
import experience.ExperienceModel

import coil.decode.SvgDecoder

import imagefetch.UriFetcher

import java.lang.ref.WeakReference

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import networkdi.NetworkModuleProvider

import placement.BottomSheetPlacement
import placement.OverlayPlacement
import placement.toPlacementType

import plugin.RoktPlugin

import repository.RoktDiagnosticRepository
import repository.RoktEventRepository
import repository.RoktLayoutRepository
import repository.TimingsRepository

import result.ExperienceResult

import sdkconfig.PartnerAppData
import sdkconfig.PartnerColorMode
import sdkconfig.RoktSdkConfig
import sdkconfig.SdkStatus

import signals.SignalType

internal class RoktInternalImplementation {
    @Inject
    internal lateinit var activityLifeCycleObserver: ActivityLifeCycleObserver
    /**
     * Set only in initializeAppProvider, together with the injected fields. Whether it is
     * initialised is half of the isInitCalled check.
     */
    lateinit var appProvider: AppProvider
        private set
    @Inject
    internal lateinit var applicationStateRepository: ApplicationStateRepository
    @Inject
    internal lateinit var deviceConfigurationProvider: DeviceConfigurationProvider
    @Inject
    internal lateinit var initRequestHandler: InitRequestHandler
    @Inject
    internal lateinit var roktCoroutineApplicationScope: CoroutineScope
    @Inject
    @Named("main")
    internal lateinit var mainDispatcher: CoroutineDispatcher
    @Inject
    @Named("io")
    internal lateinit var ioDispatcher: CoroutineDispatcher
    @Inject
    internal lateinit var roktSdkConfig: RoktSdkConfig
    @Inject
    internal lateinit var roktLayoutRepository: RoktLayoutRepository
    @Inject
    internal lateinit var roktDiagnosticRepository: RoktDiagnosticRepository
    @Inject
    internal lateinit var roktEventRepository: RoktEventRepository
    @Inject
    internal lateinit var timingsRepository: TimingsRepository

    /**
     * Null until init runs. execute joins it while it is still active, so an execute issued during
     * startup waits for the init request instead of failing at once.
     */
    private var initJob: Job? = null
    /**
     * Read only by getApiBaseUrl and getTestEnvironmentHeader inside initializeAppProvider. A
     * value set after init therefore does not change the base URL or header already handed to the
     * network module.
     */
    internal var environment: Rokt.Environment? = null
        private set
    /**
     * Keyed by timeStampedViewName. It holds listeners registered before the SDK is initialised,
     * and the same map object is passed to the application component. execute's failure paths and
     * init completion look up entries here by key prefix.
     */
    private val eventListeners: MutableMap<String, RoktEventListener> = mutableMapOf()
    /**
     * Built on first access from appProvider.context, so reading it before init throws for the
     * uninitialised lateinit property. It registers an SVG decoder and a fetcher for Uri data.
     */
    internal val imageLoader: ImageLoader by lazy {
        val builder = ImageLoader.Builder(appProvider.context)
        builder.components(
            ComponentRegistry.Builder().add(SvgDecoder.Factory())
                .add(UriFetcher.Factory(), Uri::class.java)
                .build()
        ).build()
    }
    /**
     * Changed by setFrameworkType. init reads it once, so a change only reaches PartnerAppData if
     * it happens before init.
     */
    private var frameworkType: Rokt.SdkFrameworkType = Rokt.SdkFrameworkType.Android

    /**
     * Keeps a strong reference to every legacy callback wrapper until its onUnload runs.
     * releasedOnUnload removes the entry at that point.
     */
    private val legacyCallbacks = mutableListOf<RoktLegacyCallback>()

    /**
     * Renders each plugin of a non-legacy experience. Overlay and bottom sheet plugins start an
     * activity from the current activity, and the rest go into the embedded placeholder whose key
     * matches plugin.targetElement. A failure for one plugin does not stop the others.
     */
    private suspend fun handlePlugins(
        viewName: String,
        plugins: List<RoktPlugin>,
        sessionId: String,
        executeId: String,
        partnerDataInfo: PartnerDataInfo,
        placeholders: Map<String, WeakReference<Widget>>?,
        callback: WeakReference<Rokt.RoktCallback>? = null,
    ) {
        // With no plugins, timings are sent and the caller gets NO_WIDGET. Each listener for the
        // view gets a PlacementFailure with no plugin id.
        if (plugins.isEmpty()) {
            sendTimings()
            callback?.get()?.onUnload(Rokt.UnloadReasons.NO_WIDGET)
            // map is used only for its side effect, so each listener is called once and the
            // resulting list is discarded.
            applicationStateRepository.getAllEventListener(viewName).map { listener ->
                listener.onEvent(
                    RoktEvent.PlacementFailure()
                )
            }
            return
        }
        // Becomes true once any plugin is placed. With three plugins where only one finds its
        // placeholder, the experience is still cached.
        var addedView = false
        // A SignalLoadStart is sent for every plugin before placement is tried, including plugins
        // that later fail.
        plugins.forEach { plugin ->
            roktEventRepository.sendSignalWithProvidedValues(
                signalType = SignalType.SignalLoadStart,
                sessionId = sessionId,
                instanceGuid = plugin.instanceGuid,
                placementId = plugin.placementId,
            )

            // The plugin's layoutType chooses the placement. Any type other than overlay or bottom
            // sheet is treated as embedded.
            when (toPlacementType(plugin.config.layoutType)) {
                is OverlayPlacement -> {
                    // The activity is held through a WeakReference, so it can be gone even though
                    // execute checked it before the request was made.
                    val currentActivity =
                        applicationStateRepository.getCurrentActivity().get()
                    if (currentActivity != null) {
                        // The activity receives only the partner data, the plugin id and the
                        // executeId. The rest of the execute state stays in the state bag stored
                        // under executeId.
                        OverlayActivity.startActivity(
                            currentActivity,
                            partnerDataInfo,
                            plugin.id,
                            executeId,
                        )
                        addedView = true
                    } else {
                        handlePluginFailure(
                            callback,
                            viewName,
                            plugin,
                            sessionId,
                            "No current activity to display Overlay",
                            Rokt.UnloadReasons.UNKNOWN
                        )
                    }
                }

                is BottomSheetPlacement -> {
                    val currentActivity =
                        applicationStateRepository.getCurrentActivity().get()
                    if (currentActivity != null) {
                        BottomSheetActivity.startActivity(
                            currentActivity,
                            partnerDataInfo,
                            plugin.id,
                            executeId,
                        )
                        addedView = true
                    } else {
                        handlePluginFailure(
                            callback,
                            viewName,
                            plugin,
                            sessionId,
                            "No current activity to display Bottomsheet",
                            Rokt.UnloadReasons.UNKNOWN
                        )
                    }
                }

                else -> {
                    // This falls through to handlePluginFailure when placeholders is null, has no
                    // entry for the target element, or the widget has been collected.
                    placeholders?.get(plugin.targetElement)?.get()?.let {
                        // The false argument marks a non-legacy view. transformWidgets passes true
                        // on the legacy path.
                        it.addView(
                            false,
                            partnerDataInfo.viewName,
                            partnerDataInfo.attributes,
                            plugin.id,
                            executeId,
                            partnerDataInfo.timeStampedViewName,
                            partnerDataInfo.partnerAppConfigMode,
                            partnerDataInfo.partnerCacheConfig,
                        )
                        addedView = true
                    } ?: handlePluginFailure(
                        callback,
                        viewName,
                        plugin,
                        sessionId,
                        "No matching embedded placeholder",
                        Rokt.UnloadReasons.UNKNOWN_PLACEHOLDER
                    )
                }
            }
        }

        // Caches the experience only when at least one plugin was shown, keyed by view name,
        // attributes and the partner cache config.
        if (addedView) {
            roktLayoutRepository.cacheExperience(
                viewName,
                partnerDataInfo.attributes,
                partnerDataInfo.partnerCacheConfig,
            )
        }
    }

    /**
     * Reports one failed plugin. It sends timings, gives the callback the specified unload reason,
     * sends each listener of the view a PlacementFailure carrying the plugin id, and records an
     * EXECUTE diagnostic with the given callStack text.
     */
    private suspend fun handlePluginFailure(
        callback: WeakReference<Rokt.RoktCallback>?,
        viewName: String,
        plugin: RoktPlugin,
        sessionId: String?,
        callStack: String,
        unloadReasons: Rokt.UnloadReasons,
    ) {
        sendTimings()
        callback?.get()?.onUnload(unloadReasons)
        applicationStateRepository.getAllEventListener(viewName).map { listener ->
            listener.onEvent(
                RoktEvent.PlacementFailure(plugin.id)
            )
        }

        roktDiagnosticRepository.sendDiagnosticEvent(
            eventCode = DiagnosticCode.EXECUTE,
            callStack = callStack,
            sessionId = sessionId,
        )
    }

    /**
     * Builds the core module from the font map, and the network module from the base URL and
     * header derived from environment. It then creates the application component with the pre-init
     * eventListeners map.
     */
    private fun initializeAppProvider(
        applicationContext: Application,
        appConfig: PartnerAppData,
        fontFilePathMap: Map<String, String>,
    ) {
        val appModule = ModuleProvider.factory()
            .create(applicationContext, fontFilePathMap)
        val networkModule = NetworkModuleProvider.factory()
            .create(appModule, appConfig, getApiBaseUrl(), getTestEnvironmentHeader())
        DaggerApplicationComponent
            .factory()
            .create(
                appModule,
                networkModule,
                eventListeners,
            ).apply {
                // Fills every @Inject field of this instance. Everything after this step in init,
                // starting with timingsRepository.markInitStart, depends on this having run.
                inject(this@RoktInternalImplementation)
                // Assigning appProvider after injection is what makes isInitCalled report true.
                appProvider = this
            }
        // The observer is stopped and restarted on every init call, so this sequence also runs
        // when init is called a second time.
        activityLifeCycleObserver.stopObserving(applicationContext)
        activityLifeCycleObserver.startObserving(applicationContext)
    }

    /**
     * Chooses the API base URL from environment. A null environment uses the same value as Prod,
     * and Custom uses its own url.
     */
    private fun getApiBaseUrl() =
        when (val environment = environment) {
            Rokt.Environment.Stage -> "https://mobile-api.stage.sdk.example"
            Rokt.Environment.Test -> ""
            Rokt.Environment.TestDcui -> ""
            Rokt.Environment.Prod -> "https://mobile-api.sdk.example"
            Rokt.Environment.ProdDemo -> "https://mobile-api-demo.sdk.example"
            is Rokt.Environment.Custom -> environment.url
            null -> "https://mobile-api.sdk.example"
        }

    // Any environment that is set, except TestDcui, uses the "placements" header
    private fun getTestEnvironmentHeader() =
        when (environment?.takeIf { it != Rokt.Environment.TestDcui }) {
            // takeIf turns TestDcui into null, so an unset environment and TestDcui both land on
            // this branch.
            null -> "layouts"
            else -> "placements"
        }

    // Default legacy callback that routes every event to the listeners registered for the view
    private fun getDefaultLegacyCallback(viewName: String): RoktLegacyCallback {
        // Every event except onLoad and onUnload is forwarded to the view's listeners as the
        // matching RoktEvent, with the id passed through unchanged.
        return object : RoktLegacyCallback {
            override fun onLoad() {}
            override fun onUnload(reason: RoktLegacy.UnloadReasons) {}
            override fun onPlacementReady(id: String) {
                applicationStateRepository.getAllEventListener(viewName).map { listener ->
                    listener.onEvent(RoktEvent.PlacementReady(id))
                }
            }
            /**
             * The RoktEvent carries a lambda, so a listener's fulfilment attributes are forwarded
             * to the legacy event handler.
             */
            override fun onFirstPositiveEngagement(id: String, roktEventHandler: RoktLegacyEventHandler) {
                applicationStateRepository.getAllEventListener(viewName).map { listener ->
                    listener.onEvent(
                        RoktEvent.FirstPositiveEngagement(id) { attributes ->
                            roktEventHandler.setFulfillmentAttributes(attributes)
                        }
                    )
                }
            }
            override fun onPositiveEngagement(id: String) {
                applicationStateRepository.getAllEventListener(viewName).map { listener ->
                    listener.onEvent(RoktEvent.PositiveEngagement(id))
                }
            }
            override fun onOfferEngagement(id: String) {
                applicationStateRepository.getAllEventListener(viewName).map { listener ->
                    listener.onEvent(RoktEvent.OfferEngagement(id))
                }
            }
            override fun onPlacementInteractive(id: String) {
                applicationStateRepository.getAllEventListener(viewName).map { listener ->
                    listener.onEvent(RoktEvent.PlacementInteractive(id))
                }
            }
            override fun onPlacementClosed(id: String) {
                applicationStateRepository.getAllEventListener(viewName).map { listener ->
                    listener.onEvent(RoktEvent.PlacementClosed(id))
                }
            }
            override fun onPlacementCompleted(id: String) {
                applicationStateRepository.getAllEventListener(viewName).map { listener ->
                    listener.onEvent(RoktEvent.PlacementCompleted(id))
                }
            }
            override fun onPlacementFailure(id: String?) {
                applicationStateRepository.getAllEventListener(viewName).map { listener ->
                    listener.onEvent(RoktEvent.PlacementFailure(id))
                }
            }
            override fun onShouldShowLoadingIndicator() {
                applicationStateRepository.getAllEventListener(viewName).map { listener ->
                    listener.onEvent(RoktEvent.ShowLoadingIndicator)
                }
            }
            override fun onShouldHideLoadingIndicator() {
                applicationStateRepository.getAllEventListener(viewName).map { listener ->
                    listener.onEvent(RoktEvent.HideLoadingIndicator)
                }
            }
        }
    }

    /**
     * Delegates all events to the default router except onLoad and onUnload, which go to the
     * partner callback. Listeners and the callback therefore both see the other events.
     */
    private fun convertToLegacyCallback(
        callback: Rokt.RoktCallback,
        viewName: String,
    ): RoktLegacyCallback {
        val eventRouter = getDefaultLegacyCallback(viewName)
        return object : RoktLegacyCallback by eventRouter {
            override fun onLoad() {
                callback.onLoad()
            }

            // Legacy reasons are matched to Rokt.UnloadReasons by enum name. A legacy reason whose
            // name has no counterpart is reported as UNKNOWN.
            override fun onUnload(reason: RoktLegacy.UnloadReasons) {
                callback.onUnload(
                    Rokt.UnloadReasons.values().firstOrNull { it.name == reason.name }
                        ?: Rokt.UnloadReasons.UNKNOWN
                )
            }
        }
    }

    /**
     * Captures timestamps related to event handling and delivery.
     *
     * @param experienceModel the experienceModel api response
     */
    private fun captureEventTimeStamps(experienceModel: ExperienceModel?) {
        // Runs for every emitted model. A null model still ends both timers and sets all three
        // identifiers to null.
        timingsRepository.markExperienceRequestEnd()
        timingsRepository.markExecuteEnd()
        timingsRepository.setIdentifiers(
            experienceModel?.sessionId,
            experienceModel?.pageId,
            experienceModel?.placementContext?.pageInstanceGuid
        )
    }

    @JvmOverloads
    fun execute2Step(
        viewName: String,
        attributes: Map<String, String>? = null,
        callback: Rokt.RoktCallback,
        placeholders: Map<String, WeakReference<Widget>>? = null,
        roktEventCallback: Rokt.RoktEventCallback,
        fontTypefaces: Map<String, WeakReference<Typeface>>? = null,
        config: RoktConfig? = null,
    ) {
        execute(
            viewName,
            attributes,
            callback,
            placeholders,
            roktEventCallback,
            fontTypefaces,
            config = config
        )
    }

    /**
     * Executes a placement request through the Rokt SDK.
     * Waits for a running initialisation if needed, collects timings data
     * and then renders the returned experience.
     *
     * @param viewName The name identifying the execution context.
     * @param attributes A map containing attribute key-value pairs required for execution.
     * @param callback An optional callback for handling Rokt SDK events, defaulting to null.
     * @param placeholders Map containing placeholders and their Widget references.
     */
    internal fun execute(
        viewName: String,
        attributes: Map<String, String>?,
        callback: Rokt.RoktCallback? = null,
        placeholders: Map<String, WeakReference<Widget>>? = null,
        eventCallback: Rokt.RoktEventCallback? = null,
        fontTypefaces: Map<String, WeakReference<Typeface>>? = null,
        timeStampedViewName: String? = null,
        config: RoktConfig? = null,
    ) {
        // The callback is only held weakly while the execute runs
        val weakCallback = callback?.let { WeakReference(it) }

        // Without init there is no injected state to use, so the failure is reported synchronously
        // and no coroutine is launched.
        if (isInitCalled) {
            timingsRepository.markExecuteStart()
            timingsRepository.markExperienceRequestStart()
            roktCoroutineApplicationScope.launch(mainDispatcher) {
                // Waits only while the init job is still running. An init that has already failed
                // or finished leaves isSdkInitialised as it stands.
                if (!isSdkInitialised && initJob?.isActive == true) {
                    initJob?.join()
                }
                // Both a successful init and a live current activity are required. Either one
                // missing sends execution to the NOT_INITIALIZED branch below.
                if (isSdkInitialised && applicationStateRepository.getCurrentActivity().get() != null) {
                    // The id is the current time in milliseconds written as a decimal string. It
                    // is the key of the state bag used later by updateEventEndTimestamp,
                    // isExecuteSuccess and the started activities.
                    val executeId = System.currentTimeMillis().toString()
                    applicationStateRepository.addExecuteStateBag(
                        executeId,
                        viewName,
                        attributes ?: emptyMap(),
                        weakCallback,
                        placeholders,
                        eventCallback,
                    )

                    // A null config or colorMode leaves this null. The device configuration
                    // provider then receives null when it picks the colour mode.
                    val partnerAppConfigMode = config?.colorMode?.let { colorMode ->
                        PartnerAppConfigMode(
                            when (colorMode) {
                                RoktConfig.ColorMode.LIGHT -> PartnerColorMode.LIGHT
                                RoktConfig.ColorMode.DARK -> PartnerColorMode.DARK
                                RoktConfig.ColorMode.SYSTEM -> PartnerColorMode.SYSTEM
                            }
                        )
                    }

                    // Passed both to getExperience and into PartnerDataInfo, so the request and
                    // the later cacheExperience call use the same cache config.
                    val partnerCacheConfig = config?.cacheConfig?.toPartnerCacheConfig()
                    roktLayoutRepository
                        .getExperience(
                            viewName,
                            attributes,
                            partnerCacheConfig,
                            deviceConfigurationProvider
                                .getColorMode(
                                    partnerAppConfigMode?.partnerColorMode
                                )
                        )
                        .onEach { experienceModel ->
                            captureEventTimeStamps(experienceModel)
                        }
                        .catch {
                            // catch handles only exceptions from getExperience and onEach, not
                            // from the collect block. After it runs the flow completes, so
                            // updateEventEndTimestamp is not called for this execute.
                            weakCallback?.get()?.onUnload(Rokt.UnloadReasons.UNKNOWN)
                            // Listeners are looked up in applicationStateRepository here because
                            // this branch runs only after the SDK is initialised.
                            applicationStateRepository.getAllEventListener(viewName).map { listener ->
                                listener.onEvent(
                                    RoktEvent.PlacementFailure()
                                )
                            }
                        }.collect { experienceModel ->
                            val legacyExperience = experienceModel.legacyExperience
                            // A model that carries a legacy experience is rendered by the legacy
                            // SDK. This path receives the caller's callback itself, not the weak
                            // reference.
                            if (legacyExperience != null) {
                                legacyExecute2Step(
                                    viewName,
                                    attributes,
                                    callback,
                                    transformWidgets(placeholders),
                                    eventCallback,
                                    legacyExperience
                                )
                            } else {
                                // The non-legacy path uses the weak callback, so a callback that
                                // has been collected by then receives no unload.
                                handlePlugins(
                                    viewName = viewName,
                                    plugins = experienceModel.plugins,
                                    sessionId = experienceModel.sessionId,
                                    executeId = executeId,
                                    partnerDataInfo =
                                        PartnerDataInfo(
                                            viewName = viewName,
                                            attributes = attributes.orEmpty(),
                                            timeStampedViewName = timeStampedViewName,
                                            partnerAppConfigMode = partnerAppConfigMode,
                                            partnerCacheConfig = partnerCacheConfig,
                                        ),
                                    placeholders = placeholders,
                                    callback = weakCallback
                                )
                            }
                            // Runs after either path has returned. A missing state bag makes it a
                            // no-op.
                            updateEventEndTimestamp(executeId)
                        }
                } else {
                    // The execute timer is closed and timings are sent in a child coroutine, so
                    // the unload and failure events below do not wait for them.
                    timingsRepository.markExecuteEnd()
                    launch {
                        sendTimings()
                    }
                    weakCallback?.get()?.onUnload(Rokt.UnloadReasons.INIT_FAILED)
                    // Prefix match on the local map. For viewName "Checkout", keys "Checkout" and
                    // "CheckoutPage" both match, so both listeners get a PlacementFailure.
                    eventListeners.filterKeys { it.startsWith(viewName) }.forEach { (_, listener) ->
                        listener.onEvent(RoktEvent.PlacementFailure())
                    }
                    // The diagnostic's call stack is the SDK status message, which records why the
                    // SDK was not usable.
                    roktDiagnosticRepository.sendDiagnosticEvent(
                        eventCode = DiagnosticCode.NOT_INITIALIZED,
                        callStack = roktSdkConfig.status.message,
                        level = DiagnosticLevel.INFO,
                    )
                }
            }
        } else {
            // Listeners registered before init exist only in the local map, which is why the map
            // is consulted here instead of applicationStateRepository.
            weakCallback?.get()?.onUnload(Rokt.UnloadReasons.INIT_FAILED)
            eventListeners.filterKeys { it.startsWith(viewName) }.forEach { (_, listener) ->
                listener.onEvent(RoktEvent.PlacementFailure())
            }
        }
    }

    internal suspend fun sendTimings() {
        // Any exception from sending timings is captured in a discarded Result. A timing failure
        // therefore never interrupts handlePlugins, handlePluginFailure or the execute coroutine.
        roktCoroutineApplicationScope.runCatching {
            timingsRepository.sendTimings()
        }
    }

    /**
     * Transforms the provided widget placeholders into a format suitable for further processing.
     *
     * @param placeholders A map where the keys are placeholder identifiers and the values are WeakReferences to Widget instances.
     * The Widget instances represent the placeholders and can be null if they are no longer accessible.
     * @return A map with the same keys whose values are WeakReferences to the legacy widget of each available widget.
     * Returns null if no widget is available.
     */
    private fun transformWidgets(placeholders: Map<String, WeakReference<Widget>>?): Map<String, WeakReference<WidgetLegacy>>? {
        // Each live widget is first switched to a legacy view with addView(true), then its legacy
        // widget is stored under the same key.
        val transformedPlaceholders = mutableMapOf<String, WeakReference<WidgetLegacy>>()
        placeholders?.forEach {
            it.value.get()?.let { widget ->
                widget.addView(true)
                transformedPlaceholders[it.key] = WeakReference(widget.getWidget())
            }
        }
        // Placeholders whose widgets were all collected, for example two entries both cleared,
        // give null rather than an empty map.
        return transformedPlaceholders.takeIf { it.isNotEmpty() }
    }

    /**
     * Executes a legacy function with the given parameters.
     *
     * @param viewName The name of the view.
     * @param attributes A map of attributes.
     * @param callback An optional callback for global events.
     * @param placeholders A map of placeholder keys to `WidgetLegacy` weak references.
     * @param experienceModel The execute response.
     */
    private fun legacyExecute(
        viewName: String,
        attributes: Map<String, String>?,
        callback: Rokt.RoktCallback?,
        placeholders: Map<String, WeakReference<WidgetLegacy>>?,
        experienceModel: ExperienceResult<ExperienceData>?,
    ) {
        // Create legacy callback wrapper
        val legacyCallback = releasedOnUnload(
            callback?.let { convertToLegacyCallback(it, viewName) } ?: getDefaultLegacyCallback(viewName)
        ).also { legacyCallbacks.add(it) }

        // Each wrapper is also kept in legacyCallbacks until it unloads, so this object holds a
        // strong reference to it.
        RoktLegacy.execute(viewName, attributes, legacyCallback, placeholders, experienceModel)
    }

    /**
     * Wraps a legacy callback so that it leaves legacyCallbacks on unload. Here this refers to the
     * wrapper object, which is the instance legacyExecute adds to the list, so remove finds it.
     */
    private fun releasedOnUnload(inner: RoktLegacyCallback): RoktLegacyCallback =
        object : RoktLegacyCallback by inner {
            override fun onUnload(reason: RoktLegacy.UnloadReasons) {
                legacyCallbacks.remove(this)
                // The inner callback is still told about the unload after removal, so the
                // partner's onUnload or the listener routing runs as usual.
                inner.onUnload(reason)
            }
        }

    private suspend fun legacyExecute2Step(
        viewName: String,
        attributes: Map<String, String>?,
        callback: Rokt.RoktCallback?,
        placeholders: Map<String, WeakReference<WidgetLegacy>>?,
        roktEventCallback: Rokt.RoktEventCallback?,
        experienceModel: ExperienceResult<ExperienceData>?,
    ) {
        // Runs the legacy execute on the main dispatcher whatever context calls it.
        withContext(mainDispatcher) {
            legacyExecute(viewName, attributes, callback, placeholders, experienceModel)
        }
    }

    /**
     * The Activity variant also records the activity as the current one. execute requires a
     * current activity before it requests an experience.
     */
    internal fun init(
        roktTagId: String,
        appVersion: String,
        activity: Activity,
        fontPostScriptNames: Set<String> = setOf(),
        fontFilePathMap: Map<String, String> = emptyMap(),
        callback: Rokt.RoktInitCallback? = null,
    ) {
        // Must run first, because it injects timingsRepository, initRequestHandler and the scope
        // used in the steps below.
        initializeAppProvider(
            activity.application,
            PartnerAppData(
                activity.application.packageName,
                appVersion,
                roktTagId,
                getFrameworkTypeString(frameworkType),
            ),
            fontFilePathMap
        )
        timingsRepository.markInitStart()
        initJob =
            roktCoroutineApplicationScope.launch(mainDispatcher) {
                // RoktLegacy.init runs once for each value emitted by the init request flow.
                initRequestHandler.init(fontPostScriptNames, fontFilePathMap).collect {
                    RoktLegacy.init(roktTagId, appVersion, activity)
                }
            }
        // Runs whether the job completes, fails or is cancelled. The result is true only when the
        // status is INITIALZED and there was no throwable.
        initJob?.invokeOnCompletion { throwable ->
            timingsRepository.markInitEnd()
            val initResult = isSdkInitialised && throwable == null
            // Only listeners whose key starts with DEFAULT_ROKT_INIT_EVENT receive InitComplete,
            // and only those in the local map.
            eventListeners.filterKeys { it.startsWith("DEFAULT_ROKT_INIT_EVENT") }.forEach {
                it.value.onEvent(RoktEvent.InitComplete(initResult))
            }
            callback?.onInitComplete(initResult)
        }
        // Set after the init job has been launched, so the current activity is recorded even if
        // the init request later fails.
        applicationStateRepository.setCurrentActivity(WeakReference<Activity>(activity))
    }

    /**
     * Does the same as the Activity variant but records no current activity. An execute still
     * needs one to be set elsewhere before it can proceed.
     */
    internal fun init(
        roktTagId: String,
        appVersion: String,
        application: Application,
        fontPostScriptNames: Set<String> = setOf(),
        fontFilePathMap: Map<String, String> = emptyMap(),
        callback: Rokt.RoktInitCallback? = null,
    ) {
        initializeAppProvider(
            application,
            PartnerAppData(
                application.packageName,
                appVersion,
                roktTagId,
                getFrameworkTypeString(frameworkType),
            ),
            fontFilePathMap
        )
        timingsRepository.markInitStart()
        initJob =
            roktCoroutineApplicationScope.launch(mainDispatcher) {
                initRequestHandler.init(fontPostScriptNames, fontFilePathMap).collect {
                    RoktLegacy.init(roktTagId, appVersion, application)
                }
            }
        initJob?.invokeOnCompletion { throwable ->
            timingsRepository.markInitEnd()
            val initResult = isSdkInitialised && throwable == null
            eventListeners.filterKeys { it.startsWith("DEFAULT_ROKT_INIT_EVENT") }.forEach {
                it.value.onEvent(RoktEvent.InitComplete(initResult))
            }
            callback?.onInitComplete(initResult)
        }
    }

    /**
     * Records the end time stamp of the execute identified by [executeId].
     */
    private fun updateEventEndTimestamp(executeId: String) {
        // The state bag's end time is set to the current time in milliseconds, and nothing happens
        // for an unknown executeId.
        applicationStateRepository.getExecuteStateBag(executeId)?.apply {
            this.eventEndTimeStamp = System.currentTimeMillis()
        }
    }

    /**
     * Determines whether a specific execute is known to the initialised SDK.
     *
     * @param executeId The unique identifier of the execution to check.
     * @return `true` if the SDK is initialised and holds state for the execution, otherwise `false`.
     */
    internal fun isExecuteSuccess(executeId: String): Boolean {
        // Returns false before a successful init even for a known executeId, because
        // isSdkInitialised is evaluated first.
        return isSdkInitialised && (applicationStateRepository.getExecuteStateBag(executeId) != null)
    }

    /**
     * Closes all active overlays.
     */
    internal fun close() {
        // Delegates to the repository and requires init to have run, since
        // applicationStateRepository is injected.
        applicationStateRepository.closeOverlays()
    }

    /**
     * Checks if the initialization process has been invoked.
     *
     * @return `true` if both `appProvider` and `roktSdkConfig` have been initialized, otherwise `false`.
     */
    internal val isInitCalled: Boolean
        get() = ::appProvider.isInitialized && ::roktSdkConfig.isInitialized

    /**
     * Checks if the SDK has been successfully initialized.
     *
     * This property verifies both that the initialization function has been called
     * and that the SDK's status indicates it is fully initialized.
     *
     * @return `true` if the SDK initialization function has been called and the SDK is marked as initialized, `false` otherwise.
     */
    internal val isSdkInitialised: Boolean
        get() = isInitCalled && roktSdkConfig.status == SdkStatus.INITIALZED

    /**
     * The repository copy is removed only after init, but the local map entry is always removed.
     * This covers listeners registered in either state.
     */
    internal fun unregisterRoktEventListener(timeStampedViewName: String) {
        if (isSdkInitialised) {
            applicationStateRepository.removeEventListeners(timeStampedViewName)
        }
        eventListeners.remove(timeStampedViewName)
    }

    internal fun registerRoktEventListener(
        roktEventListener: RoktEventListener,
        timeStampedViewName: String,
        lifecycle: Lifecycle? = null,
    ) {
        // After init, listeners go straight to the repository. The optional lifecycle is stored
        // under the same key in the repository's temp lifecycle map.
        if (isSdkInitialised) {
            applicationStateRepository.addEventListener(timeStampedViewName, roktEventListener)
            lifecycle?.let {
                applicationStateRepository.getTempLifecycleMap()[timeStampedViewName] = it
            }
        } else {
            // Before init, the listener is kept in the local map and any lifecycle argument is
            // ignored.
            eventListeners[timeStampedViewName] = roktEventListener
        }
    }

    /**
     * The string is sent in PartnerAppData during init, so setFrameworkType must be called before
     * init to change it.
     */
    private fun getFrameworkTypeString(frameworkTypeValue: Rokt.SdkFrameworkType): String =
        when (frameworkTypeValue) {
            Rokt.SdkFrameworkType.Android -> "android"
            Rokt.SdkFrameworkType.Cordova -> "cordova"
            Rokt.SdkFrameworkType.Flutter -> "flutter"
            Rokt.SdkFrameworkType.ReactNative -> "reactNative"
        }

    /**
     * The legacy SDK is updated at once, with TestDcui mapped to the legacy Test environment. The
     * stored value affects only a later initializeAppProvider.
     */
    internal fun setEnvironment(environment: Rokt.Environment) {
        this.environment = environment
        RoktLegacy.setEnvironment(
            when (environment) {
                is Rokt.Environment.Custom -> RoktLegacy.Environment.Custom(environment.url)
                Rokt.Environment.Prod -> RoktLegacy.Environment.Prod
                Rokt.Environment.ProdDemo -> RoktLegacy.Environment.ProdDemo
                Rokt.Environment.Stage -> RoktLegacy.Environment.Stage
                Rokt.Environment.Test -> RoktLegacy.Environment.Test
                Rokt.Environment.TestDcui -> RoktLegacy.Environment.Test
            }
        )
    }

    /**
     * Mirrors setEnvironment. The legacy SDK gets the new type now, and this class uses it only at
     * the next init.
     */
    fun setFrameworkType(frameworkType: Rokt.SdkFrameworkType) {
        this.frameworkType = frameworkType
        RoktLegacy.setFrameworkType(
            when (frameworkType) {
                Rokt.SdkFrameworkType.Android -> RoktLegacy.SdkFrameworkType.Android
                Rokt.SdkFrameworkType.Cordova -> RoktLegacy.SdkFrameworkType.Cordova
                Rokt.SdkFrameworkType.Flutter -> RoktLegacy.SdkFrameworkType.Flutter
                Rokt.SdkFrameworkType.ReactNative -> RoktLegacy.SdkFrameworkType.ReactNative
            }
        )
    }

    /**
     * Returns a callbackFlow whose producer runs roktEventsFlow with the given viewName and
     * isGlobal, and nothing runs until the flow is collected.
     */
    internal fun events(
        viewName: String = "",
        isGlobal: Boolean = false,
    ): Flow<RoktEvent> = callbackFlow {
        roktEventsFlow(viewName, isGlobal)
    }
}
