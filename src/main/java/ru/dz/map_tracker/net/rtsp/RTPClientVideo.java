package ru.dz.map_tracker.net.rtsp;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Arrays;

import javax.swing.ImageIcon;

/**
 * Accepts and displays an RTP/JPEG video stream.
 */
public class RTPClientVideo extends RTPClient {

  private final VideoCameraWindow cameraWindow = new VideoCameraWindow();

    private final int lastTimeStamp = -1;

    private FragmentAssembler fa = null;

    //-------------------------
    //Constructor
    //-------------------------
    RTPClientVideo(InetAddress serverIPAddr) throws SocketException {
        super(serverIPAddr);
    }

    protected void processRTPPacket(RTPPacket rtp_packet) {

        //get the payload bitstream from the RTPpacket object
        int payload_length = rtp_packet.getpayload_length();
        byte[] payload = new byte[payload_length];
        rtp_packet.getpayload(payload);

        // обновить статистику
        cameraWindow.statDataRate = this.getStatTotalPlayTime() == 0 ? 0 :
                cameraWindow.statTotalBytes / (this.getStatTotalPlayTime() / 1000.0);
        cameraWindow.statTotalBytes += payload_length;
        cameraWindow.updateStatsLabel();

        RtpJpegHeader rjh = new RtpJpegHeader(payload);
        // todo use Logger
        System.out.println("rjh " + rjh);

        // image assembler. The first fragment will have Fragment Offset field set to 0,
        // and the subsequent fragments (in increasing address order) will have increasing offset values.
        // When frame assembled, drop previous assembler and create a new one
        if(rjh.fragmentOffset == 0) {
            // An offset-0 packet both completes the previous frame and starts the next one. A
            // frame therefore shows only when the following frame begins.
            if(fa != null) {
                // frame assembled
                processAssembled(rjh, fa.get());
            }
        }
        if(rjh.fragmentOffset == 0) {
            fa = new FragmentAssembler();
        }
        // fragments received before the first frame start are skipped
        if(fa != null)
            fa.add(rjh.getPayload(), rjh.fragmentOffset); // add fragment
    }

    private void processAssembled(RtpJpegHeader rjh, byte[] payload) {
        // Tables derived from q are used unless the header carries its own tables.
        IQTables tables = new RtpJpegTables(rjh.q);
        if(rjh.hasQTables()) {
            tables = rjh.getQTables();
        }
        int restart_interval = 0;
        byte[] jpegHeaders = RtpJpegGenerator.makeHeaders(rjh.type, rjh.width, rjh.height,
                tables, restart_interval);
        byte[] jpegScan = payload;
        int scanLen = jpegScan.length;
        // Two spare bytes hold the EOI marker. For example, 600 header bytes plus a 10000-byte
        // scan give 10602.
        byte[] jpeg = Arrays.copyOf(jpegHeaders, jpegHeaders.length +
                scanLen + 2);

        System.arraycopy(jpegScan, 0, jpeg,
                jpegHeaders.length, scanLen);
        // EOI marker ends the image
        jpeg[jpeg.length - 2] = (byte) 0xFF;
        jpeg[jpeg.length - 1] = (byte) 0xD9;

        // Construct an image from the bytes
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        // storeToFile closes the stream after one write, so only the first assembled frame reaches
        // the dump.
        storeToFile(jpeg);
        Image image = toolkit.createImage(jpeg);
        // Toolkit images load asynchronously, so this may print -1.
        System.out.println("img height "+image.getHeight(null));
        ImageIcon icon = new ImageIcon(image);
        cameraWindow.iconLabel.setIcon(icon);
    }

    private void storeToFile(byte[] payload) {
        try {
            if(outputStream != null) {
                outputStream.write(payload);
                outputStream.flush();
                outputStream.close();
                outputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    }
