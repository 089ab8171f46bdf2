/*
 * Reads application-level meta-data from the manifest of the context's own package. Each method
 * returns a fallback, null for the string form and 0 for the int form, when the context is null,
 * the name is empty, or the package manager, application info or meta-data bundle is missing. An
 * exception is swallowed: the string form then returns "" and the int form returns 0.
 */
package com.dorvolin.template.d;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class MetaData {
    public static String getMetaDataString(Context context, String name) {
        if (context
                == null || TextUtils.isEmpty(name)) {
            return null;
        } else {
            // This "" is returned only when an exception escapes the try block, so callers can
            // tell that case apart from a missing bundle, which gives null.
            String str = "";
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    return null;
                } else {
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(context
                            .getPackageName(), PackageManager.GET_META_DATA);
                    if (appInfo == null) {
                        return null;
                    } else {
                        Bundle bundle = appInfo.metaData;
                        if (bundle == null) {
                            return null;
                        } else {
                            // Bundle.getString gives null when the key is absent or its value is
                            // not a String; a numeric manifest value such as 123 is stored as an
                            // Integer, so read it with getMetaDataInt.
                            str = bundle.getString(name);
                            return str;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            return str;
        }
    }

    public static int getMetaDataInt(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        } else {
            int value = 0;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    return 0;
                } else {
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(context
                            .getPackageName(), PackageManager.GET_META_DATA);
                    if (appInfo == null) {
                        return 0;
                    } else {
                        Bundle bundle = appInfo.metaData;
                        if (bundle == null) {
                            return 0;
                        } else {
                            // Returns 0 both for a missing key and for a non-int value, so 0
                            // cannot be told apart from a real zero.
                            value = bundle.getInt(name, 0);
                            return value;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            return value;
        }
    }
}
