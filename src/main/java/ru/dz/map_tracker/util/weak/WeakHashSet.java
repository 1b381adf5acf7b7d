package ru.dz.map_tracker.util.weak;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

/**
 * Thread safe set that holds its elements weakly: an element that is no longer referenced
 * elsewhere is dropped from the set by the garbage collector.
 */
public class WeakHashSet<T>
{
	private final Map<T, Boolean> map = Collections.synchronizedMap( new WeakHashMap<>() );

	public void add( T e )
	{
		map.put( e, Boolean.TRUE );
	}

	public void remove( T e )
	{
		map.remove( e );
	}

	public boolean isEmpty()
	{
		return map.isEmpty();
	}

	/**
	 * Runs the action for a snapshot of the elements, so the action may add or remove elements.
	 */
	public void forEach( Consumer<T> action )
	{
		List<T> copy;
		synchronized ( map )
		{
			copy = new ArrayList<>( map.keySet() );
		}
		for( T e : copy )
			if( e != null )
				action.accept( e );
	}
}
