// Stand-in for libGDX's Json (reads JSON into objects), under the short name the code calls.
package c2;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Objects give their class in a "class" field (else the expected type is used); classes that
 * implement c_2 read themselves, others get their fields set by name. Objects read as x_2 (String
 * keys) when no type is known, arrays as a_2 unless a Java array is expected. A missing value
 * reads as null.
 */
public class n_2 {
    /** An object that reads itself from its JSON object. */
    public interface c_2 {
        void h(n_2 json, p_2 jsonData);
    }

    public <T> T d(Class<T> type, h1.a_2 file) {
        return readValue(type, null, p_2.parse(file.readString()));
    }

    public <T> T l(String name, Class<T> type, p_2 json) {
        return readValue(type, null, json.get(name));
    }

    public <T> T m(String name, Class<T> type, Class elementType, p_2 json) {
        return readValue(type, elementType, json.get(name));
    }

    @SuppressWarnings("unchecked")
    public <T> T readValue(Class<T> type, Class<?> elementType, p_2 data) {
        if (data == null || data.value == JSONObject.NULL) return null;
        if (data.value instanceof JSONObject) return (T) readObject(type, elementType, data);
        if (data.value instanceof JSONArray) return (T) readArray(type, elementType, (JSONArray) data.value);
        return (T) convert(type, data.value);
    }

    private Object readObject(Class<?> type, Class<?> elementType, p_2 data) {
        JSONObject obj = (JSONObject) data.value;
        String className = obj.optString("class", null);
        if (className != null) {
            try {
                type = e2.c_2.a(className);
            } catch (e2.f_2 e) {
                throw new i_2("Class not found: " + className, e);
            }
        }
        if (type == null || type == Object.class || type == x_2.class) {
            x_2<String, Object> map = new x_2<>();
            for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!key.equals("class")) map.i(key, readValue(elementType, null, data.get(key)));
            }
            return map;
        }
        Object object = newInstance(type);
        if (object instanceof c_2) {
            ((c_2) object).h(this, data);
            return object;
        }
        for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.equals("class")) continue;
            Field field = findField(type, key);
            // An unknown key always throws here, while libGDX's Json has a setting that skips
            // unknown fields instead.
            if (field == null) throw new i_2("Field not found: " + key + " (" + type.getName() + ")");
            Object value = readValue(field.getType(), elementTypeOf(field), data.get(key));
            if (value == null && field.getType().isPrimitive()) continue;
            try {
                field.set(object, value);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                throw new i_2("Error setting field: " + key + " (" + type.getName() + ")", e);
            }
        }
        return object;
    }

    private Object readArray(Class<?> type, Class<?> elementType, JSONArray array) {
        if (type != null && type.isArray()) {
            Class<?> component = type.getComponentType();
            Object out = Array.newInstance(component, array.length());
            for (int i = 0; i < array.length(); i++) {
                Array.set(out, i, readValue(component, null, new p_2(array.opt(i))));
            }
            return out;
        }
        // A JSON array read into any type other than a Java array, a_2 or Object throws here,
        // unlike libGDX's Json, which also fills its other collections and Java Collection types.
        if (type != null && type != Object.class && type != a_2.class) {
            throw new i_2("Cannot read an array as " + type.getName());
        }
        a_2<Object> list = new a_2<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.a(readValue(elementType, null, new p_2(array.opt(i))));
        }
        return list;
    }

    private static Object convert(Class<?> type, Object value) {
        if (type == null || type == Object.class || type.isInstance(value)) return value;
        if (type == String.class) return String.valueOf(value);
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == float.class || type == Float.class) return n.floatValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == short.class || type == Short.class) return n.shortValue();
            if (type == byte.class || type == Byte.class) return n.byteValue();
        }
        if (type == boolean.class && value instanceof Boolean) return value;
        // Strings are not parsed into numbers or booleans and enums are not read by name here, so
        // such values throw, unlike libGDX's Json, which converts both.
        throw new i_2("Cannot read " + value + " as " + type.getName());
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new i_2("Cannot create " + type.getName() + " (needs a no-arg constructor and must not be abstract)", e);
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                int mods = field.getModifiers();
                if (Modifier.isStatic(mods) || Modifier.isTransient(mods)) return null;
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // Look in the superclass.
            }
        }
        return null;
    }

    /** The last type argument of a generic field (the element of a_2, the value of x_2). */
    private static Class<?> elementTypeOf(Field field) {
        Type generic = field.getGenericType();
        if (!(generic instanceof ParameterizedType)) return null;
        Type[] args = ((ParameterizedType) generic).getActualTypeArguments();
        Type last = args[args.length - 1];
        if (last instanceof ParameterizedType) last = ((ParameterizedType) last).getRawType();
        return last instanceof Class ? (Class<?>) last : null;
    }
}
