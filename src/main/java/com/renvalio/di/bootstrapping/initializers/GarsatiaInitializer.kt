/*
 * Starts the injected fraud id on the application scope's io dispatcher, so initialize() returns
 * before that work runs or completes.
 */
package com.renvalio.di.bootstrapping.initializers

import com.renvalio.di.bootstrapping.Initializer
import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import coroutines.CoroutineDispatchers
import fraud.RavelinId
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GarsatiaInitializer @Inject constructor(
    private val garsatiaId: RavelinId,
    @ApplicationCoroutineScope private val scope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers
) : Initializer {
    /**
     * The simple class name, so the name follows any rename of the class.
     */
    override val name: String = GarsatiaInitializer::class.java.simpleName

    /**
     * The application scope has a SupervisorJob, so a failure in this launch does not cancel other
     * coroutines on that scope.
     */
    override fun initialize() {
        // Created off the main thread; initialize() returns at once.
        scope.launch(dispatchers.io) { garsatiaId.initialize() }
    }
}
