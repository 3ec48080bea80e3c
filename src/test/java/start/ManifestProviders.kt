package start

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric

/**
 * What a device does as the app's process starts and Robolectric leaves out: creates the providers
 * that the manifest declares (androidx.startup's runs the initializers named in its meta-data).
 * Robolectric keeps one JVM across tests, so the process-wide state that androidx.startup and
 * WorkManager kept for an earlier test's app is dropped first, as a new process would. A device's
 * ApplicationInfo names the app's process after its package when the manifest gives no process;
 * Robolectric fills that name only below API 28, so WorkManager, which compares it with the running
 * process's name (the package), took the app's process for a secondary one and ran no work.
 */
object ManifestProviders {
    fun install() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        context.applicationInfo.processName = context.applicationInfo.processName ?: context.packageName
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }
}
