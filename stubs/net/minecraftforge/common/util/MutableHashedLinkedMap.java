// Stand-in for Forge's MutableHashedLinkedMap: an ordered map that inserts at the start, the end or
// beside another key (at the end when that key is absent).
package net.minecraftforge.common.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MutableHashedLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    private final List<Map.Entry<K, V>> entries = new ArrayList<>();

    /**
     * Returns nothing, while Forge's put returns the value it replaced.
     */
    public void put(K key, V value) {
        putAfter(null, key, value);
    }

    public void putFirst(K key, V value) {
        entries.removeIf(entry -> entry.getKey().equals(key));
        entries.add(0, Map.entry(key, value));
    }

    public void putBefore(K anchor, K key, V value) {
        insert(anchor, 0, key, value);
    }

    public void putAfter(K anchor, K key, V value) {
        insert(anchor, 1, key, value);
    }

    private int indexOf(K key) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getKey().equals(key)) return i;
        }
        return -1;
    }

    private void insert(K anchor, int offset, K key, V value) {
        entries.removeIf(entry -> entry.getKey().equals(key));
        int index = indexOf(anchor);
        entries.add(index < 0 ? entries.size() : index + offset, Map.entry(key, value));
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return entries.iterator();
    }
}
