package ru.dz.map_tracker.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LruCacheTest
{
	@Test
	void evictsLeastRecentlyUsed()
	{
		LruCache<Integer, Boolean> cache = new LruCache<>( 2 );
		cache.put( 1, true );
		cache.put( 2, true );
		// a hit counts as use, so 2 is now the least recently used
		assertTrue( cache.containsKey( 1 ) );
		cache.put( 3, true );

		assertTrue( cache.containsKey( 1 ) );
		assertFalse( cache.containsKey( 2 ) );
		assertTrue( cache.containsKey( 3 ) );
	}
}
