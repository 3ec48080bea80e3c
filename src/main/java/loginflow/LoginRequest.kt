package loginflow

import navigation.Destination

/** The sign-in screen (the account screen's login), opened for its result. */
class LoginRequest : Destination("login")
