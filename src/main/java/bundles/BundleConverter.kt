package bundles

import android.os.Bundle

/**
 * Map to Bundle: strings, numbers and booleans keep their type; other values go in as text.
 */
object BundleConverter {
    fun convertFrom(map: Map<String, Any?>): Bundle = Bundle().apply {
        map.forEach { (key, value) ->
            when (value) {
                null -> putString(key, null)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Double -> putDouble(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }
    }
}
