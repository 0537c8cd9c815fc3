/*
 * Keeps two hash maps in step, so that a value can be found from its key and a key from its value.
 */
package cn.ixmetix.ghr.custom.stickylistviewheader;

import java.util.HashMap;

/**
 * 为了互相获取的map
 */
class BidirectionalMap<TKey, TValue> {
    HashMap<TKey, TValue> forwardMap = new HashMap<TKey, TValue>();
    HashMap<TValue, TKey> reverseMap = new HashMap<TValue, TKey>();

    //为两个map添加数据
    public void put(TKey key, TValue value) {
        // Both sides are cleared first to keep the pairing one-to-one. Putting (a,1) and then
        // (b,1) drops a entirely, so no key is left pointing at 1 without a reverse entry.
        removeKey(key);
        removeValue(value);
        forwardMap.put(key, value);
        reverseMap.put(value, key);
    }

    public TKey getKey(TValue value) {
        return reverseMap.get(value);
    }

    public TValue getValue(TKey key) {
        return forwardMap.get(key);
    }

    public void removeKey(TKey key) {
        if (getValue(key) != null) {
            reverseMap.remove(getValue(key));
        }
        forwardMap.remove(key);
    }

    public void removeValue(TValue value) {
        if (getKey(value) != null) {
            forwardMap.remove(getKey(value));
        }
        reverseMap.remove(value);
    }
}
