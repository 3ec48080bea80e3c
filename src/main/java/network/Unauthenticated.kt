package network

/**
 * Marks a Retrofit service method that is called without the signed-in user's token.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Unauthenticated
