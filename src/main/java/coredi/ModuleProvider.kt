/*
 * Holds the application and a map of font file paths, and exposes them alongside the main and IO
 * dispatchers and one app-wide scope that runs on the main thread. The constructor is private, so
 * Factory is the only way to build an instance.
 */
package coredi

import android.app.Application
import android.content.Context
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The application-wide pieces the SDK's component is built on. */
class ModuleProvider private constructor(
    val application: Application,
    val fontFilePathMap: Map<String, String>,
) {
    val context: Context get() = application

    /**
     * Each getter carries its own name qualifier, which lets injection tell the two
     * CoroutineDispatcher values apart.
     */
    @get:Named("main")
    val mainDispatcher: CoroutineDispatcher get() = Dispatchers.Main

    @get:Named("io")
    val ioDispatcher: CoroutineDispatcher get() = Dispatchers.IO

    /**
     * With SupervisorJob, one failed child coroutine does not cancel the others in this scope.
     */
    val roktCoroutineApplicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    class Factory {
        fun create(application: Application, fontFilePathMap: Map<String, String>) =
            ModuleProvider(application, fontFilePathMap)
    }

    companion object {
        @JvmStatic
        fun factory() = Factory()
    }
}
