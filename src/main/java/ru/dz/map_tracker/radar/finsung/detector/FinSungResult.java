/*
 * Parses a detector text reply of the form "RESULT:<status>[;Info:<text>]" into a success flag and
 * optional info text, and logs the failure when applied.
 */
package ru.dz.map_tracker.radar.finsung.detector;

import java.nio.charset.Charset;

import ru.dz.map_tracker.net.RadarProtocolException;

public class FinSungResult implements IFinSungDetectorPacket {

    int     packetType;
    private String info; // text after ';', without the "Info:" prefix
    private boolean result;

    public FinSungResult(FinsungDetectorGenericPacket p) throws RadarProtocolException
    {
        decodeTextResponce( p.getData() );
    }

    private void decodeTextResponce( byte[] data ) throws RadarProtocolException
    {
        String datas = new String( data, Charset.forName("UTF-8") );
        int semi = datas.indexOf(';');
        String responce;

        // Without a semicolon, the whole text is the response and info stays null.
        if( semi < 0 ) {
            info = null;
            responce = datas;
        } else {
            info = datas.substring(semi+1);
            // The "Info:" prefix is stripped only when present; any other trailing text is kept as
            // info unchanged.
            if( info.startsWith("Info:") )
                info = info.substring(5);
            responce = datas.substring(0, semi);
        }

        // For example, "OK;x" throws, while "RESULT:FAILED" parses with result false.
        if( !responce.startsWith("RESULT:") )
            throw new RadarProtocolException("No RESULT: prefix in "+datas);

        // The whole response must equal RESULT:SUCCESSED, ignoring case, so
        // "RESULT:SUCCESSED;Info:ok" gives true and info "ok".
        result = "RESULT:SUCCESSED".equalsIgnoreCase(responce);
    }

    @Override
    public void apply(FinsungDetector iam) {
        // Successful replies are not logged; failures are logged with the packet type and the info
        // text, which may be null.
        if( !result )
            iam.logEvent( String.format( "Ошибка запроса %d, %s", packetType, info ) );

    }

    public boolean isSuccess()
    {
        return result;
    }

    public int getPacketType() {
        return packetType;
    }

    public String getInfo() {
        return info;
    }
}
