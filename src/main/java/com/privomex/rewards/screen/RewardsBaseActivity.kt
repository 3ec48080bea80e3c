package com.privomex.rewards.screen

import androidx.activity.ComponentActivity

/** The rewards screen's base: a plain Compose host, its dependencies set by `injection.Injector`. */
open class RewardsBaseActivity : ComponentActivity()
