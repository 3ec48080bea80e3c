package com.telvinor.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.StringRes;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.telvinor.android.common.logs.TakeawayLog;
import com.telvinor.android.repositories.enums.OrderMode;
import com.telvinor.android.domain.config.model.OrderFlow;
import com.telvinor.android.requests.XMLRequestHelper;

/**
 * What the telvinor code reaches through the Application: the one Application implements it.
 */
public interface Dataset {

    String getString(@StringRes int resId);

    /**
     * The translated text addressed by the page, section and key that the three string resources name.
     */
    default String getString(@StringRes int page, @StringRes int section, @StringRes int key) {
        return com.telvinor.android.common.TextProvider.get(getString(page), getString(section), getString(key));
    }

    Object getSystemService(String name);

    /**
     * True while a spoken-feedback service (e.g. TalkBack) is on.
     */
    default boolean isAccessibilityEnabled() {
        AccessibilityManager manager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    /** The order flow's current order mode (delivery, pickup or dine-in). */
    default OrderMode getOrderMode() {
        return TakeawayApplication.getInstance().getOrderMode();
    }

    default void setOrderingMode(OrderMode orderMode, OrderFlow orderFlow) {
        TakeawayApplication.getInstance().getSetOrderModeAndOrderFlow().javaExecute(orderMode, orderFlow);
    }

    /**
     * Called by the screens before they read the order flow's state. That state lives in the
     * graph's repositories, which read their stores on demand, so only the graph must stand.
     */
    default void load() {
        TakeawayApplication.getInstance();
    }

    /** The older web service's request helper (one per graph). */
    default XMLRequestHelper getRequestHelper() {
        return TakeawayApplication.getInstance().getRequestHelper();
    }

    /** Notes the screen on view in the log that goes with a crash report. */
    default void setCrashlyticsTracking(String pageTag) {
        TakeawayLog.log("page: %s", pageTag);
    }

    default void setExtraCrashlyticsTracking(String key, String value) {
        TakeawayLog.log("%s: %s", key, value);
    }

    /** True when Google Play services are there to use (maps, Google Pay). */
    default boolean checkPlayServices() {
        Context context = TakeawayApplication.getInstance();
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
