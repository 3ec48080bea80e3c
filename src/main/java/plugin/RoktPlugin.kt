package plugin

/** The execute response's plugin is the same model the layout screens read. */
typealias RoktPlugin = pluginmodel.Plugin
