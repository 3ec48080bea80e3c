package infoerror

/** Why the restaurant's info could not be shown. */
sealed class InfoError {
    /** No restaurant has that SEO name or id. */
    data object NotFound : InfoError()

    /** The service could not be reached or failed. */
    data object Connection : InfoError()
}
