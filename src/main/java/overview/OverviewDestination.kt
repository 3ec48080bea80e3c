package overview

import navigation.Destination

/** The customer's orders overview. */
class OverviewDestination : Destination("orders")
