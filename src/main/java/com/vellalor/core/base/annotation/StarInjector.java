/*
 * Saves the @StarRestoreData fields of an object into a Bundle and writes them back from one. Both
 * methods walk from the runtime class up through each superclass, stopping before Object. They key
 * each field by its declaring class name plus the field name, so a same-named field in a subclass
 * and a superclass gets two separate entries. Example: field count declared in com.x.A is stored
 * under "com.x.A.count".
 */
package com.vellalor.core.base.annotation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Saves and restores the @StarRestoreData fields of an object and of its superclasses.
 */
public class StarInjector {

    public static void save(Object target, Bundle outState) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(StarRestoreData.class)) continue;
                field.setAccessible(true);
                try {
                    Object value = field.get(target);
                    String key = key(c, field);
                    // Parcelable is checked first, so a value that is both goes in as a
                    // Parcelable. A value that is neither, or null, is not saved, so on restore
                    // the field keeps whatever the object already holds.
                    if (value instanceof Parcelable) {
                        outState.putParcelable(key, (Parcelable) value);
                    } else if (value instanceof Serializable) {
                        outState.putSerializable(key, (Serializable) value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public static void onRestore(Object target, Bundle savedInstanceState) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String key = key(c, field);
                // A field with no entry in the Bundle is left untouched.
                if (!field.isAnnotationPresent(StarRestoreData.class) || !savedInstanceState.containsKey(key)) continue;
                field.setAccessible(true);
                try {
                    // The stored object is written as is. A value whose type does not fit the
                    // field makes Field.set throw IllegalArgumentException, which is not caught
                    // here.
                    field.set(target, savedInstanceState.get(key));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static String key(Class<?> c, Field field) {
        return c.getName() + "." + field.getName();
    }
}
