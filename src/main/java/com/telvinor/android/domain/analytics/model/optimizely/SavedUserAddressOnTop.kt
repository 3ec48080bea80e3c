/*
 * Experiment keyed "saved-user-address-on-top" with no attributes; all instances compare equal.
 */
package com.telvinor.android.domain.analytics.model.optimizely

class SavedUserAddressOnTop : Experiment<String>(
    key = "saved-user-address-on-top"
)
