package source

import javax.inject.Inject

/** Where the current screen was opened from, for the screens that report it. */
class SourceProvider @Inject constructor()
