package network

/**
 * Marks a Retrofit service method as a backend service endpoint.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceEndpoint
