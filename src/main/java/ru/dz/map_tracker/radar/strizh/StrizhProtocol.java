/*
 * Drives a TCP link to a Strizh device, exchanging TraceRemoteMessage protobuf frames that each
 * carry a 4-byte little-endian length prefix. On connect it asks for a fast check, the version and
 * the jammer list, and enables the scanner. A 10-second timer then repeats the fast check and
 * jammer query while the driver runs. Each incoming frame goes through decode and processMessage,
 * which apply every sub-message present to the shared StrizhState of the owning device and then
 * reload it. The scanner enable actually sent combines two flags, the user setting and a pause
 * flag.
 */
package ru.dz.map_tracker.radar.strizh;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Timer;

import ru.dz.c.BitOps;
import ru.dz.map_tracker.api.pojo.StrizhSignalParameters;
import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.net.tcp.TcpConnectProtocolDriver;
import ru.dz.map_tracker.protobuf.AlarmEvent;
import ru.dz.map_tracker.protobuf.FastCheckAnswer;
import ru.dz.map_tracker.protobuf.GetJammersAnswer;
import ru.dz.map_tracker.protobuf.GetTraceVersionAnswer;
import ru.dz.map_tracker.protobuf.JammersCommandAnswer;
import ru.dz.map_tracker.protobuf.JammersCommandRequest;
import ru.dz.map_tracker.protobuf.ScannerCommandAnswer;
import ru.dz.map_tracker.protobuf.ScannerCommandRequest;
import ru.dz.map_tracker.protobuf.SetJammersGainAnswer;
import ru.dz.map_tracker.protobuf.SetJammersGainRequest;
import ru.dz.map_tracker.protobuf.SystemCheckAnswer;
import ru.dz.map_tracker.protobuf.TraceRemoteMessage;
import ru.dz.map_tracker.ui.UiHelpers;

import static ru.dz.map_tracker.protobuf.TraceRemoteMessage.MessageType.*;

public class StrizhProtocol extends TcpConnectProtocolDriver
{
	private static final Logger log = Logger.getLogger(StrizhProtocol.class.getName());

	/**
	 * Owning device; its state receives decoded answers and its reconnection settings drive the
	 * overrides at the end.
	 */
	private final Strizh iam;
	/**
	 * Periodic poll, started in onConnected and stopped in onDisconnected so it does not fire
	 * while there is no link.
	 */
	private final Timer timer;
	/**
	 * Distinguishes several drivers: it is appended to getName and included in version and error
	 * log entries.
	 */
	private final int nInstance;

	public StrizhProtocol(Strizh iam, IProtocolOwner parameters, int nInstance)
	{
		super(parameters);
		this.iam = iam;
		// Swing timers fire on the event dispatch thread, so onOwnTimer runs there every 10000 ms.
		this.timer = new Timer(10000, a -> onOwnTimer());
		this.nInstance = nInstance;
	}

	@Override
	public String getName()
	{
		return "StrizhProtocol" + nInstance;
	}

	@Override
	public String getDeviceName()
	{
		return UiHelpers.getInstanceTypeNameOrClassName( iam.getClass() ) + " " + iam.getName();
	}

	@Override
	protected void onConnected()
	{
		// All initial requests are sent before the timer starts and before super.onConnected runs.
		startFastCheck();
		requestVersion();
		setScannerEnabled(true);
		requestJammersInfo();
		timer.start();
		super.onConnected();
	}

	@Override
	protected void onDisconnected()
	{
		timer.stop();
		super.onDisconnected();
	}

	private void onOwnTimer()
	{
		// The timer may still fire after the link drops, so polls are sent only while isRunning
		// holds.
		if(isRunning() )
		{
			startFastCheck();
			requestJammersInfo();
		}
	}

	private void send(TraceRemoteMessage message)
	{
		if( log.isLoggable(Level.FINEST) )
			log.finest(getName() + " Strizh send packet " + message );

		byte[] body = message.toByteArray();
		// Frame: 4-byte little-endian length followed by the protobuf body
		ByteBuffer buffer = ByteBuffer.allocate( 4 + body.length );
		// Worked example: a 10-byte body gives a 14-byte buffer beginning 0A 00 00 00, then the
		// body.
		buffer.order(ByteOrder.LITTLE_ENDIAN );
		buffer.putInt(body.length);
		buffer.put(body);
		send(buffer.array());
	}

	/**
	 * Builds a message with only its type set and no payload, used for the plain queries below and
	 * for PING/PONG.
	 */
	public void sendSimpleReq(TraceRemoteMessage.MessageType type)
	{
		TraceRemoteMessage msg = TraceRemoteMessage.newBuilder()
				.setMessageType(type).build();

		send(msg);
	}

