/*
 * Holds the SDK's settings: the partner colour mode, the partner app's data and an initialisation
 * status, each with a readable message.
 */
package sdkconfig

enum class PartnerColorMode { LIGHT, DARK, SYSTEM }

class PartnerAppData(
    val packageName: String,
    val appVersion: String,
    val roktTagId: String,
    val frameworkType: String,
)

enum class SdkStatus(val message: String) {
    NOT_INITIALIZED("init not called"),
    INITIALZED("initialised"),
    INIT_FAILED("init request failed"),
}

class RoktSdkConfig {
    /**
     * Volatile so a status written on one thread is seen by readers on others.
     */
    @Volatile
    var status: SdkStatus = SdkStatus.NOT_INITIALIZED
}
