/*
 * Lets a request supply only its id and body; OugoingBinaryPacket adds the framing anew on each
 * encode call.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

public interface IAbstractOutgoingPacket extends ProtocolDefs {

	int getId();
	byte[] getData();

	default OugoingBinaryPacket encodeContents() {
		return new OugoingBinaryPacket(getData(),getId());
	}

	default byte[] encodePacket() {
		return encodeContents().encodePacket();
	}

}
