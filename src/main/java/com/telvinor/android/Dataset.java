package com.telvinor.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.StringRes;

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

    static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
