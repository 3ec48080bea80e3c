/*
 * Shows the notification preferences screen in Compose inside FeesSheetScaffold. When the screen
 * invokes its callback, the activity closes with RESULT_CANCELED.
 */
package com.renvalio.notificationprefs.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import scaffold.FeesSheetScaffold
import preferences.NotificationPreferencesScreen

class NotificationPreferencesActivity : BaseNotificationPreferencesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is turned on before super.onCreate and setContent.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContent {
            FeesSheetScaffold(true) {
                NotificationPreferencesScreen {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }
}
