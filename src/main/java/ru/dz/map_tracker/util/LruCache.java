package ru.dz.map_tracker.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Thread safe map of limited size that drops the least recently used entry when full.
 * Both put() and a successful containsKey() count as use.
 */
public class LruCache<K, V>
{
	private final Map<K, V> map;

	public LruCache( int capacity )
	{
		map = new LinkedHashMap<K, V>( 16, 0.75f, true ) {
			@Override
			protected boolean removeEldestEntry( Map.Entry<K, V> eldest ) {
				return size() > capacity;
			}
		};
	}

	public synchronized boolean containsKey( K key )
	{
		if( !map.containsKey( key ) )
			return false;
		map.get( key ); // moves the entry to the most recently used end
		return true;
	}

	public synchronized void put( K key, V value )
	{
		map.put( key, value );
	}
}
