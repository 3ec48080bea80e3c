package com.renvalio.links

import androidx.activity.ComponentActivity

/** Base of the screens that only pass a link on: they show nothing of their own. */
abstract class BaseLinkActivity : ComponentActivity()
