package appconfig

/**
 * The store the app was published through.
 */
enum class PublishingPlatform(val installerPackage: String?) {
    GOOGLE("com.android.vending"),
    HUAWEI("com.huawei.appmarket"),
}
