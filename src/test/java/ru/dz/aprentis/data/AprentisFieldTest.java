package ru.dz.aprentis.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import ru.dz.aprentis.data.ref.AprentisRecordReference;
import ru.dz.aprentis.data.system.AprentisFieldType;

/**
 * The editors and the record builder go by the value type read from the server's JSON; a
 * reference field shows its label.
 */
class AprentisFieldTest
{
	@Test
	void valuesAreTypedFromJson()
	{
		AprentisRecord r = new AprentisRecord(new AprentisRecordReference("c1a1t1o1"), new JSONObject(
				"{\"key\":\"c1a1t1o1\",\"fields\":{\"custom_Range\":1500,\"custom_Active\":true,\"custom_Name\":\"Мачта\","
				+ "\"custom_Owner\":{\"label\":\"Иванов\",\"key\":\"c1a1t2o7\"}}}"));

		assertEquals(AprentisFieldType.eDouble, r.getField("Range").getValue().getAprentisType());
		assertTrue(r.getField("custom_Active").asBoolean(false));
		assertEquals(AprentisFieldType.eString, r.getField("name").getValue().getAprentisType());
		AprentisField owner = r.getField("Owner");
		assertEquals("Иванов", owner.getLabel());
		assertEquals("c1a1t2o7", owner.getStringValue());
		assertTrue(owner.getValue() instanceof AprentisRecordReference);
	}
}
