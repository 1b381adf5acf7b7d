/*
 * Tests AbstractBlackWhiteList.check with IP masks and tag rules. Rules are tried in insertion
 * order, and the first matching active rule decides. An array passes a rule if any of its elements
 * matches. When nothing matches, the type of the last active rule decides, so appending a rule can
 * flip the result for unmatched data.
 */
package ru.dz.map_tracker.util.ipfilter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.api.pojo.tag.TargetTagBlackWhiteListCrudItem;

class AbstractBlackWhiteListTest
{

	@Test
	void checkIpAddress()
	{
		AbstractBlackWhiteList<AbstractBlackWhiteListItem> bw = 
			new AbstractBlackWhiteList<AbstractBlackWhiteListItem>();

		// The test expects the IP item constructor to reject these masks with
		// IllegalArgumentException, so neither reaches the list.
		assertThrows( IllegalArgumentException.class, ()->  {
			bw.addItem( new IpAddressBlackWhiteListItem( BlackWhite.Black, "1146.38.50.2*1") );
		});
		assertThrows( IllegalArgumentException.class, ()->  {
			bw.addItem( new IpAddressBlackWhiteListItem( BlackWhite.Black, "ttt") );
		});

		bw.addItem( new IpAddressBlackWhiteListItem( BlackWhite.White, "192.168.0.1") );
		bw.addItem( new IpAddressBlackWhiteListItem( BlackWhite.White, "192.168.2.*") );
		bw.addItem( new IpAddressBlackWhiteListItem( BlackWhite.White, "*.123.*.*") );
		bw.addItem( new IpAddressBlackWhiteListItem( BlackWhite.Black, "212.12.*.*") );
		bw.addItem( new IpAddressBlackWhiteListItem( BlackWhite.Black, "*.*.*.*") );

		assertTrue( bw.check("192.168.0.1") );
		// Matches the White 192.168.2.* rule, which comes before both Black rules.
		assertTrue( bw.check("192.168.2.121") );
		assertTrue( bw.check("192.123.0.1") );

		assertFalse( bw.check("212.12.55.1") );
		assertFalse( bw.check("10.10.0.1") );
	}

	@Test
	void targetTagListTest()
	{
		AbstractBlackWhiteList<TargetTagBlackWhiteListCrudItem> bw = 
			new AbstractBlackWhiteList<TargetTagBlackWhiteListCrudItem>();
		
			// Allow critical
		TargetTagBlackWhiteListCrudItem i = new TargetTagBlackWhiteListCrudItem();
		i.setType( BlackWhite.White );
		i.setActive( true );
		i.setPattern( "critical" );
		bw.addItem( i );
		
		assertTrue( bw.check( "critical" ) );
		// No rule matches, and the only rule is White, so the fallback is false.
		assertFalse( bw.check( "ignored" ) );
		
		// The array goes through the collection overload; one matching element is enough, so {a,
		// critical} passes.
		assertFalse( bw.check( new String[] { "a", "b" } ) );
		assertTrue( bw.check( new String[] { "a", "critical" } ) );
		
		// block ignore
		TargetTagBlackWhiteListCrudItem i1 = new TargetTagBlackWhiteListCrudItem();
		i1.setType( BlackWhite.Black );
		i1.setActive( true );
		i1.setPattern( "ignored" );
		bw.addItem( i1 );
		
		// Last rule is black now, so unmatched tags pass
		assertTrue( bw.check( new String[] { "a", "b" } ) );
		assertTrue( bw.check( new String[] { "a", "critical" } ) );
		// The White rule is first in the list, so it decides before the Black one whatever the
		// element order.
		assertTrue( bw.check( new String[] { "ignored", "critical" } ) );
		assertTrue( bw.check( new String[] { "critical", "ignored" } ) );
		
	}

	@Test
	void targetTagListOrderTest()
	{
		AbstractBlackWhiteList<TargetTagBlackWhiteListCrudItem> bw = 
			new AbstractBlackWhiteList<TargetTagBlackWhiteListCrudItem>();
		
			// block ignore
		bw.addItem( new TargetTagBlackWhiteListCrudItem( BlackWhite.Black, "ignored" ) );

		// Only a Black rule exists, so unmatched critical falls back to true.
		assertTrue( bw.check( "critical" ) );
		assertFalse( bw.check( "ignored" ) );

		assertTrue( bw.check( new String[] { "a", "b" } ) );
		assertTrue( bw.check( new String[] { "a", "critical" } ) );

			// Allow critical
		bw.addItem( new TargetTagBlackWhiteListCrudItem( BlackWhite.White, "critical" ) );


		// Last rule is white now, so unmatched tags are blocked
		assertFalse( bw.check( new String[] { "a", "b" } ) );
		assertTrue( bw.check( new String[] { "a", "critical" } ) );

		// Black rule comes first, so ignored wins
		assertFalse( bw.check( new String[] { "ignored", "critical" } ) );
		assertFalse( bw.check( new String[] { "critical", "ignored" } ) );
		
	}
	

}
