/*
 * Shows the info screen's error dialog for an InfoError, with the body text chosen by error kind.
 * The buttons carry result keys rather than callbacks, so the retry reaches the activity as a
 * fragment result under the ERROR_PRIMARY_BUTTON_INFO_SCREEN name.
 */
package com.renvalio.restaurantinfo.ui

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.renvalio.restaurantinfo.R
import com.renvalio.widgets.JetDialog
import infoerror.InfoError

/**
 * Shows why the restaurant's info could not be loaded; the dialog's button posts the screen's
 * retry result ([RestaurantInfoActivity.FragmentResultKey.ERROR_PRIMARY_BUTTON_INFO_SCREEN]).
 */
class InfoErrorPresenter(private val context: Context, private val fragmentManager: FragmentManager) {

    fun show(infoError: InfoError) {
        // A fragment already under TAG means the dialog is on screen, so repeated errors do not
        // stack duplicate dialogs.
        if (fragmentManager.findFragmentByTag(TAG) != null) return
        // The when has no else branch, so every InfoError case needs a message here for this to
        // compile.
        val body = when (infoError) {
            InfoError.NotFound -> R.string.restaurant_info_not_found
            InfoError.Connection -> R.string.connection_error_dialog_body
        }
        JetDialog.newInstance(
            JetDialog.createDialogData(
                title = context.getString(R.string.restaurant_info_error_title),
                body = context.getString(body),
                positiveButtonText = context.getString(R.string.generic_error_dialog_action),
                positiveAction = RestaurantInfoActivity.FragmentResultKey.ERROR_PRIMARY_BUTTON_INFO_SCREEN.name,
                negativeAction = DISMISSED,
            ),
        ).show(fragmentManager, TAG)
    }

    private companion object {
        /**
         * Used both to show the dialog and to find an existing one in show.
         */
        const val TAG = "RestaurantInfoError"
        const val DISMISSED = "RestaurantInfoErrorDismissed"
    }
}
