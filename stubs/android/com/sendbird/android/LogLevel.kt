// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat), which Maven Central does not serve: only the members the app calls.
package com.sendbird.android

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, NONE }
