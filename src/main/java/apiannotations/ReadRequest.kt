package apiannotations

/** Marks a Retrofit service method that only reads. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ReadRequest
