package featuresupport

import android.app.Application
import appconfig.AppInfo
import featuremanagement.RestrictionsProvider
import javax.inject.Inject

/**
 * Restricts features to the app versions their configuration lists.
 */
class VersionRestrictionsProvider @Inject constructor(private val application: Application) : RestrictionsProvider {
    override val attribute = "version"

    override fun value(): String = AppInfo.create(application).versionName
}
