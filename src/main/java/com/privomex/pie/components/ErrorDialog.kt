/*
 * Shows an error in a Material 3 alert dialog whose only button is the primary button of the given
 * metadata.
 */
package com.privomex.pie.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** An error told in a dialog: [errorTitle], [errorHint] and the primary button of [buttonMetaData]. */
@Composable
fun ErrorDialog(buttonMetaData: ButtonMetaData, errorTitle: String, errorHint: String?, onDismiss: () -> Unit) {
    // An empty title or a null hint leaves its slot out; tapping outside calls onDismiss, while
    // the button runs only its own onClick.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = errorTitle.takeIf { it.isNotEmpty() }?.let { { Text(it) } },
        text = errorHint?.let { { Text(it) } },
        confirmButton = {
            TextButton(onClick = buttonMetaData.primaryButton.onClick) { Text(buttonMetaData.primaryButton.text) }
        },
    )
}
