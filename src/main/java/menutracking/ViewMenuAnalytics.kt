package menutracking

import com.renvalio.menu.model.DisplayMenu
import com.renvalio.menu.model.LocationInfo

/** What is told when a menu is viewed: the tracking data, the menu and where it was viewed for. */
data class ViewMenuAnalytics(val trackingData: ViewMenuTrackingData, val menuInfo: DisplayMenu, val location: LocationInfo)
