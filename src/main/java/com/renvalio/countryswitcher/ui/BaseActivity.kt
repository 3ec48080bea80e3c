package com.renvalio.countryswitcher.ui

import androidx.activity.ComponentActivity

/**
 * The country switcher's base: a Compose activity.
 */
abstract class BaseActivity : ComponentActivity()
