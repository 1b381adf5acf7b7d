/*
 * Represents a zero-length non-trap reply; it keeps the packet id and changes no detector state.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

/**
 * Response packet without payload.
 *
 */
public class EmptyResponce implements IAbstractIncomingPacket {
	private final int id;

	public EmptyResponce( IncomingBinaryPacket p ){
		id = p.id;
	}
	
	
	@Override
	public void apply( RubezhDetector iam )
	{
		
	}
}
