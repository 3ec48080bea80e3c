package com.renvalio.authorization.ui.common

/** The forgot-password screen: its form, the progress view, or the error pane. */
enum class ForgotPasswordState { Content, Loading, Error }

/** The delete-account screen: asking, deleting, or deleting failed. */
enum class DeleteAccountState { Content, Loading, Error }
