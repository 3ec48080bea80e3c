/*
 * Base for account fragments that go back when an account error screen reports its primary button.
 */
package com.renvalio.account

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener

abstract class BaseAccountFragment : Fragment() {

    /**
     * Each value's name is used as a fragment result request key.
     */
    internal enum class ErrorAction {
        ACCOUNT_ERROR_PRIMARY_BUTTON_ACCOUNT_INFO_SCREEN,
        ACCOUNT_ERROR_PRIMARY_BUTTON_ACCOUNT_CREDIT_SCREEN
    }

    /**
     * Sends the press through the activity's dispatcher, so registered back callbacks run first;
     * requireActivity throws when detached.
     */
    fun handleBackPress() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ErrorAction.values().forEach { errorAction ->
            when (errorAction) {
                ErrorAction.ACCOUNT_ERROR_PRIMARY_BUTTON_ACCOUNT_INFO_SCREEN,
                ErrorAction.ACCOUNT_ERROR_PRIMARY_BUTTON_ACCOUNT_CREDIT_SCREEN -> {
                    // The result bundle is ignored; any result under this key triggers a back
                    // press.
                    setFragmentResultListener(errorAction.name) { _, _ ->
                        handleBackPress()
                    }
                }
            }
        }
    }
}
