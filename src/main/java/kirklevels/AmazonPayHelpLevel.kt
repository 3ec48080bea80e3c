package kirklevels

/** The help centre's remote-log entries (Kirk). */
object AmazonPayHelpLevel {
    fun chatBotActionClicked(): Map<String, Any> = mapOf("Level" to "Info", "Message" to "Help chat bot action clicked")

    fun helpCentreViewed(): Map<String, Any> = mapOf("Level" to "Info", "Message" to "Help centre viewed")
}
