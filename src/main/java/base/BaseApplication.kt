package base

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * The Hilt application: its component is what `EntryPoints.get(application, ...)` reads.
 */
@HiltAndroidApp(Application::class)
open class BaseApplication : Hilt_BaseApplication()
