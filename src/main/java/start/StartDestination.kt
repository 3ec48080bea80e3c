package start

import navigation.Destination

/** The app's start screen (the restaurant list). */
class StartDestination : Destination("start")
