package versionmodel

import com.renvalio.navigation.destinations.appsupport.AppOfflineDestination
import kotlinx.serialization.Serializable

/**
 * The version-status file of one tenant: builds below [minimumVersionCode] must upgrade, builds below
 * [recommendedVersionCode] are offered one; [otherTenantAppId] names the app the tenant's users should
 * download instead; a non-null [offline] takes the app offline with that message.
 */
@Serializable
data class VersionInformation(
    val minimumVersionCode: Long = 0,
    val recommendedVersionCode: Long = 0,
    val otherTenantAppId: String? = null,
    val offline: AppOfflineDestination.OfflineStatus? = null,
)
