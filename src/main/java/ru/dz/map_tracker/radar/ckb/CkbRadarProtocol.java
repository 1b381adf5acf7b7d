/*
 * UDP server driver for one CkbRadar. Each received datagram is decoded into a CkbProtocolRecord.
 * Data records become target updates sent into the global pipe; any other record, like a packet
 * that fails to decode, is counted as lost. The listening port is read from the radar on every
 * start, so a port changed in settings takes effect at the next start.
 */
package ru.dz.map_tracker.radar.ckb;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.net.RadarProtocolException;
import ru.dz.map_tracker.net.udp.AbstractUdpServerProtocolDriver;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class CkbRadarProtocol
    extends AbstractUdpServerProtocolDriver
{
	private static final Logger log = Logger.getLogger( CkbRadarProtocol.class.getName() );
	private final CkbRadar iam;

	public CkbRadarProtocol( CkbRadar iam )
	{
        super( iam.getPort(), iam );
        this.iam = iam;
	}

	@Override
	public void startDriver()
	{
		// -------------------------------------------------------------------
		// setup link reference values
		// -------------------------------------------------------------------

		log.fine("Start on port "+iam.getPort());
		// The port passed to the constructor may be out of date after the settings were edited, so
		// it is read again here.
		setPort( iam.getPort() );

		super.startDriver();
	}

    @Override
	public String getDeviceName()
	{
		return UiHelpers.getInstanceTypeNameOrClassName(iam.getClass())+" "+iam.getName();
	}

	// ----------------------------------------------------------------
	// reader thread core
	// ----------------------------------------------------------------

	@Override
	protected void decode( byte[] ibuf ) throws IOException
	{
		try {
			CkbProtocolRecord p = CkbProtocolRecord.decode( ibuf );
			// Runs for every record that decodes, whether or not it is a data record.
			iam.touch();

			if( log.isLoggable( Level.FINEST ) )
				log.finest( "got pkt " + p );

			if( p instanceof CkbProtocolDataRecord dp )
				GlobalState.getPipe().acceptInput( dp.toTargetUpdate( iam.getMasterId(), iam ) );
			else {
        // A non-data record is counted as lost, and its bytes are still counted as incoming by the
        // line after this branch.
        statsMarkIncomingLost();
			}

			statsMarkIncoming( ibuf.length );
		} catch( RadarProtocolException e ) {
			// A decode failure is counted as lost and added to the error log, but not counted as
			// incoming. An IOException is not caught here and goes to the caller.
			statsMarkIncomingLost();
			ErrorLogDialog.addException( e );
		}
	}
}
