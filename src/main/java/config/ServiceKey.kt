package config

/** The backend services a request can be keyed to (see annotations.EngageServiceOverride). */
enum class ServiceKey {
    MENU
}
