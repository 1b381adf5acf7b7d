/*
 * Drives the TCP link to a Globus radar. Incoming bytes are split into zero-terminated messages,
 * parsed and acted on. The send methods build zero-terminated commands and log each control change
 * with its old and new value. On connect it logs in and, if enabled, starts a ping timer; on
 * disconnect it stops the timer and empties the radar state's sectors and directions. Stopping
 * sends a disconnect message first, and reconnect behaviour is read from the radar's reconnection
 * settings.
 */
package ru.dz.map_tracker.radar.globus;

import com.codahale.metrics.Timer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLStreamException;

import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.net.tcp.TcpConnectProtocolDriver;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class GlobusRadarProtocol extends TcpConnectProtocolDriver {

	private static final Logger log = Logger.getLogger(GlobusRadarProtocol.class.getName());

	private final GlobusRadar iam;
	/**
	 * Times each incoming message's processing, registered as processIncoming against this radar.
	 */
	private final Timer processMessage;
	/**
	 * Ping period in milliseconds as passed to startTimer: a ping every 2 seconds when pinging is
	 * on.
	 */
	private static final int PING_INTERVAL = 2000;

	public GlobusRadarProtocol(GlobusRadar iam) throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError {
		super(iam);
		this.iam = iam;

		processMessage = addMetricTimer("processIncoming",iam);
	}

	@Override
	public void stopDriver() {
		// The ping timer is stopped first so no more pings are sent while shutting down.
		stopTimer();
		try {
            sendDisconnect();
            // Waits so the disconnect message can go out before the base driver stops and closes
            // the connection; send errors here are ignored, as the driver is stopping anyway.
            Main.sleep(1500);
		} catch (UnsupportedEncodingException | XMLStreamException
				| FactoryConfigurationError e) {
		}                                                                  
		super.stopDriver();
	}

	@Override
    public String getDeviceName()
	{
		return UiHelpers.getInstanceTypeNameOrClassName(iam.getClass()) + " " + iam.getName();
	}

	@Override
	public void startDriver() {
		super.startDriver();
	}

	@Override
	protected void disconnect() {
		super.disconnect();
	}

	@Override
	public void decode(InputStream is) throws IOException 
	{
		StringBuilder sb = new StringBuilder(10*1024);
		
		// Reads one byte at a time and returns after the first complete message, so each call
		// handles one message. If the driver stops mid-message, the partial text is dropped.
		while(isRunning()) 
		{
			int c = is.read();
			// End of stream reaches the caller as an IOException.
			if( c < 0 )
				throw new IOException("socket read error");
			
			// Messages are terminated by a zero byte
			if( c == 0 )
			{
				String msg = sb.toString();

				// Traffic is counted as twice the character count.
				statsMarkIncoming(sb.length() *2 );
				log.finer("Globus "+iam.getAddress().getHostAddress()+" got packet '" + msg + "'");

				// Processing runs inside the timer context, so the time is recorded even when
				// processIncoming returns early.
				try(Timer.Context ctx = processMessage.time()) {
                    processIncoming(msg);
                }
                return;
			}
			
			// Each byte becomes one char, so bytes above 127 map to code points U+0080 to U+00FF
			// and are not decoded as UTF-8.
			sb.append((char)c);
		}

	}

	private void processIncoming(String msg)
	{
		try {
			AbstractDomParser data = AbstractDomParser.parse(iam, msg);
			// A null parse result is ignored and does not touch the radar.
			if( data == null )
				return;
			
			iam.touch();

			Class<? extends AbstractDomParser> dc = data.getClass();
			// The class is compared exactly, so subclasses of these parsers are not matched.
			if( dc == AuthFailDomParser.class )
			{
				ErrorLogDialog.addError(
						String.format("Globus radar "+iam.getAddress().getHostAddress() + " login error %s:%s", iam.getAddress(), iam.getPort())
					);
				// This stop sends a disconnect before closing. The Disconnect case below calls the
				// base stopDriver instead and sends nothing back.
				stopDriver();

			} else if ( dc == Disconnect.class ) {
				super.stopDriver();
			}

		} catch (Throwable e) {
			statsMarkIncomingLost();
			ErrorLogDialog.addException("Globus radar "+iam.getAddress().getHostAddress() + " error process incoming:", e);
		}
	}
	
	@Override
	protected void onConnected() {
		super.onConnected();
		// The running check avoids sending a login if the driver is no longer running; login
		// errors are logged, not thrown.
		if(isRunning()) {
			ErrorLogDialog.logException( () -> sendLogin(iam.getLogin(), iam.getPasswd()) );

			if (iam.isSendPing())
				startTimer(PING_INTERVAL);
		}
	}

	@Override
	protected void onDisconnected() {
		super.onDisconnected();
		stopTimer();
		// Fresh empty lists replace the old ones so the map stops showing sectors and beams from
		// the lost connection.
		iam.getState().setSectors(new ArrayList<>() );
		iam.getState().setDirections(new ArrayList<>() );
    }

	@Override
    protected void onTimer()
    {
        ErrorLogDialog.logException( () -> sendPing() );
    }


    private void sendLogin(String userName, String passwd) throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError
    {
        byte[] b = new LoginXmlMessage(userName, passwd).asBytes();
        // Bypass send() logging so the password does not reach the log
        log.finer("Globus "+iam.getAddress().getHostAddress()+" send login");
        super.send(b);
    }

    private void sendSector() throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError
    {
        byte[] b = new SectorXmlMessage().asBytes();
        send(b);
    }

    private void sendFrequency(double freq) throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError
    {
        send(new FrequencyXmlMessage(freq).asBytes());
    }

	/**
	 * Send power command to radar
	 *
	 * @param power value from 0 to 1
	 * @throws UnsupportedEncodingException
	 * @throws XMLStreamException
	 * @throws FactoryConfigurationError
	 */
	void sendPower(double power) throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError
	{
		// The state keeps power as 0 to 1 but the message carries a percentage: 0.75 is sent as
		// 75.
		send(new PowerXmlMessage(power * 100).asBytes());

        // The old value comes from the state, which this method does not update.
        addLogForChangeControl( UiHelpers.getFullNameDevice(iam), "Мощность", iam.getState().getPower(), power );
    }

	/**
	 * Send target detector threshold to radar
	 *
	 * @throws UnsupportedEncodingException
	 * @throws XMLStreamException
	 * @throws FactoryConfigurationError
	 */
	void sendThreshold(double threshold) throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError
	{
		send(new ThresholdXmlMessage(threshold).asBytes());

        addLogForChangeControl( UiHelpers.getFullNameDevice(iam), "Порог детектора целей",
                iam.getState().getThreshold(),
                threshold
            );
    }

	/**
	 * Set requested radar mode
	 *
	 * @param mode
	 * @throws UnsupportedEncodingException
	 * @throws XMLStreamException
	 * @throws FactoryConfigurationError
	 */
	public void sendMode(int mode) throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError 
	{
		send(new ModeXmlMessage(mode).asBytes());
        addLogForChangeControl( UiHelpers.getFullNameDevice(iam), "Дальность",
                GlobusRadarMode.getByCode( iam.getState().getMode() ),
                GlobusRadarMode.getByCode(mode)
            );
	}

    /**
     * Built by hand rather than with a message class; the trailing zero byte ends the message,
     * matching how decode splits incoming ones.
     */
    private static String fmtPhasesShift = "<phases_shift>"
        + "<transmit>%d</transmit>"
        + "<receive>%d</receive>"
        + "</phases_shift>\0";
	void sendPhasesShift(int tx, int rx) throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError {

		// getBytes uses the platform default charset.
		send( String.format(fmtPhasesShift, tx, rx).getBytes() );

        addLogForChangeControl( UiHelpers.getFullNameDevice(iam), "Угол места",
            "передача: " + iam.getState().getTransmitPhase() + ", приём: " + iam.getState().getReceivePhase(),
            "передача: " + tx + ", приём: " + rx 
            );
    }

	void sendKey(int key) throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError 
	{
		send( String.format("<key>%d</key>\0", key).getBytes() );
        addLogForChangeControl( UiHelpers.getFullNameDevice(iam), "Задержка ключа", iam.getState().getKey(), key );

    }

	void sendFollow(Azimuth a) throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError
	{
		// The azimuth is sent in clockwise radians, in Double.toString form.
		send( String.format("<follow_sector>%s</follow_sector>\0", a.toRadiansCw()).getBytes());
    }

	/**
	 * For example, id 1A is sent as 26; an id that is not valid hex throws NumberFormatException
	 * to the caller.
	 */
	void sendFollow(TargetId targetId) throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError 
	{
		// The id is kept as hex text; the radar gets back the decimal number it sent.
		send( String.format("<follow_id>%d</follow_id>\0", Integer.parseInt(targetId.getId(), 16)).getBytes());
    }

	void sendStopFollow() throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError {
		send("<stop_follow/>\0".getBytes());
	}

	void sendStart() throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError {
		send("<start/>\0".getBytes());
	}

	void sendStop() throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError {
		send("<stop/>\0".getBytes());
	}

	void sendReset() throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError {
		send("<reset/>\0".getBytes());
	}

	void sendDisconnect() throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError {
		send("<disconnect/>\0".getBytes());
	}

    void sendPing() throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError {
        send("<ping/>\0".getBytes());
    }

	  @Override
	    public void send(byte[] ba)
	    {
			// The logged string is only built when FINER logging is enabled.
			if(log.isLoggable(Level.FINER))
				log.finer("Globus "+iam.getAddress().getHostAddress()+" send '" + new String(ba) + "'");

			super.send(ba);
	    }

	  @Override
	protected void onFailedToReconnect() {
		// Once the retries are used up, the radar is marked inactive and the driver stopped, which
		// also tries to send a disconnect.
		iam.setActive(false);
		stopDriver();
	}

	@Override
	protected int getReconnectionRetryDelaySeconds() {
		return iam.getReconnectionSettings().getRetryDelaySeconds();
	}

	@Override
	protected int getReconnectionRetryAmount() {
		return iam.getReconnectionSettings().getRetryAmount();
	}

	@Override
	protected boolean isReconnectOnIncomingMessageTimeout() {
		// A timeout of zero turns off reconnecting on silence; any other value turns it on.
		if (iam.getReconnectionSettings().getIncomingMessageTimeoutSeconds() != 0)
			return true;
		return false;
	}

	@Override
	protected int getIncomingMessageTimeoutSeconds() {
		return iam.getReconnectionSettings().getIncomingMessageTimeoutSeconds();
	}


}
