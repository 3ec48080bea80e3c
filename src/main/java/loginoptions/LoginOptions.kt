package loginoptions

/** How the login screen is opened; its callers use the defaults. */
class LoginOptions
