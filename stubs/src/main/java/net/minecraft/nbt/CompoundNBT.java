// Stand-in for Minecraft 1.16.5's CompoundNBT: named values kept by type; a missing value reads as
// zero, false or empty, as in the game.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundNBT {
    private final Map<String, Object> values = new HashMap<>();

    /** contains */
    public boolean func_74764_b(String key) {
        return values.containsKey(key);
    }

    /** remove */
    public void func_82580_o(String key) {
        values.remove(key);
    }

    /** putDouble */
    public void func_74780_a(String key, double value) {
        values.put(key, value);
    }

    /** getDouble */
    public double func_74769_h(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0D;
    }

    /** putInt */
    public void func_74768_a(String key, int value) {
        values.put(key, value);
    }

    /** getInt */
    public int func_74762_e(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** putByteArray */
    public void func_74773_a(String key, byte[] value) {
        values.put(key, value);
    }

    /** getByteArray */
    public byte[] func_74770_j(String key) {
        Object value = values.get(key);
        return value instanceof byte[] ? (byte[]) value : new byte[0];
    }

    /** putString */
    public void func_74778_a(String key, String value) {
        values.put(key, value);
    }

    /** putBoolean, kept as a byte as in the game */
    public void func_74757_a(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    /** getBoolean */
    public boolean func_74767_n(String key) {
        Object value = values.get(key);
        return value instanceof Number && ((Number) value).byteValue() != 0;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
