package com.renvalio.location.mapvalidation

import androidx.activity.ComponentActivity

/** The pin confirmation screen's base: a plain Compose host. */
abstract class MapValidationBaseActivity : ComponentActivity()
