package ru.dz.map_tracker.util.ipfilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class AbstractBlackWhiteList<T extends AbstractBlackWhiteListItem>
{

	/**
	 * Order matters: check walks items in insertion order and the first active match decides.
	 */
	private List<T> items = new ArrayList<>();;
	
	public AbstractBlackWhiteList() 
	{
	}
	
	public void addItem(T i) throws IllegalArgumentException 
	{
		items.add(i);
	}

	/** Check if one of data matching black or white lists */
	public boolean check(String data)
	{
		// With no active items the result is false, because the default last type is White.
		BlackWhite lastType = BlackWhite.White;
		for (T i : items)
		{
			// Inactive items neither match nor change the fallback result.
			if (!i.isActive())
				continue;
			boolean match = i.isMatching(data);
			
			// first matching rule decides
			if (i.isWhite() && match)
				return true;
			// Type comparison is against enum constants, so an item with a null type is skipped
			// and never matches.
			if (i.isBlack() && match)
				return false;
			
			// by default last thing will tell what type of list we have
			lastType = i.getType();
		}
		// unmatched data passes only if the last active rule is black
		return lastType == BlackWhite.Black;
	}
	
	public boolean check(String... data)
	{
		return check(Arrays.asList(data));
	}
	
	public boolean check(Collection<String> data)
	{
		BlackWhite lastType = BlackWhite.White;
		for (T i : items)
		{
			if (!i.isActive())
				continue;
			// Matching any one string is enough; for the same rule, a white item beats a black
			// match in a later item.
			boolean match = i.isMatchingAny(data);

			// first matching rule decides
			if (i.isWhite() && match)
				return true;
			if (i.isBlack() && match)
				return false;
			
			// by default last thing will tell what type of list we have
			lastType = i.getType();
		}
		// unmatched data passes only if the last active rule is black
		return lastType == BlackWhite.Black;
	}
	
	
	
	private boolean matches(BlackWhite which, String data)
	{
		for (T i : items)
		{
			if (!i.isActive())
				continue;
			if (i.getType() == which && i.isMatching(data))
				return true;
		}
		return false;
	}

	public List<T> getList() {
		// Returns the live list, so changes through it affect check directly.
		return items;
	}
	
	public void setList(List<T> items) {
		// Replaces the list as given, without copying it.
		this.items = items;
	}

}
