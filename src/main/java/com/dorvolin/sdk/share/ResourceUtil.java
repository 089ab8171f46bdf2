/*
 * Looks up resources by name at runtime in the app's own package, with one helper per resource
 * type, all going through Resources.getIdentifier.
 */
package com.dorvolin.sdk.share;

import android.content.Context;

/**
 * 按名称查找资源id
 */
public class ResourceUtil {

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getAnimId(Context context, String name) {
        return getIdentifier(context, name, "anim");
    }

    public static String getString(Context context, String name) {
        // getIdentifier returns 0 when no string has that name, and getString(0) then throws
        // Resources.NotFoundException.
        return context.getString(getIdentifier(context, name, "string"));
    }

    private static int getIdentifier(Context context, String name, String type) {
        // The running app's package name is used, so names must exist in the app's merged
        // resources; a missing name gives 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
