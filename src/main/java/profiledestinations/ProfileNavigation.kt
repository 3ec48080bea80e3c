package profiledestinations

import navigation.Destination

/** The customer's profile. */
class ProfileNavigation : Destination("profile")
