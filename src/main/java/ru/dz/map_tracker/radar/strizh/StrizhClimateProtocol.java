/*
 * Drives a line-oriented TCP link to the climate unit, with address, port and logging delegated to
 * the owning Strizh object. Outgoing commands are ASCII text ending in CR LF, and each one is
 * remembered in lastCmd so that later error reports can name it. Each decode call reads one text
 * line and routes it: ERROR and OK are handled directly, 42- or 54-character hex strings become a
 * StrizhClimateDevState, DC1_ON lines set signal bits, and other lines are split on their first
 * word. Any non-blank line resets the freshness timeout behind isOutdated.
 */
package ru.dz.map_tracker.radar.strizh;

import com.codahale.metrics.MetricRegistry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.net.tcp.TcpConnectProtocolDriver;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.util.Timeout;

public class StrizhClimateProtocol extends TcpConnectProtocolDriver {
	private static final Logger log = Logger.getLogger(StrizhClimateProtocol.class.getName());
	private static final boolean DUMP_PROTO = false;

	private final Strizh iam;
	
	public StrizhClimateProtocol(final Strizh iam) {
		// The owner adapter reads the address and port from iam on each call, so changes to the
		// Strizh settings apply at the next connect.
		super(new IProtocolOwner() {
			@Override
			public InetAddress getAddress() { return iam.getClimateAddress(); }
			@Override
			public int getPort() { return iam.getClimatePort(); }
			@Override
			public void logEvent(final String text) { iam.logEvent("(климатизатор) "+text); }
			@Override
			public MetricRegistry getMetrics() { return null; }
		});
		this.iam = iam;
	}

	// ---------------------------------------------------------------  Protocol Driver in general

	@Override
	protected void onConnected() {
		super.onConnected();
		sleep(1000);
	}

	@Override
	protected void onDisconnected() {
		super.onDisconnected();
		// Dropping the reader makes the next decode wrap the new connection's stream instead of
		// the closed one.
		reader = null;
	}

	public boolean isOutdated() {
		return to.isTimedOut();
	}

	public long getLastUpdateTime() {
		return to.getElapsedTime();
	}

	/**
	 * Reset by decode for every non-blank line, so isOutdated turns true only after a silence
	 * longer than this limit.
	 */
	private final transient Timeout to = new Timeout(15);

	// ---------------------------------------------------------------  Decoder

	@Override
	protected void decode(final InputStream in) throws IOException {
        if( reader == null )
        	reader = new BufferedReader( new InputStreamReader(in, StandardCharsets.UTF_8) );

        if( reader == null )
        	throw new IOException("Can't build BufferedReader in ChatClient");

        // readLine blocks until a whole line arrives; it returns null at end of stream.
        final String line = reader.readLine();
        if( line == null ) {
        	// Похоже, это признак того, что сервер уже разорвал соединение.
        	sleep(50); // Форсируем потерю коннекта
        	disconnect();
        	return;
        }
        
        if( line.isBlank() )
        	return;
        
        if( log.isLoggable(Level.FINEST) ) log.finest(getName()+" get line "+line);

        // The reset comes after the blank-line check, so empty keep-alive lines do not count as
        // fresh data.
        to.reset();
        
        if( "ERROR".equals(line) ) {
        	log.severe("Device ERROR answer for "+lastCmd);
        	iam.logEvent("Климатизатор - ошибка команды "+lastCmd+" : "+line);
        	return;
        }
        
        if( "OK".equals(line) ) 
        	return;
        
        decodeAnswer( line.strip() );
	}
       
	private BufferedReader reader = null;
	/**
	 * Set by sendCommand and read only for logging, so it names the most recent command sent, not
	 * necessarily the one being answered.
	 */
	private String lastCmd = null; 	// Последняя командка

