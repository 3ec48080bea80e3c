package preferences

import navigation.Destination

/** The notification preferences screen. */
class PreferencesDestination : Destination("notification-preferences")
