/*
 * Keeps the partner's typefaces by name and relays app-wide activity resumes to registered
 * listeners; both classes are singletons that other code fills or subscribes to.
 */
package platform

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/** Typefaces the partner gave, by PostScript name. */
@Singleton
class FontFamilyStore @Inject constructor() {
    val typefaces = mutableMapOf<String, Typeface>()

    fun addTypefaces(map: Map<String, Typeface>) {
        typefaces.putAll(map)
    }

    /**
     * Paths missing on disk are skipped silently, and a name already stored, from either add
     * method, is replaced by the later call.
     */
    fun addFontFiles(fontFilePathMap: Map<String, String>) {
        fontFilePathMap.forEach { (name, path) ->
            if (File(path).exists()) typefaces[name] = Typeface.createFromFile(path)
        }
    }
}

interface LifeCycleListener {
    fun resume()
}

/** Tells its listeners when an activity of the app comes back to the foreground. */
@Singleton
class LifeCycleObserver @Inject constructor(context: Context) : Application.ActivityLifecycleCallbacks {
    private val listeners = mutableSetOf<LifeCycleListener>()

    /**
     * Registering in the constructor ties the callbacks to the application, so the observer hears
     * resumes of every activity for as long as the app runs.
     */
    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
    }

    fun addListener(listener: LifeCycleListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: LifeCycleListener) {
        listeners.remove(listener)
    }

    override fun onActivityResumed(activity: Activity) {
        // Iterating a copy lets a listener add or remove listeners from its resume() without a
        // concurrent modification error; every resume notifies, not only the first.
        listeners.toList().forEach { it.resume() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