	private void decodeAnswer( final String line ) {

		final String contents = line.strip();
		
		// matches accepts 42 or 54 hex characters, which is 21 or 27 bytes, the two lengths
		// StrizhClimateDevState can parse.
		if( StrizhClimateDevState.matches(contents)) {
        	final StrizhClimateDevState cs = new StrizhClimateDevState( contents );
        	iam.getState().setClimateState(cs);
			return;
		}

		// For example, "DC1_ON=1 DC2_ON=1 DC3_ON=0" is routed to decodeSygnals.
		if( contents.startsWith("DC1_ON") || contents.indexOf("DC1_ON") >=0 ) {
			// SygnalsFlags
			decodeSygnals( contents );
			return;
		}

		// Обычный ответ
		final int kw = contents.indexOf(':');
		if( kw < 0 ) {
			log.severe("No ':' in device answer '"+line+"' for "+lastCmd);
			return;
		}

		// For "SENS: V42_OK=0 V42=97", words[0] is "SENS:" and wordsParm is {"V42_OK=0",
		// "V42=97"}.
		final String[] words = contents.split("\\s+");
		final String[] wordsParm = Arrays.copyOfRange(words, 1, words.length);
		// Upper-casing the keyword lets "sens:" and "SENS:" reach the same handler.
		switch(words[0].strip().toUpperCase()) {
		case "ADC2:": 	decodeAdc2(wordsParm); 	return;
		case "SENS:": 	decodeSens(wordsParm); 	return;
		}

		// Неизвестный ответ
		iam.logEvent("Unknown answer to "+lastCmd+" : "+line);
	}

/*

DC1_ON=1 DC2_ON=1 DC3_ON=0 PC1_ON=1 PC2_ON=0 AC0_ON=1
ADC2_INF=15.3А102В 125мм.рт.ст. gs=0.0 zer=0 DC=1 AC=0 KZ=0 EE=1 f=0 befCF=1
avgCf=0 A0=15.4 V0=102 P0=125 s0=0.9 s1=0.0
SENS: V42_OK=0 V42=97 PTV24[1]=0 PTV24[2]=0 Vads[1]=574 Vads[2]=574 T11[1]=31
T11[2]=31 T12[1]=31 T12[2]=31 dT1=0 T21[1]=31 T21[2]=31 T22[1]=31 T22[2]=31 dT2=0 W1=14 W2=14 ERR_LED1=0 ERR_LED2=0 SENS=d8=888 dsadr=0x2803003A0800008F gmy=29.40 sost=0
0 err_code = 0x00000000 hum = 190mSv
ERROR for GET_ADC2_INF Err:0x9
*/
	private void decodeSygnals(final String contents) {
		final String[] words = contents.split("\\s+");
		for( String w: words ) {
			final String[] nv = w.split("=");
			final String name = nv[0];
			// Any value other than "0" counts as on, so "DC3_ON=0" is false and "DC1_ON=1" or
			// "DC1_ON=2" is true.
			final boolean value = !"0".equals(nv[1]);
			System.out.println("Sygnals '"+name+"'= "+value);
			iam.getState().setBitValue(name, value);
		}
		// Fires one change notification after all bits on the line are set, rather than one per
		// bit.
		iam.getState().triggerModified();
	}

	private void decodeSens(final String[] words) {
		// Пока не знаю, что с этим делать для климата
	}

	private void decodeAdc2(final String[] words) {
		// Пока не знаю, что с этим делать для климата
	}

	// ---------------------------------------------------------------  Encoder

	private static final byte  crlf[] = new byte[]{13,10};

	private void sendCommand( final String cmd ) {
		if( log.isLoggable(Level.FINEST) ) log.finest(getName()+" send cmd "+cmd);
		lastCmd = cmd;
		send( cmd.getBytes(StandardCharsets.US_ASCII) );
		// The device treats CR LF as the end of a command, so it is sent right after the command
		// text.
		send( crlf );
	}

	private static final int boolTo10( final boolean onoff ) {
		return onoff ? 1 : 0;
	}

	public void sendRelayAC  ( final int nRelay, final boolean onoff ) {
		sendCommand("RELAY_AC"+nRelay+"="+boolTo10(onoff)); 			}

	public void sendRelay    ( final int nRelay, final boolean onoff ) {
		sendCommand("RELAY"+nRelay+"="+boolTo10(onoff)); 				}

	public void sendGetAdc2Inf (){	sendCommand("GET_ADC2_INF"); 		}

	public void sendGetSensInf (){	sendCommand("GET_SENS_INF"); 		}
	
	/**
	 * mode.code is put into the command, so wmtWork sends "SET_MODE=3".
	 */
	public void sendSetMode    ( final StrizhClimateWorkMode mode, final boolean withLog ){ 	
		sendCommand("SET_MODE="+mode.code); 		
		if( withLog )
			addLogForChangeControl(UiHelpers.getFullNameDevice(iam), "Режим", "", mode);
		}

	public void sendGetMode    (){	sendCommand("GET_MODE"); 			}
	
	public void sendGetSygn    (){	sendCommand("GET_SYGN"); 			}
	
	public void sendReset      ()
	{	
		sendCommand("RESET"); 				
		}

	public void sendReadState  ()
	{	sendCommand("READ_STATE"); 			}

		public void sendPcOnOff( final int nPc )
		{
		sendCommand("PC"+nPc+"_ON");
		addLogForChangeControl(UiHelpers.getFullNameDevice(iam), "PC"+nPc+" Вкл/выкл" );
		}

		public void sendPcReset( final int nPc )
		{
		sendCommand("PC"+nPc+"_RESET");
		addLogForChangeControl(UiHelpers.getFullNameDevice(iam), "PC"+nPc+" Сброс" );
		}

	// ---------------------------------------------------------------

	@Override
	protected int getReconnectionRetryDelaySeconds() {
		return iam.getReconnectionSettings().getRetryDelaySeconds();
	}

	@Override
	protected int getReconnectionRetryAmount() {
		return iam.getReconnectionSettings().getRetryAmount();
	}

	/**
	 * Zero seconds turns off reconnection on an incoming-message timeout; any other value turns it
	 * on.
	 */
	@Override
	protected boolean isReconnectOnIncomingMessageTimeout() {
		// Таймаут 0 означает, что переподключение по таймауту отключено
		if ( iam.getReconnectionSettings().getIncomingMessageTimeoutSeconds() != 0)
			return true;
		else
			return false;
	}

	@Override
	protected int getIncomingMessageTimeoutSeconds() {
		return iam.getReconnectionSettings().getIncomingMessageTimeoutSeconds();
	}

	@Override
	protected void onFailedToReconnect() {
		disconnect();
	}

	@Override
	public String getDeviceName() {
		return UiHelpers.getInstanceTypeNameOrClassName(iam.getClass()) + " " + iam.getName();
	}

}
