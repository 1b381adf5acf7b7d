package ru.cyvonor.rdmp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.google.protobuf.ByteString;

/**
 * The military object's descriptor is built on those of GeoData.proto and UavIdentity.proto;
 * an object with its id and contour must parse back equal.
 */
class RdmpMilitaryObjectTest
{
	@Test
	void objectWithContourParsesBackEqual() throws Exception
	{
		RdmpMilitaryObject.MilitaryObject obj = RdmpMilitaryObject.MilitaryObject.newBuilder()
				.setId(RdmpUavIdentity.Uuid.newBuilder().setValue(ByteString.copyFrom(new byte[16])))
				.setFormat(RdmpMilitaryObject.MilitaryObject.Format.Areal)
				.addContour(RdmpGeoData.Point.newBuilder().setLatitude(55.0).setLongitude(37.0))
				.addContour(RdmpGeoData.Point.newBuilder().setLatitude(55.1).setLongitude(37.1))
				.build();

		assertEquals(obj, RdmpMilitaryObject.MilitaryObject.parseFrom(obj.toByteArray()));
	}
}
