/*
 * Translates generic analytics events into Firebase Analytics calls. logEvent echoes the raw map
 * to the console logger, drops the routing keys and dispatches on the event name. The handlers set
 * user properties, the user id, default event parameters or session data, or build Bundles for
 * screen views, impressions and ecommerce events. Ecommerce maps use flat dotted keys such as
 * product.name, which createBundle groups by prefix. Unsupported names and value types are
 * reported through logger.logE rather than thrown.
 */
package com.renvalio.analytics.analyticstools

import android.os.Bundle

import com.renvalio.analytics.base.AnalyticsTagTool
import com.renvalio.analytics.gtm.RestaurantsImpressionsParamsExtractor
import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper
import com.renvalio.analytics.trackers.FirebaseTracker
import com.renvalio.analytics.utils.AnalyticsToolLogger

import bundles.BundleConverter

import java.util.Locale

import optional.toNullable

class FirebaseAnalyticsTool(
   private val firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper,
   private val firebaseTracker: FirebaseTracker,
   private val logger: AnalyticsToolLogger
) :
   AnalyticsTagTool {

   override fun getAnalyticsToolName() = TOOL_NAME

   override fun logEvent(name: String, map: Map<String, Any>) {
      logger.logToConsole(name, BundleConverter.convertFrom(map))
      // Works on a copy so the caller's map keeps its routing keys.
      val sanitizedMap = map.toMutableMap().apply {
         remove("providerName")
         remove("eventName")
      }

      when (name) {
         "addUserProperties" -> addUserProperties(sanitizedMap)
         "ecommerceImpressions" -> logRestaurantsImpressions(sanitizedMap)
         "removeUserProperties" -> removeUserProperties(sanitizedMap)
         "addSessionData" -> addSessionData(sanitizedMap)
         "setUserId" -> setUserId(sanitizedMap)
         "removeDefaultEventParameters" -> removeDefaultEventParameters(sanitizedMap)
         "setDefaultEventParameters" -> setDefaultEventParameters(sanitizedMap)
         "clearDefaultEventParameters" -> firebaseAnalyticsWrapper.clearDefaultEventParameters()
         "trackScreen" -> logScreenView(sanitizedMap)
         "removeSessionData" -> removeSessionData(sanitizedMap)
         "resetSessionData" -> resetSessionData()
         "ecommerce" -> logEcommerceEvent(sanitizedMap)
         else -> logger.logE(String.format(Locale.ENGLISH, "eventName: %s not supported", name))
      }
   }

   /**
    * Adds one entry per map key with the value operation returns for it; values that addToBundle
    * rejects are logged and left out.
    */
   private fun bundleFromMap(
      map: Map<String, Any?>,
      operation: (key: String) -> Any?
   ): Bundle {
      val bundle = Bundle()
      for (key in map.keys) {
         addToBundle(bundle, key, operation(key))
      }
      return bundle
   }

   private fun createEcommerceBundle(map: Map<String, Any?>): Bundle {
      return createBundle(map, "ecommerce")
   }

   private fun createProductBundle(map: Map<String, Any?>): Bundle {
      return createBundle(map, "product")
   }

   private fun createPromotionsBundle(map: Map<String, Any?>): Bundle {
      return createBundle(map, "promotion")
   }

   private fun createBundle(map: Map<String, Any?>, entityName: String) = Bundle().also { bundle ->
      for (key in map.keys) {
         if (key.startsWith(entityName)) {
            // The text after the first dot becomes the Bundle key. For example, "product.price"
            // with 9.5 gives price = 9.5, while a bare "product" is logged and skipped. Any key
            // that merely starts with the entity name, such as "products.x", also matches.
            val splitKey = key.split(Regex("\\."))
            if (splitKey.size < 2) {
               logger.logE("Key: $key does not have format $entityName*\\.<ecommerce key>")
               continue
            }
            addToBundle(bundle, splitKey[1], map[key]) //Relies on the key being is in the format e.g. product.name
         }
      }
   }

   private fun logDefaultEventParameterMapSizeError(map: Map<String, Any?>) {
      // Larger maps are still passed on; only the warning is logged.
      if (map.size > 25) {
         logger.logE(
            "Map size is greater than the permitted 25;, Firebase will send 25 randomly selected" +
               "key value pairs. Size = " + map.size
         )
      }
   }

   private fun addToBundle(bundle: Bundle, key: String, value: Any?) {
      // Only String, Double, Int and Long are stored, so a Boolean or Float value is logged and
      // dropped and callers must convert it first.
      when (value) {
         is String -> {
            bundle.putString(key, value)
         }
         is Double -> {
            bundle.putDouble(key, value)
         }
         is Int -> {
            bundle.putInt(key, value)
         }
         is Long -> {
            bundle.putLong(key, value)
         }
         null -> {
            logger.logE("Key: $key has a null value")
         }
         else -> {
            logger.logE("Key: $key value is not String, Double, Integer or Long: $value")
         }
      }
   }

   private fun logEcommerceEvent(map: Map<String, Any?>) {
      // Without a String action the event has no name, so nothing is tracked.
      if (map.keys.contains("action") && map["action"] is String) {
         val bundleProduct = createProductBundle(map)
         val bundleEcommerce = createEcommerceBundle(map)
         val bundlePromotions = createPromotionsBundle(map)

         val action = map["action"] as String

         // Depending on the action, the product goes under items as a single Bundle or as a
         // one-element list. An action in neither list, such as "refund", sends no items.
         if (!bundleProduct.isEmpty) {
            when {
                shouldAddProductAsBundle(action) -> bundleEcommerce.putBundle("items", bundleProduct)
                shouldAddProductAsArrayList(action) -> {
                    val bundleArrayListProduct = ArrayList<Bundle>().apply {
                        add(bundleProduct)
                    }
                    bundleEcommerce.putParcelableArrayList("items", bundleArrayListProduct)
                }
            }
         }

         if (!bundlePromotions.isEmpty) {
            val bundleArrayListPromotions = ArrayList<Bundle>().apply {
               add(bundlePromotions)
            }
            bundleEcommerce.putParcelableArrayList("promotions", bundleArrayListPromotions)
         }

         // The action string is the Firebase event name, e.g. "purchase".
         firebaseTracker.track(action, bundleEcommerce)
      } else {
         logger.logE("Ecommerce map is missing 'action' key or value is not a String")
      }
   }

   private fun shouldAddProductAsBundle(action: String): Boolean {
       return when (action) {
           "add_to_cart",
           "remove_from_cart",
           "select_content",
           "view_item" -> true
           else -> false
       }
   }

    private fun shouldAddProductAsArrayList(action: String): Boolean {
        return when (action) {
            "purchase",
            "begin_checkout",
            "view_item_list",
            "view_search_results" -> true
            else -> false
        }
    }

   private fun logRestaurantsImpressions(map: Map<String, Any?>) {
      // If the extractor yields nothing, no event is logged; otherwise its first and second parts
      // go to the wrapper's logEvent.
      val params = RestaurantsImpressionsParamsExtractor.extractRestaurantsImpressionsParams(map).toNullable()
      params?.let {
         firebaseAnalyticsWrapper.logEvent(it.first, it.second)
      }
   }

   private fun logScreenView(map: Map<String, Any?>) {
      val bundle = Bundle()
      bundle.apply {
         // A missing screen_name is only logged, and screen_view is still tracked without it.
         addToBundle(this, "screen_name", map["screen_name"])
      }
      firebaseTracker.track("screen_view", bundle)
   }

   private fun setDefaultEventParameters(map: Map<String, Any?>) {
      val bundle = createDefaultEventParametersBundle(map)
      firebaseAnalyticsWrapper.setDefaultEventParameters(bundle)
   }

   private fun createDefaultEventParametersBundle(map: Map<String, Any?>): Bundle {
      logDefaultEventParameterMapSizeError(map)
      return bundleFromMap(map) { key ->
         map[key]
      }
   }

   private fun removeDefaultEventParameters(map: Map<String, Any?>) {
      val bundle = removeDefaultEventParametersBundle(map)
      // Removal reuses setDefaultEventParameters with each listed key set to a null String.
      firebaseAnalyticsWrapper.setDefaultEventParameters(bundle)
   }

   private fun removeDefaultEventParametersBundle(map: Map<String, Any?>): Bundle {
      logDefaultEventParameterMapSizeError(map)
      return Bundle().also { bundle -> map.keys.forEach { key -> bundle.putString(key, null) } }
   }

   /**
    * A null value is passed to the tracker as an empty string.
    */
   private fun addSessionData(map: Map<String, Any?>) =
      map.keys.forEach { key ->
         val value = getUserPropertyAsStringFromObject(map[key])
         firebaseTracker.addSessionData(key, value)
      }

   private fun addUserProperties(map: Map<String, Any?>) {
      for (key in map.keys) {
         // Values are turned into strings first, so a null sets an empty property instead of
         // removing it; removeUserProperties clears one.
         val userPropertyValue = getUserPropertyAsStringFromObject(map[key])
         // Firebase limits user property keys to 24 and values to 36 characters
         val safeKey = key.substring(0, minOf(key.length, 24))
         val safeValue = userPropertyValue.substring(0, minOf(userPropertyValue.length, 36))
         firebaseAnalyticsWrapper.setUserProperty(safeKey, safeValue)
      }
   }

   private fun removeUserProperties(map: Map<String, Any?>) {
      for (key in map.keys) {
         // Keys are cut to 24 characters as in addUserProperties, so the same stored property is
         // cleared.
         val safeKey = key.substring(0, minOf(key.length, 24))
         firebaseAnalyticsWrapper.setUserProperty(safeKey, null)
      }
   }

   private fun setUserId(map: Map<String, Any?>) {
      val userId = getSanitizedUserId(map)
      firebaseAnalyticsWrapper.setUserId(userId)
   }

   private fun getSanitizedUserId(map: Map<String, Any?>): String? {
      // globalUserId must be a String or absent, or the cast throws. The text "undefined" clears
      // the id by passing null.
      val userId = map["globalUserId"] as String?
      return if (userId == "undefined") null else userId
   }

   private fun getUserPropertyAsStringFromObject(value: Any?): String {
      return value?.toString().orEmpty()
   }

   private fun removeSessionData(map: Map<String, Any?>) {
      val keys = map.keys
      // Only the keys are used; the map's values are ignored.
      firebaseTracker.removeSessionData(keys)
   }

   private fun resetSessionData() = firebaseTracker.resetSessionData()

   companion object {
      const val TOOL_NAME = "FirebaseAnalytics"
   }
}
