/*
 * Gates Android log output behind two static flags, and nothing is printed until init sets one of
 * them or a caller sets the public debugEnabled directly. init first looks up a Settings.Secure
 * entry keyed by the hashed file name, and the value "debug" turns on debugEnabled. Otherwise it
 * loads a properties file from external storage, or from the app's external files folder, and
 * showLog=true turns on logEnabled. Every d/e/i/w overload checks the same two flags. The
 * two-argument forms use the caller's tag and the one-argument forms use TAG.
 */
package com.dorvolin.template.d;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Logger {

    private static String TAG = "min77";
    public static boolean debugEnabled = false;

    // 聚合控制日志输出的标识
    private static boolean logEnabled = false;

    /**
     * The lowercase hex MD5 of a fixed name, which serves as both the Settings.Secure key and the
     * properties file name.
     */
    private static String propertiesFileName = Digest.md5OfString("yoyolog.properties");
    /**
     * Computed when the class loads; init may replace it with the fallback path, and the fallback
     * is kept for later calls.
     */
    private static String propertiesPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "min77" + File.separator + propertiesFileName;

    /**
     * 先从Settings.Secure中以配置文件名为键查找，值为debug则debugEnabled设置为true；
     * 否则读取sd卡目录下配置文件/min77/配置文件名（不可读时改用应用外部文件目录下的同名文件），showLog为true时打印日志
     */
    public static boolean init(Context context) {
        try {
            String value = Settings.Secure.getString(
                    context.getContentResolver(),
                    propertiesFileName
            );
            if ("debug".equals(value)) {
                debugEnabled = true;
                // Returns before the file is read, so logEnabled keeps its current value.
                return true;
            }
        } catch (Throwable ignored) {
        }
        try {
            File file = new File(propertiesPath);
            if (!file.exists() || !file.canRead()) {
                // getExternalFilesDir can return null when storage is unavailable; the resulting
                // exception is caught below and init returns false.
                propertiesPath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "min77" + File.separator + propertiesFileName;
            }
            Properties properties = loadProperties(propertiesPath);
            if (properties != null) {
                String showLog = properties.getProperty("showLog", "");
                // Case-insensitive, so "TRUE" also enables logging; a missing key defaults to "",
                // which leaves logging off.
                if ("true".equalsIgnoreCase(showLog)) {
                    logEnabled = true;
                } else {
                    Log.w(TAG, "不打印聚合log");
                }
            } else {
                Log.w(TAG, "不打印聚合log");
            }
        } catch (Throwable ignored) {
            Log.w(TAG, "聚合log输出异常");
            // false is returned only on an exception; a missing or unreadable file still returns
            // true, with logging left off.
            return false;
        }
        return true;
    }

    public static void d(String tag, String msg) {
        if (debugEnabled || logEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (debugEnabled || logEnabled) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debugEnabled || logEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (debugEnabled || logEnabled) {
            Log.w(tag, msg);
        }
    }

    public static void d(String msg) {
        if (debugEnabled || logEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (debugEnabled || logEnabled) {
            Log.e(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (debugEnabled || logEnabled) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (debugEnabled || logEnabled) {
            Log.w(TAG, msg);
        }
    }

    private static Properties loadProperties(String propertyFilePath) throws IOException {
        Properties properties;
        InputStream inputStream = openPropertiesStream(propertyFilePath);
        if (inputStream != null) {
            properties = new Properties();
            properties.load(inputStream);
            inputStream.close();
        } else {
            properties = null;
        }
        return properties;
    }

    private static InputStream openPropertiesStream(String propertyFilePath)
            throws FileNotFoundException {
        InputStream inputStream = null;
        if (!TextUtils.isEmpty(propertyFilePath)) {
            File propertyFile = new File(propertyFilePath);
            // Leaves the stream null when the path is empty or not a regular file, so
            // loadProperties returns null instead of throwing.
            if (propertyFile.isFile() && propertyFile.exists()) {
                inputStream = new FileInputStream(propertyFile);
            }
        }
        return inputStream;
    }

}
