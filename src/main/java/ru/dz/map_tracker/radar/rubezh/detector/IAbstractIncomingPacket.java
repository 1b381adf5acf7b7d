/*
 * Maps a parsed frame to a typed reply that is later applied to a detector; traps are checked
 * first, then empty bodies, then the id.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

import java.net.ProtocolException;

public interface IAbstractIncomingPacket extends ProtocolDefs {

	void apply(RubezhDetector iam);

	static IAbstractIncomingPacket decode(IncomingBinaryPacket p) throws ProtocolException
	{
		if( p.isTrap() ) {
			if( p.id == 145 )
				return new TrapSignals(p);
			throw new ProtocolException("Unknown pkt id "+p.id);
		}

		// Any empty non-trap frame becomes EmptyResponce whatever its id, e.g. id 130 with len 0.
		if( p.len == 0 )
			return new EmptyResponce(p);

		IAbstractIncomingPacket packet;
		
		switch(p.id) {
			case 130:
				packet = new ParamReadResponce(p);
				break;

			case 129:
				packet = new RangesReadResponce(p);
				break;

			default:
				throw new ProtocolException("Unknown pkt id "+p.id);
		}
		
		return packet;
	}
	
}
