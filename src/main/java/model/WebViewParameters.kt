package model

/** What a web page is opened with: its [cookies] (name to value), and whether the page in view is [reload]ed. */
data class WebViewParameters(val cookies: Map<String, String>, val reload: Boolean)
