package login

/** A screen that can send the user to sign in before it goes on. */
interface LoginCallback {
    fun login()
}
