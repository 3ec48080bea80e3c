/*
 * Shows an e-mail field and a continue button. The typed text is kept in saveable state and
 * validated on every recomposition. On click it goes to the listener together with the
 * create-account action id.
 */
package loginscreen

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R
import validation.EmailValidator

/**
 * The passwordless login page: it collects the e-mail address first and hands it on (as
 * INTENT_EXTRA_PRE_FILL_EMAIL) to the screen that continues with it, creating the account.
 */
@Composable
fun AddressCollectionPage(listener: (action: Int, bundle: Bundle?) -> Unit) {
    // rememberSaveable keeps the typed address across configuration changes and activity
    // recreation; it starts empty.
    var email by rememberSaveable { mutableStateOf("") }
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.auth_title_fragment_login))
        // The error outline appears only for non-empty invalid text, so an untouched empty field
        // is not flagged.
        OutlinedTextField(
            value = email,
            onValueChange = { email = it },
            label = { Text(stringResource(R.string.auth_label_email)) },
            isError = email.isNotEmpty() && !EmailValidator.isValid(email),
            modifier = Modifier.fillMaxWidth(),
        )
        // The button can be clicked only while EmailValidator accepts the current text; the value
        // sent is trimmed of surrounding spaces.
        Button(
            onClick = {
                listener(R.id.action_loginFragment_to_createAccountFragment, Bundle().apply { putString("INTENT_EXTRA_PRE_FILL_EMAIL", email.trim()) })
            },
            enabled = EmailValidator.isValid(email),
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.auth_button_continue)) }
    }
}
