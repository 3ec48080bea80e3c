package annotations

/** Marks a Retrofit service method whose request states the JSON type it accepts. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Accept