	private void setModeJam(boolean on)
	{
		JammersCommandRequest req = JammersCommandRequest.newBuilder()
				.setJammersEnable( on )
				.build();

		TraceRemoteMessage msg = TraceRemoteMessage.newBuilder()
				.setMessageType(JAMMERS_COMMAND_REQUEST)
				.setJammersCommandRequest( req )
				.build();

		send(msg);
	}

	/**
	 * When switching on, the request lists only jammers marked enabled; if none are, a plain
	 * disable is sent instead. Switching off always sends a disable with no jammer list.
	 */
	public void setModeJamSelected(boolean on)
	{
		JammersCommandRequest.Builder req = JammersCommandRequest.newBuilder()
				.setJammersEnable( on );

		if( on )
		{
			// One-element arrays let the lambda below update the flag and counter, since captured
			// locals must be effectively final.
			boolean[] any = new boolean[1];
			int[] jid = new int[1];
			getStrizhState().getJammers().forEach( j -> {
				if (j.isEnabled())
				{
					any[0] = true;

					JammersCommandRequest.Jammer jammer = JammersCommandRequest.Jammer.newBuilder()
							.setChannel(j.id.channel)
							.setIp(j.id.ip)
							.build();

					// The index starts at 0 and rises by one per enabled jammer, so each insert
					// lands at the end and keeps iteration order.
					req.addJammers(jid[0]++, jammer);
				}
			});

			if ( !any[0] )
			{
				setModeJam(false);
				return;
			}

			JammersCommandRequest cmd = req.build();

			TraceRemoteMessage msg = TraceRemoteMessage.newBuilder()
					.setMessageType(JAMMERS_COMMAND_REQUEST)
					.setJammersCommandRequest(cmd)
					.build();

			send(msg);
		}
		else
		{
			setModeJam(false);
		}
	}


	/**
	 * The scanner is enabled only when on is true and pause is false; for example on=true,
	 * pause=true sends false, and clearing pause later sends true again.
	 */
	private boolean pause = false;
	private boolean on = false;

	public void setScannerEnabled( boolean en )
	{
		// Each setter resends the combined value even if it did not change.
		on = en;
		executeScannerEnabled();
	}

	public void pauseDetection(boolean paused)
	{
		pause = paused;
		executeScannerEnabled();
	}

	private void executeScannerEnabled()
	{
		boolean en = on && ! pause;

		ScannerCommandRequest req = ScannerCommandRequest.newBuilder()
				.setScannerEnable( en )
				.build();

		TraceRemoteMessage msg = TraceRemoteMessage.newBuilder()
				.setMessageType(SCANNER_COMMAND_REQUEST)
				.setScannerCommandRequest(req)
				.build();

		send(msg);
	}


	/**
	 * Sends new gains only for jammers whose newGain differs from cur_gain. With no differences,
	 * an empty request and an empty log entry are still sent. cur_gain is not changed here; it is
	 * updated when the SetJammersGainAnswer arrives, and the jammer list is re-requested at the
	 * end.
	 */
	public void setGains()
	{
		SetJammersGainRequest.Builder b = SetJammersGainRequest.newBuilder();

		StringBuilder newValue = new StringBuilder();
		StringBuilder oldValue = new StringBuilder();

		for( StrizhJammerState j : getStrizhState().getJammers() )
		{
			if( j.newGain != j.cur_gain)
			{
				SetJammersGainRequest.JammerGainReqVal v = SetJammersGainRequest.JammerGainReqVal.newBuilder()
						.setChannel(j.id.channel)
						.setIp(j.id.ip)
						.setNewGain(j.newGain)
						.build();

				b.addJammers(v);

				// Each changed jammer adds "channel-ip (gain), " to both texts, one with the new
				// gain and one with the current gain, for the change-control log.
				newValue.append(j.id.channel).append("-").append(j.id.ip).append(" (").append(j.newGain).append("), ");
				oldValue.append(j.id.channel).append("-").append(j.id.ip).append(" (").append(j.cur_gain).append("), ");
			}
		}

		SetJammersGainRequest greq = b.build();
		TraceRemoteMessage msg = TraceRemoteMessage.newBuilder()
				.setMessageType(SET_JAMMERS_GAIN_REQUEST)
				.setSetJammersGainRequest(greq)
				.build();

		send(msg);
		addLogForChangeControl(UiHelpers.getFullNameDevice(iam), "Обновить каналы подавителя", oldValue.toString(), newValue.toString() );

		requestJammersInfo();
	}


	public void startSystemCheck()
	{
		sendSimpleReq(SYSTEM_CHECK_REQUEST);
	}

	public void startFastCheck()
	{
		sendSimpleReq(FAST_CHECK_REQUEST);
	}

