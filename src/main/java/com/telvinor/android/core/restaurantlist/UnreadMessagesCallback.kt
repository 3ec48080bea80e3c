package com.telvinor.android.core.restaurantlist

import androidx.lifecycle.MutableLiveData

import com.telvinor.android.repositories.leanplum.InboxUnreadUpdate

internal class UnreadMessagesCallback(private val data : MutableLiveData<Int?>) : InboxUnreadUpdate {
    override fun callbackUnreadMessages(unreadMessageCount: Int) {
        data.postValue(unreadMessageCount)
    }
}
