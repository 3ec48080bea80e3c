package com.renvalio.appsupport.version.ui.offline

import androidx.appcompat.app.AppCompatActivity

/** The app-offline screen's base: a plain view-based activity. */
abstract class BaseOfflineActivity : AppCompatActivity()
