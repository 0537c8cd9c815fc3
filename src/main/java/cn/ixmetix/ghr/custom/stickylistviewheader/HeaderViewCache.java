/*
 * Two maps mirror each other: keyToValues lists the values under each key, and valueToKey records
 * the single key each value sits under. put keeps the two maps in step.
 */
package cn.ixmetix.ghr.custom.stickylistviewheader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一个键对应多个值的map，每个值只属于一个键：put一个已在别的键下的值时，先把它从那个键下移走
 * （列表复用的View换了分组时，只记在新的分组下）。
 */
class HeaderViewCache<K, V> {

    private final HashMap<K, List<V>> keyToValues = new HashMap<>();
    private final HashMap<V, K> valueToKey = new HashMap<>();

    public void put(K key, V value) {
        K oldKey = valueToKey.get(value);
        if (oldKey != null) {
            // The value leaves its old list before joining the new one, so it never appears under
            // two keys. The old list may be left empty, and putting the same pair again moves the
            // value to the end of its list.
            keyToValues.get(oldKey).remove(value);
        }
        List<V> values = keyToValues.get(key);
        if (values == null) {
            values = new ArrayList<>();
            keyToValues.put(key, values);
        }
        if (!values.contains(value)) {
            values.add(value);
        }
        valueToKey.put(value, key);
    }

    /**
     * 该键下的所有值；没有时为null
     */
    public List<V> get(K key) {
        return keyToValues.get(key);
    }
}
