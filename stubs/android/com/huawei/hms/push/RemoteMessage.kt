// Stand-in for Huawei Push Kit's pushed message (not served): its id and data pairs.
package com.huawei.hms.push

class RemoteMessage private constructor(val messageId: String?, val dataOfMap: Map<String, String>) {

    override fun toString() = "RemoteMessage(messageId=$messageId, data=$dataOfMap)"

    class Builder(private val to: String) {
        private var messageId: String? = null
        private val data = mutableMapOf<String, String>()

        fun setMessageId(messageId: String) = apply { this.messageId = messageId }
        fun addData(key: String, value: String) = apply { data[key] = value }
        fun build() = RemoteMessage(messageId, data.toMap())
    }
}
