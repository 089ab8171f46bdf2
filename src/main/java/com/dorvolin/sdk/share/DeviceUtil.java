/*
 * Collects device facts for the SDK: an emulator guess from Build fields, a lasting device id, the
 * IMEI where the platform allows it, total memory as a level, the SDK type from manifest
 * meta-data, arbitrary system properties and the manufacturer. Each method falls back to an empty
 * string, 0 or a default instead of throwing. The device id prefers ANDROID_ID and otherwise uses
 * a random id kept in PrefsUtil's preferences, so it changes if those preferences are cleared.
 */
package com.dorvolin.sdk.share;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dorvolin.template.d.MetaData;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * Preference key for the generated fallback id; CacheUtil.clearAll erases it with the rest of
     * the file.
     */
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * SDK类型未在清单 meta-data SSWL_SDK_TYPE 中配置时为本SDK的主版本号（v5）
     */
    private static final int DEFAULT_SDK_TYPE = 5;

    public static boolean isEmulator() {
        // True as soon as any single Build value matches a marker of stock emulator images or
        // Genymotion; a device matching none of them gives false.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * ANDROID_ID，取不到时为首次生成并保存的UUID
     */
    public static String getDeviceId(Context context) {
        // ANDROID_ID is used whenever it is non-empty; the stored id below matters only when it is
        // null or empty.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = PrefsUtil.getPrefs(context).getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            // The fallback is a random UUID with its dashes removed, 32 hex characters, saved so
            // later calls return the same value until the preferences are cleared.
            id = UUID.randomUUID().toString().replace("-", "");
            PrefsUtil.getPrefs(context).edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /**
     * 有权限且系统允许时返回IMEI，否则为空串
     */
    public static String getImei(Context context) {
        try {
            // From Android 10 (Q) this identifier is withheld from ordinary apps, and below that
            // READ_PHONE_STATE must be granted; every other case falls through to the empty
            // string.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && context.checkCallingOrSelfPermission(
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = tm.getDeviceId();
                return imei == null ? "" : imei;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设备等级：内存总量（GB，四舍五入），取不到时为0
     */
    public static int getDeviceLevel(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            // totalMem is in bytes, so dividing by 1024³ gives GiB and Math.round picks the
            // nearest whole number: 3,900,000,000 bytes is about 3.63 and yields 4.
            return Math.round(info.totalMem / (1024f * 1024f * 1024f));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int getSdkType(Context context) {
        // Any value of 0 or less from the meta-data lookup falls back to DEFAULT_SDK_TYPE.
        int type = MetaData.getMetaDataInt(context, "SSWL_SDK_TYPE");
        return type > 0 ? type : DEFAULT_SDK_TYPE;
    }

    /**
     * 读取系统属性，失败或不存在时为空串
     */
    public static String getSystemProperty(String key) {
        try {
            // SystemProperties is not public API, so it is reached by reflection; any lookup or
            // invoke failure returns "" in the catch.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            String value = (String) clazz.getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 设备厂商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }
}
