/*
 * Counts how often each key is seen, in a HashMap from key to count. update adds one, get reads a
 * count and gives 0 for unknown keys, and histogram returns a copy sorted by count, highest first;
 * reset starts over.
 */
package com.obmerix.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A HashMap wrapper for discrete histogram calculations.
 * This class is not thread-safe.
 * @param <K> the key type
 */
public final class HistoHashMap<K> {
	private final HashMap<K,Integer> map ;
	private final Comparator<Map.Entry<K,Integer>> cmp;
	public HistoHashMap() {
		map = new HashMap<>(64) ;
		// Compares the second entry's count with the first to sort in descending order; the sort
		// is stable, so ties stay in HashMap iteration order.
		cmp = (o1, o2) -> o2.getValue().compareTo(o1.getValue());
	}

	/**
	 * increments the count for a key
	 * @param key the key of the entry
	 * @return the new count for the key
	 */
	public int update(final K key) {
	    Integer n;
	    int r;
		if (map.containsKey(key)) {
		    // A key stored with a null count restarts at 0 rather than 1.
		    if ((n = map.get(key)) == null) {
                r = 0;
            } else {
                r = 1 + n;
            }
		} else {
		    r = 1;
        }
		map.put(key, r);
		return r;
	}
	
	/**
	 * get the value for a key
	 * @param key the lookup value
	 * @return the associated value; for absent keys returns 0
	 */
	public int get(final K key) {
	    try {
            // Unboxing the null returned for an absent key throws NullPointerException, which
            // becomes 0.
            return map.get(key);
        } catch (NullPointerException npe) {
	        return 0;
        }
	}

    /** Returns the entries sorted by descending count.
     * Note that the returned list is unmodifiable.
     * @return a list of entries; empty list on concurrent modification.
     */
    public List<Map.Entry<K,Integer>> histogram(){
        try {
            // Entries are copied so that sorting never touches the map; a concurrent change
            // detected during the copy yields an empty list.
            final ArrayList<Map.Entry<K, Integer>> list = new ArrayList<>(map.entrySet());
            Collections.sort(list, cmp);
            return Collections.unmodifiableList(list);
        } catch (ConcurrentModificationException e) {
            return Collections.emptyList();
        }
    }
    /**
     * Gets the number of the keys in the map.
     * @return number of keys
     */
    public int getKeyCount() {
        return map.size();
    }

	/**
	 * empties the hashMap
	 */
	public void reset() {
		map.clear();
	}
}
