package servicetype

/**
 * The backend service a Retrofit call belongs to (see servicekey.ServiceKey).
 */
enum class ServiceType {
    BASKET,
}
