package apiannotations

/** Marks a Retrofit service method served by the named backend [api]. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class LuaApi(val api: String)
