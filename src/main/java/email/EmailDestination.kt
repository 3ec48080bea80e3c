package email

import helpdestinations.LinkDestination

/** Writing an e-mail to [email] (the restaurant's address): the navigator opens its mailto link. */
class EmailDestination(email: String) : LinkDestination("mailto:$email")
