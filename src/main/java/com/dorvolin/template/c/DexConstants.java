/*
 * String constants for dex file handling: the dex extension and default file name, working folder
 * names, and reflective field and class names from the platform dex class loader.
 */
package com.dorvolin.template.c;

public class DexConstants {

    public static final String DEX_EXTENSION = ".dex";
    public static final String CLASSES_DEX_NAME = "classes.dex";
    public static final String DEX_FOLDER = "dex_folder";
    public static final String TEMP_UNZIP_FOLDER = "temp_unzip_folder";

    public static final String DEX_ELEMENTS = "dexElements";
    public static final String PATH_LIST = "pathList";
    public static final String BASE_DEX_CLASS_LOADER = "dalvik.system.BaseDexClassLoader";

}
