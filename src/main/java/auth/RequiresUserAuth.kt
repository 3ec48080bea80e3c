package auth

/**
 * Marks a Retrofit service method that needs a signed-in user.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequiresUserAuth
