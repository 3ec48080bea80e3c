package networking

/**
 * Marks a Retrofit service method whose failures are reported.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ErrorReport
