package helpentry

/** Told whether the login the help centre asked for succeeded. */
fun interface LoginResultCallback {
    fun onLoginResult(loggedIn: Boolean)

    companion object {
        fun empty() = LoginResultCallback { }
    }
}
