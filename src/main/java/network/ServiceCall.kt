package network

/**
 * Marks a Retrofit service method as a call to a backend service.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceCall
