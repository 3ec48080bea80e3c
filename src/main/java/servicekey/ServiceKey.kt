package servicekey

import servicetype.ServiceType

/**
 * Names the backend service a Retrofit method calls, so the client can route and sign it.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceKey(val key: ServiceType)
