package networkannotations

/**
 * Marks a Retrofit service method as a backend API endpoint.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiEndpoint
