/*
 * Each lookup uses the getDeclared form, so only members declared on the given class itself are
 * found, never inherited ones.
 */
package com.dorvolin.template.d;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射工具类，返回的成员均已设为可访问
 */
public class ReflectionUtils {

    /**
     * A missing field is thrown as an unchecked exception, so callers only handle access errors.
     */
    public static Field getDeclaredField(Class<?> clazz, String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Unlike getDeclaredField, this passes a missing method on as the checked
     * NoSuchMethodException.
     */
    public static Method getDeclaredMethod(Class<?> clazz, String name, Class<?>... types) throws NoSuchMethodException {
        Method method = clazz.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method;
    }

    public static Constructor<?> getDeclaredConstructor(Class<?> clazz, Class<?>... types) throws NoSuchMethodException {
        Constructor<?> constructor = clazz.getDeclaredConstructor(types);
        constructor.setAccessible(true);
        return constructor;
    }

    /**
     * Loads the class by name, finds the declared method with exactly these parameter types and
     * invokes it with a null receiver, which works only for static methods.
     * ClassNotFoundException, NoSuchMethodException and anything the method throws, wrapped in
     * InvocationTargetException, all surface as Exception.
     */
    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] types, Object... args) throws Exception {
        return getDeclaredMethod(Class.forName(className), methodName, types).invoke(null, args);
    }
}