	public void requestGpsData()
	{
		sendSimpleReq(GET_GPS_DATA_REQUEST);
	}

	public void requestVersion()
	{
		sendSimpleReq(GET_TRACE_EXE_VERSION_REQUEST);
	}

	public void requestJammersInfo()
	{
		sendSimpleReq(GET_JAMMERS_REQUEST);
	}

	public void ping()
	{
		sendSimpleReq(PING);
	}

	public void pong()
	{
		sendSimpleReq(PONG);
	}


	@Override
	public void decode(InputStream is) throws IOException
	{
		// The fixed 4096-byte buffer bounds the largest accepted body; it is reused for the length
		// prefix and then for the body.
		byte[] buf = new byte[4096];
		int len;

		// readNBytes waits for all 4 bytes however TCP splits them; fewer means the stream ended
		// and triggers a reconnect.
		len = is.readNBytes( buf, 0, 4 );
		if( len != 4 ) { requestReconnect("unable to read from input stream"); return; }
		int plen = BitOps.READ_LE_UINT32( buf, 0 );
		// A length above 4096 bytes, or one read back as negative, cannot fit the buffer, so the
		// link is reset rather than reading a partial frame.
		if( plen < 0 || plen > buf.length ) { requestReconnect("incorrect length of received data"); return; }

		// The body is read whole too; a shorter one means the stream ended mid-frame.
		int blen = is.readNBytes( buf, 0, plen );
		if( blen != plen ) { requestReconnect("incorrect length of received data"); return; }

		// Trimming to the body length keeps stale buffer bytes out of parseFrom.
		buf = Arrays.copyOf( buf, plen );

		if( log.isLoggable(Level.FINER) )
			log.finer(getName() + " got pkt size " + plen );

		TraceRemoteMessage in;

		try {
			// Bytes are counted before parsing, so a frame that fails to parse is counted both as
			// incoming and as lost.
			statsMarkIncoming(buf.length);
			in = TraceRemoteMessage.parseFrom(buf);
		}
		catch( InvalidProtocolBufferException e)
		{
			statsMarkIncomingLost();
			log.log(Level.SEVERE, getName() + " TraceRemoteMessage.parseFrom exception ", e );
			getOwner().logEvent( getName() + " TraceRemoteMessage.parseFrom исключение " + e.getLocalizedMessage() );
			return;
		}

		// Each decode call handles exactly one frame, then has the device reload its displayed
		// state.
		processMessage(in);
		getStrizh().reload();
	}

