package model

/** One deep link the tester offers: [baseUrl] plus [path] is the link. */
data class DeepLink(
    val title: String,
    val baseUrl: String,
    val path: String,
    val region: Region,
    val type: DeepLinkType,
)

/** The listed links and the filters they were chosen by. */
data class DeepLinksState(
    val deepLinks: List<DeepLink>,
    val region: Region,
    val type: DeepLinkType,
)
