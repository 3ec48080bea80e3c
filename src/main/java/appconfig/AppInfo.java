/*
 * Holds the app's id, flavor, version name and code, and build type. create fills them from the
 * running Application's package data: the debug state comes from the application's flags, and the
 * flavor is always "PROD".
 */
package appconfig;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's identity and version, read from the package manager.
 */
public final class AppInfo {
    private final String appId;
    private final String flavor;
    private final String versionName;
    private final long versionCode;
    private final String buildType;

    public AppInfo(String appId, String flavor, String versionName, long versionCode, String buildType) {
        this.appId = appId;
        this.flavor = flavor;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.buildType = buildType;
    }

    public static AppInfo create(Application application) {
        String appId = application.getPackageName();
        // Masks the flags with FLAG_DEBUGGABLE; a nonzero result marks the build "debug", and zero
        // marks it "release".
        boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(appId, 0);
            // String.valueOf turns a null versionName into the text "null". getLongVersionCode
            // folds the major version into the high bits of the code.
            return new AppInfo(appId, "PROD", String.valueOf(info.versionName), info.getLongVersionCode(), debuggable ? "debug" : "release");
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package name; a failure is rethrown unchecked, so
            // create ends with an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getFlavor() {
        return flavor;
    }

    public String getVersionName() {
        return versionName;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getBuildType() {
        return buildType;
    }

    /**
     * Returns the same value as getVersionName.
     */
    public String version() {
        return versionName;
    }
}
