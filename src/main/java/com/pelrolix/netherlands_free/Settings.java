/*
 * Holds one global switch that lets ad loads past their guards, and a permission check that
 * prefixes android.permission. to the short name and asks the PackageManager about the app's own
 * package, so "INTERNET" becomes android.permission.INTERNET.
 */
package com.pelrolix.netherlands_free;

import android.content.Context;
import android.content.pm.PackageManager;

public class Settings {

    /**
     * Loads ads past the checksum and permission checks; nothing in the app sets it.
     */
    public static boolean forceAds = false;

    // true when the app holds android.permission.<name>
    public static boolean isAllowed(Context ctx, String name) {
        return ctx.getPackageManager().checkPermission("android.permission." + name,
                ctx.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

}
