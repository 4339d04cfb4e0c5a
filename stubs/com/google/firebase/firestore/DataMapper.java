// Part of the Cloud Firestore stand-in (not served here): turns app objects into document data
// (the values Firestore stores: String, Boolean, Long, Double, List, Map) and document data back
// into objects through their setters or fields.
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DataMapper {

    private DataMapper() {
    }

    /** A stored copy of a value: numbers widen to Long or Double, objects become maps. */
    static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                list.add(toStored(element));
            }
            return list;
        }
        // Arrays become lists here, while Firestore's own mapper rejects arrays when serializing
        // and asks for Lists instead.
        if (value instanceof Object[]) {
            return toStored(java.util.Arrays.asList((Object[]) value));
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys of any type are turned into strings here, whereas Firestore's mapper throws
                // for maps with non-string keys.
                map.put(String.valueOf(entry.getKey()), toStored(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        // Any other object, a Date or Timestamp included, becomes a map of its getters here, where
        // Firestore stores such values natively; annotations such as @Exclude or @PropertyName are
        // not honoured.
        return beanToMap(value);
    }

    /** The document data of an object: one entry per public getter (getX / isX). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toData(Object value) {
        Object stored = toStored(value);
        if (!(stored instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map or a suitable POJO object");
        }
        return (Map<String, Object>) stored;
    }

    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Method method : bean.getClass().getMethods()) {
            String name = propertyName(method.getName());
            if (name == null || method.getParameterTypes().length != 0
                    || Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class
                    || method.getReturnType() == void.class) {
                continue;
            }
            try {
                map.put(name, toStored(method.invoke(bean)));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not serialize object: " + e, e);
            }
        }
        return map;
    }

    /** getMfg -> mfg, getID -> id, isFront -> front; null for other method names. */
    static String propertyName(String methodName) {
        String rest;
        if (methodName.startsWith("get") || methodName.startsWith("set")) {
            rest = methodName.substring(3);
        } else if (methodName.startsWith("is")) {
            rest = methodName.substring(2);
        } else {
            return null;
        }
        if (rest.isEmpty() || !Character.isUpperCase(rest.charAt(0))) {
            return null;
        }
        char[] chars = rest.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    /** A new object of the class (which needs a no-argument constructor) filled from the data. */
    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        T object;
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object. Class " + type.getName()
                    + " does not define a no-argument constructor.", e);
        }
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            setProperty(object, entry.getKey(), entry.getValue());
        }
        return object;
    }

    private static void setProperty(Object object, String property, Object value) {
        try {
            for (Method method : object.getClass().getMethods()) {
                if (method.getName().startsWith("set") && method.getParameterTypes().length == 1
                        && property.equals(propertyName(method.getName()))) {
                    method.invoke(object, convert(value, method.getParameterTypes()[0], property));
                    return;
                }
            }
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && field.getName().equalsIgnoreCase(property)) {
                        field.setAccessible(true);
                        field.set(object, convert(value, field.getType(), property));
                        return;
                    }
                }
            }
            // Like Firestore, a field without a property in the class is skipped.
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize property " + property + ": " + e, e);
        }
    }

    private static Object convert(Object value, Class<?> type, String property) {
        if (value == null) {
            if (type.isPrimitive()) {
                throw new RuntimeException("Could not deserialize object. null cannot be set on primitive " + property);
            }
            return null;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == float.class || type == Float.class) return number.floatValue();
            if (type == double.class || type == Double.class) return number.doubleValue();
            // A long outside the int range wraps silently here, whereas Firestore's mapper throws
            // when a number does not fit in 32 bits.
            if (type == int.class || type == Integer.class) return number.intValue();
            if (type == long.class || type == Long.class) return number.longValue();
        }
        if ((type == boolean.class || type == Boolean.class) && value instanceof Boolean) return value;
        if (type == String.class && value instanceof String) return value;
        if (List.class.isAssignableFrom(type) || type == Collection.class) {
            if (value instanceof List) return new ArrayList<>((List<?>) value);
        }
        if (type == Object.class || (type == Map.class && value instanceof Map)) return value;
        throw new RuntimeException("Could not deserialize object. Failed to convert a value of type "
                + value.getClass().getName() + " to " + type.getName() + " (found in field '" + property + "')");
    }
}
