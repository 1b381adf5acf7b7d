/*
 * UDP driver that shares one UdpSharedSocket with other drivers, each registered under its peer's
 * address. Received packets are handed out by sender address. When the waiting packet belongs to
 * another driver, this one polls again after 100 ms.
 */
package ru.dz.map_tracker.net.udp;

import java.io.IOException;
import java.net.DatagramPacket;

import ru.dz.map_tracker.net.IProtocolOwner;

public abstract class UdpSharedProtocolDriver extends AbstractUdpClientProtocolDriver {

    private final IProtocolOwner config;
    private final UdpSharedSocket ss;

    public UdpSharedProtocolDriver(UdpSharedSocket ss, IProtocolOwner config) {
        super(config);
        this.ss = ss;
        this.config = config;
    }

    @Override
    public void startDriver() {
        // Every driver sharing the socket calls start; only the first opens it.
        ss.start();
        ss.addReader(config.getAddress());
        super.startDriver();
    }

    @Override
    public void stopDriver() {
        // Removing only while running keeps one list entry per started driver, so a repeated stop
        // cannot remove another driver's entry for the same address.
        if (isRunning())
            ss.removeReader(config.getAddress());
        super.stopDriver();
    }

    @Override
    protected boolean haveSocket() {
        if(ss.getSocket() != null)
            return true;
        return false;
    }

    @Override
    protected void sendSocket(DatagramPacket dpSend) throws IOException {
       ss.getSocket().send(dpSend);
    }

    @Override
    protected byte[] receiveSocket() throws IOException {
        while(isRunning()) {
            byte[] ret = ss.readFor(config.getAddress(), this::isRunning);
            if(ret != null)
                return ret;
            sleep(100);
        }
        // After stop an empty array is returned, and it still goes to decode.
        return new byte[0];
    }

}
