package network

/**
 * Marks a Retrofit service method as a call to the app's backend API.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiCall
