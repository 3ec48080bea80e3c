package com.renvalio.authorization.ui.common

/** The forgot-password screen: its form, the progress view, or the error pane. */
enum class ForgotPasswordState { Content, Loading, Error }

/** The delete-account screen: asking, deleting, or deleting failed. */
enum class DeleteAccountState { Content, Loading, Error }

/**
 * The reset-password screen: [Success] is the form shown ready for input, [Loading] while the new
 * password is sent, [Error] the error pane, [BreachedCredentials] the breached-password dialog.
 */
enum class ResetPasswordState { Loading, Error, Success, BreachedCredentials }

/** The reset-link-expired screen: checking the link, the link has expired, or the check failed. */
enum class ResetPasswordExpiredState { Loading, Expired, Error }
