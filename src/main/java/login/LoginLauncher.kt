package login

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.renvalio.authorization.ui.activity.AccountActivity
import loginoptions.LoginOptions

/** Opens the login screen; its result (RESULT_OK when signed in) goes to the callback it was registered with. */
class LoginLauncher(private val launcher: ActivityResultLauncher<Intent>) {
    fun launch(context: Context) = launcher.launch(Intent(context, AccountActivity::class.java))
}

object LoginRegistry {
    fun register(options: LoginOptions, activity: ComponentActivity, onResult: (ActivityResult) -> Unit) =
        LoginLauncher(activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult(it) })
}
