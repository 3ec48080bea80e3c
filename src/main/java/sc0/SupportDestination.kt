package sc0

import navigation.Destination

/** The customer support screen. */
class SupportDestination : Destination("support")
