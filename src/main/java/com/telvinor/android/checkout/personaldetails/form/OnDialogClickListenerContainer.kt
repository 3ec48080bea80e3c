/*
 * Empty marker interface that gives implementers no members to provide.
 */
package com.telvinor.android.checkout.personaldetails.form

interface OnDialogClickListenerContainer
