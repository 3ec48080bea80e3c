/*
 * Gives typed access to several SharedPreferences files. init stores the application context, and
 * each section object names its own file. A section exposes either Pref handles or its own get and
 * set functions, and each of them opens the file by name on every call. Any read or write before
 * init fails on the uninitialized lateinit context. Writes go through apply, so they are visible
 * in memory at once and reach disk later.
 */
package com.telvinor.android.repositories.sharedprefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's shared preferences, one file per section. [init] must run before a section is used.
 */
object Prefs {
    /**
     * Internal, so SharedPreferenceProvider can open its own file with the same context.
     */
    internal lateinit var context: Context

    fun init(context: Context) {
        // Keeps the application context rather than the one passed in, so a short-lived context is
        // not held by this object.
        this.context = context.applicationContext
    }

    /**
     * Opened on every call; Android returns the same SharedPreferences instance for the same name.
     */
    private fun file(name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * One stored value of a section, read back as [default] until saved.
     */
    class Pref<T>(private val fileName: String, private val key: String, private val default: T) {
        // Reads through all, so a missing key gives null and then the default; a stored value of
        // another type is not converted, because the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        fun get(): T = (file(fileName).all[key] as T?) ?: default

        fun save(value: T) {
            val editor = file(fileName).edit()
            // The stored kind is picked by the runtime value, not by T; saving null removes the
            // key, so the next get returns the default.
            when (value) {
                null -> editor.remove(key)
                is String -> editor.putString(key, value)
                is Long -> editor.putLong(key, value)
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                else -> throw IllegalArgumentException("Unsupported preference type for $key")
            }
            // Any type other than the four listed has already thrown before this point, so nothing
            // is written for it.
            editor.apply()
        }
    }

    object App {
        private const val FILE = "prefs_app"
        /**
         * Handled by its own functions rather than a Pref, so that an absent key can mean "none"
         * instead of a default of 0.
         */
        private const val ORDER_FLOW_TIMEOUT_TIMESTAMP = "order_flow_timeout_timestamp"

        @JvmStatic
        val hasClickedDineInTabBadge = Pref(FILE, "has_clicked_dine_in_tab_badge", false)

        /** The ISO code of the country the user chose, empty before a choice. */
        @JvmStatic
        val countryCode = Pref(FILE, "country_code", "")

        /**
         * When the order flow was left, or null when no order flow is pending.
         */
        @JvmStatic
        fun getOrderFlowTimeoutTimestamp(): Long? =
            file(FILE).run { if (contains(ORDER_FLOW_TIMEOUT_TIMESTAMP)) getLong(ORDER_FLOW_TIMEOUT_TIMESTAMP, 0L) else null }

        /**
         * Stamps the device's clock, not the server's time.
         */
        @JvmStatic
        fun setOrderFlowTimeoutTimestamp() {
            file(FILE).edit().putLong(ORDER_FLOW_TIMEOUT_TIMESTAMP, System.currentTimeMillis()).apply()
        }

        @JvmStatic
        fun resetOrderFlowTimeoutTimestamp() {
            // After removal, getOrderFlowTimeoutTimestamp returns null.
            file(FILE).edit().remove(ORDER_FLOW_TIMEOUT_TIMESTAMP).apply()
        }
    }

    object FoodTracker {
        private const val FILE = "prefs_food_tracker"

        @JvmStatic
        val message = Pref(FILE, "message", "")

        /**
         * The Long literal makes T Long, so save uses putLong; it reads -1 until a value is saved.
         */
        @JvmStatic
        val messageId = Pref(FILE, "message_id", -1L)

        @JvmStatic
        val messageOrderId = Pref(FILE, "message_order_id", "")

        @JvmStatic
        val messageTime = Pref(FILE, "message_time", "")
    }

    object Payment {
        private const val FILE = "prefs_payment"

        @JvmStatic
        val googlePaymentInProgress = Pref(FILE, "google_payment_in_progress", false)

        /**
         * An Int, so save uses putInt; it reads -1 until a value is saved.
         */
        @JvmStatic
        val lastPaymentMethod = Pref(FILE, "last_payment_method", -1)

        @JvmStatic
        val recentlyUsedIDealBankName = Pref(FILE, "recently_used_ideal_bank_name", "")

        /**
         * Uses one key per payment mode, so mode 3 is stored under "recurring_payment_3"; it reads
         * false until set.
         */
        @JvmStatic
        fun getRecurringPayment(paymentMode: Int): Boolean = file(FILE).getBoolean("recurring_payment_$paymentMode", false)

        @JvmStatic
        fun setRecurringPayment(paymentMode: Int, value: Boolean) {
            file(FILE).edit().putBoolean("recurring_payment_$paymentMode", value).apply()
        }
    }

    object UserInfo {
        private const val FILE = "prefs_user_info"

        @JvmStatic
        val jwtToken = Pref(FILE, "jwt_token", "")

        @JvmStatic
        val jwtRefreshToken = Pref(FILE, "jwt_refresh_token", "")

        @JvmStatic
        val fcmToken = Pref(FILE, "fcm_token", "")

        /**
         * The signed-in account as JSON, empty when nobody is signed in.
         */
        @JvmStatic
        val account = Pref(FILE, "account", "")

        @JvmStatic
        val clientIds = Pref(FILE, "client_ids", "")
    }

    /**
     * Promotions the user dismissed for good, by content id.
     */
    object Promotions {
        /**
         * Opens its file directly rather than through file(), with the same context and mode.
         */
        private val prefs: SharedPreferences
            get() = context.getSharedPreferences("prefs_promotions", Context.MODE_PRIVATE)

        /**
         * Counts every key in the file, whatever value it holds.
         */
        val size: Int
            get() = prefs.all.size

        operator fun set(key: String, value: Boolean) {
            prefs.edit().putBoolean(key, value).apply()
        }

        /**
         * Returns null for a key that was never set, so it differs from one saved as false.
         */
        operator fun get(key: String): Boolean? =
            if (prefs.contains(key)) prefs.getBoolean(key, false) else null

        /**
         * Any stored value that is not a Boolean comes back as null.
         */
        fun get(): Map<String, Boolean?> = prefs.all.mapValues { it.value as? Boolean }

        /**
         * Returns the value held before removal, or null when the key was not set.
         */
        fun remove(key: String): Boolean? = get(key).also { prefs.edit().remove(key).apply() }

        /**
         * Empties the whole promotions file, not a single entry.
         */
        fun clear() {
            prefs.edit().clear().apply()
        }
    }
}
