/*
 * Hosts the inbox in the window's content view. The list is added once, and showMessage puts a
 * message's detail over it on the back stack, so back returns to the list.
 */
package com.telvinor.android.activity.content.inbox

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The inbox: its message list, and a message's details over it when one is picked.
 */
class InboxActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, InboxMessageListFragment(), InboxMessageListFragment::class.java.simpleName)
                .commit()
        }
    }

    fun showMessage(messageId: String) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, InboxMessageDetailFragment.newInstance(messageId))
            .addToBackStack(null)
            .commit()
    }
}
