package com.renvalio.splash.ui

import androidx.activity.ComponentActivity

/**
 * The splash's base: a Compose activity.
 */
abstract class BaseActivity : ComponentActivity()
