/*
 * Lets an Activity get its remembered WindowInfo through an extension call.
 */
package window

import android.app.Activity
import androidx.compose.runtime.Composable
import windowinfo.WindowInfo

@Composable
fun Activity.rememberWindowInfo(): WindowInfo = windowinfo.rememberWindowInfo(this)
