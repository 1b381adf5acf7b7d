/*
 * Checks that field names compare and hash without regard to case or a leading custom_ prefix, so
 * a HashMap finds one entry under any such spelling.
 */
package ru.dz.aprentis.data;

import java.util.HashMap;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class AprentisFieldNameTest
{

	@Test
	void testEquals()
	{
		AprentisFieldName aa = new AprentisFieldName("aa");
		AprentisFieldName ab = new AprentisFieldName("ab");
		AprentisFieldName c_aa = new AprentisFieldName("custom_aa");
		AprentisFieldName c_ab = new AprentisFieldName("custom_ab");
		AprentisFieldName c_Ab = new AprentisFieldName("custom_Ab");
		// Every name here ends up with the same lowercase key as its custom_ form: "Aa" becomes
		// custom_aa and "custom_Ab" becomes custom_ab.
		AprentisFieldName Aa = new AprentisFieldName("Aa");
		
		Assertions.assertEquals(aa, Aa);
		Assertions.assertEquals(ab, c_ab);
		Assertions.assertEquals(ab, c_Ab);
		Assertions.assertEquals(c_ab, c_Ab);

		Assertions.assertNotEquals(aa, ab);
		Assertions.assertNotEquals(Aa, ab);
		// custom_aa and custom_ab still differ after lowercasing.
		Assertions.assertNotEquals(Aa, c_Ab);

		Assertions.assertEquals(aa.hashCode(), Aa.hashCode());
		Assertions.assertEquals(ab.hashCode(), c_ab.hashCode());
		Assertions.assertEquals(ab.hashCode(), c_Ab.hashCode());
		Assertions.assertEquals(c_ab.hashCode(), c_Ab.hashCode());
		
		HashMap<AprentisFieldName, Integer> map = new HashMap<AprentisFieldName, Integer>();
		
		map.put(aa, 1);
		Assertions.assertEquals(map.get(Aa), 1);
		Assertions.assertEquals(map.get(c_aa), 1);
		
		// A second key does not replace the first, because ab neither hashes nor compares equal to
		// aa.
		map.put(ab, 2);
		Assertions.assertEquals(map.get(Aa), 1);
		Assertions.assertEquals(map.get(c_aa), 1);
		Assertions.assertEquals(map.get(ab), 2);
		Assertions.assertEquals(map.get(c_ab), 2);
		Assertions.assertEquals(map.get(c_Ab), 2);

	}

}
