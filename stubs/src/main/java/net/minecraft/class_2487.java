// Stand-in for Minecraft (net.minecraft.nbt.NbtCompound), intermediary names as the mod uses them.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    private Number number(String key) { return entries.get(key) instanceof class_2514 n ? n.number() : 0; }

    public long method_10537(String key) { return number(key).longValue(); } // getLong
    public int method_10550(String key) { return number(key).intValue(); } // getInt
    public void method_10544(String key, long value) { entries.put(key, new class_2497(value, "L")); } // putLong
    public void method_10569(String key, int value) { entries.put(key, class_2497.of(value)); } // putInt
    public void putBoolean(String key, boolean value) { entries.put(key, new class_2497(value ? 1 : 0, "b")); }
    public boolean getBoolean(String key) { return number(key).intValue() != 0; }
    public String method_10558(String key) { return entries.get(key) instanceof class_2519 s ? s.value() : ""; } // getString
    public void method_10582(String key, String value) { entries.put(key, new class_2519(value)); } // putString
    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); } // getCompound
    /**
     * The type argument is ignored; vanilla returns an empty list when the stored list holds
     * elements of another type.
     */
    public class_2499 method_10554(String key, int type) { return entries.get(key) instanceof class_2499 l ? l : new class_2499(); } // getList
    public class_2520 method_10566(String key, class_2520 value) { return entries.put(key, value); }
    public class_2520 method_10580(String key) { return entries.get(key); }
    /**
     * UUIDs are stored as text here, where vanilla stores a four-int array.
     */
    public UUID method_25926(String key) { return UUID.fromString(method_10558(key)); } // getUuid
    public void method_25927(String key, UUID value) { method_10582(key, value.toString()); } // putUuid
    public boolean contains(String key) { return entries.containsKey(key); }
    public void remove(String key) { entries.remove(key); }
    public boolean method_33133() { return entries.isEmpty(); }
    public Set<String> method_10541() { return entries.keySet(); } // getKeys

    public class_2487 method_10543(class_2487 other) { // copyFrom
        other.entries.forEach((key, value) -> entries.put(key, value.copy()));
        return this;
    }

    public class_2487 method_10553() { return new class_2487().method_10543(this); } // copy

    public class_2487 copy() { return method_10553(); }

    public String method_10714() { return toString(); }

    /**
     * Equality compares SNBT text, key order included, so the same entries added in another order
     * differ, unlike vanilla.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && c.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return entries.entrySet().stream().map(e -> quoteKey(e.getKey()) + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}"));
    }

    private static String quoteKey(String key) {
        return key.matches("[A-Za-z0-9._+-]+") ? key : new class_2519(key).toString();
    }
}
