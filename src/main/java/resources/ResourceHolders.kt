package resources

/** The app's resource ids under the names the screens use. */
typealias ResourceIds = R.id
typealias LayoutIds = R.layout
typealias ResourceLayouts = R.layout
typealias AuthStringRes = R.string
