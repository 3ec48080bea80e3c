package com.renvalio.location.oneaddressautocomplete

import androidx.activity.ComponentActivity

/** The address search screen's base: a plain Compose host (its page reaches the services itself). */
open class OneAddressAutocompleteBaseActivity : ComponentActivity()
