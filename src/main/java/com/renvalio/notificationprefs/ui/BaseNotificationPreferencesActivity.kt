package com.renvalio.notificationprefs.ui

import androidx.activity.ComponentActivity

/**
 * The notification preferences' base: a Compose activity.
 */
abstract class BaseNotificationPreferencesActivity : ComponentActivity()
