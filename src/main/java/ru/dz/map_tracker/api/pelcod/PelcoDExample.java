package ru.dz.map_tracker.api.pelcod;

import java.net.InetAddress;

/**
 * Example of the Pelco-D camera driver: connects to the camera, sends pan, tilt and zoom positions
 * and asks the device type; the driver logs the decoded answer ("Device type responce: ...").
 * Arguments: address (default 127.0.0.1), TCP port (default 4001), pan and tilt in hundredths of a
 * degree (default 9000, 1500), zoom position (default 100), camera address (default 1).
 */
public class PelcoDExample {

    public static void main(String[] args) throws Exception {
        InetAddress address = InetAddress.getByName(args.length > 0 ? args[0] : "127.0.0.1");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 4001;
        int camera = args.length > 5 ? Integer.parseInt(args[5]) : 1;

        TcpConnectPelcoDProtocol driver = new TcpConnectPelcoDProtocol(new PelcoDController(address, port));
        driver.startDriver();
        driver.sendSetPanPositionCmd(camera, args.length > 2 ? Integer.parseInt(args[2]) : 9000);
        driver.sendSetTiltPositionCmd(camera, args.length > 3 ? Integer.parseInt(args[3]) : 1500);
        driver.sendSetZoomPositionCmd(camera, args.length > 4 ? Integer.parseInt(args[4]) : 100);
        driver.sendQueryDeviceTypeCmd(camera);

        // wait up to 10 s for the answer
        for (int i = 0; i < 100 && driver.getMessagesRecv() == 0; i++)
            Thread.sleep(100);
        System.out.println(driver.getMessagesRecv() == 0 ? "No answer from " + address.getHostAddress() + ":" + port : driver.toString());
        driver.stopDriver();
        System.exit(0);
    }
}
