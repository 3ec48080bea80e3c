// Stand-in for the Leanplum SDK's inbox sync callback (not served here): told whether the inbox's download worked.
package com.leanplum.callbacks

abstract class InboxSyncedCallback {
    abstract fun onForceContentUpdate(success: Boolean)
}