	/**
	 * Every message marks the device as alive. PING is answered and ends processing; otherwise
	 * each sub-message that is present is applied in turn, so one message can update several parts
	 * of the state.
	 */
	private void processMessage(TraceRemoteMessage in)
	{
		TraceRemoteMessage.MessageType type = in.getMessageType();

		log.finer(getName() + " incoming msg type " + type );
		getStrizh().touch();

		if( type == TraceRemoteMessage.MessageType.PING )
		{
			// Answer the device's ping with a pong
			getStrizhState().triggerModified();
			pong();
			return;
		}

		if( in.hasAlarmEvent() )
		{
			AlarmEvent as = in.getAlarmEvent();
			log.fine(getName() + " alarm " + as);
			getStrizh().logEvent("Срабатывание " + as );
			if( as.hasSignalParams() )
			{
				StrizhSignalParameters ssp = new StrizhSignalParameters(as.getSignalParams());
				getStrizh().logEvent("Обнаружена цель: " + ssp.toLogEventString());
				getStrizhState().processSignal( ssp );
			}
		}

		if( in.hasFastCheckAnswer() )
		{
			FastCheckAnswer fss = in.getFastCheckAnswer();
			getStrizhState().updateSystemState(fss.getIsScannerActivate(), fss.getIsJammerActivate());
		}

		if( in.hasSystemCheckAnswer() )
		{
			SystemCheckAnswer systemCheck = in.getSystemCheckAnswer();

			boolean scannerActive = systemCheck.getIsScannerActivate();
			boolean jammerActive = systemCheck.getIsJammerActivate();

			int code = systemCheck.getWarningCode();
			// Warning code 0 means no warning; any other code is logged and stored as the device
			// error message.
			if( code != 0 )
			{
				String ext = systemCheck.getWarningCodeExt();
				String em = String.format( getName() + " warning %d '%s'", code, ext );
				log.warning(em);
				getStrizhState().setErrorMessage(em);
				getStrizh().logEvent(String.format( "Ошибка системы: %d '%s' устройство %d", code, ext , nInstance ) );
			}

			getStrizhState().updateSystemState(scannerActive,jammerActive);
		}

		if( in.hasJammersCommandAnswer() )
		{
			JammersCommandAnswer ja = in.getJammersCommandAnswer();
			getStrizhState().setJammerActive(ja.getIsJammersEnabled());

			String err = ja.getErrorDescription();
			// Protobuf string getters return an empty string when unset, so a blank description
			// means the command succeeded.
			if( ! err.isBlank() )
			{
				log.severe(String.format( getName() + " jammers error '%s'", err ) );
				getStrizhState().setErrorMessage(String.format( getName() + " jammers error '%s'\n", err ));
				getStrizh().logEvent("Ошибка включения подавления: " + err + " на устройстве " + nInstance );
			}
		}

		if( in.hasScannerCommandAnswer() )
		{
			ScannerCommandAnswer sa = in.getScannerCommandAnswer();
			getStrizhState().setScannerActive(sa.getIsScannerEnabled());

			String err = sa.getErrorDescription();
			if( ! err.isBlank() )
			{
				log.severe(String.format( getName() + " scanner error '%s'", err ) );
				getStrizhState().setErrorMessage(String.format( getName() + " scanner error '%s'\n", err ) );
				getStrizh().logEvent("Ошибка включения сканирования: " + err + " на устройстве " + nInstance );
			}
		}


		if( in.hasGetTraceVersionAnswer() )
		{
			GetTraceVersionAnswer v = in.getGetTraceVersionAnswer();
			// Version text is major.protocolMajor.minor-build, e.g. 2, 1, 5, 100 gives
			// "2.1.5-100".
			String vs = String.format("%d.%d.%d-%d",
									  v.getMajor(),
									  v.getPotocolMajor(),
									  v.getMinor(),
									  v.getBuild());
			getStrizhState().setVersion(nInstance, vs);

			getStrizh().logEvent("Версия устройства " + nInstance + " = " + vs );

		}

		if( in.hasGetJammersAnswer() )
		{
			GetJammersAnswer jammers = in.getGetJammersAnswer();
			for( GetJammersAnswer.JammerDescription jammer : jammers.getJammersList() )
			{
				// Each reported jammer is passed on as a fresh StrizhJammerState for
				// updateJammerState to apply.
				getStrizhState().updateJammerState( new StrizhJammerState(jammer) );
			}
		}

		if( in.hasSetJammersGainAnswer() )
		{
			SetJammersGainAnswer gaina = in.getSetJammersGainAnswer();
			for( SetJammersGainAnswer.JammerGainAnswVal jammer : gaina.getJammersList())
			{
				int ch = jammer.getChannel();
				String ip = jammer.getIp();
				int ngain = jammer.getNewGain();
				String err = jammer.getErrorDescription();

				// A jammer whose gain change failed is logged and skipped; the remaining entries
				// are still applied.
				if( err != null && ! err.isBlank() )
				{
					getOwner().logEvent("Ошибка установки усиления: " + err + ", канал " + ch + "+ ip " + ip );
					log.severe(String.format( "Strizh set gain error '%s', ch %d ip %s", err, ch, ip));
					continue;
				}

				StrizhJammerState js = getStrizhState().findJammerState(ip,ch);
				// An unknown ip/channel pair stops processing of all remaining gain entries in
				// this message.
				if( js == null )
				{
					log.severe("no jammer for " + StrizhState.getId() );
					getOwner().logEvent("Ошибка установки усиления: нет канала " + ch + "+ ip " + ip );
					return;
				}

				// Recording the applied gain makes cur_gain equal newGain, so the next setGains
				// call no longer includes this jammer.
				js.cur_gain = ngain;

				getStrizh().reload();
			}
		}

	}

	private Strizh getStrizh()
	{
		return iam;
	}
	private StrizhState getStrizhState() { return getStrizh().getState(); }

	@Override
	protected int getReconnectionRetryDelaySeconds()
	{
		return iam.getReconnectionSettings().getRetryDelaySeconds();
	}

	@Override
	protected int getReconnectionRetryAmount()
	{
		return iam.getReconnectionSettings().getRetryAmount();
	}

	/**
	 * Once reconnection retries are used up, the device itself is asked to stop.
	 */
	@Override
	protected void onFailedToReconnect()
	{
		iam.getController().requestDeviceStop();
	}

	@Override
	protected boolean isReconnectOnIncomingMessageTimeout()
	{
		// A timeout of 0 turns off reconnection on silence; any other value turns it on and is
		// also the value returned below.
		if( iam.getReconnectionSettings().getIncomingMessageTimeoutSeconds() != 0 )
		{
			return true;
		}

		return false;
	}

	@Override
	protected int getIncomingMessageTimeoutSeconds()
	{
		return iam.getReconnectionSettings().getIncomingMessageTimeoutSeconds();
	}

}
