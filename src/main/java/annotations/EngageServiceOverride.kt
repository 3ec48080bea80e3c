package annotations

import config.ServiceKey

/** Marks a Retrofit service method whose host may be overridden per service ([key]). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class EngageServiceOverride(val key: ServiceKey)
