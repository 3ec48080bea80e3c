package network

/**
 * Marks a Retrofit service method as a request to a backend service.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceRequest
