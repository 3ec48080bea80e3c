package com.renvalio.appsupport.version.ui

import androidx.activity.ComponentActivity

/** The upgrade screen's base: a Compose activity. */
abstract class UpgradeBaseActivity : ComponentActivity()
