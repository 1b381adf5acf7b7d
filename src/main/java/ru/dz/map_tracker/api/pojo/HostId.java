/*
 * Computes this host's id once, when the class loads. The id is the chosen MAC address written as
 * upper-case hex bytes joined by dashes, for example "00-1A-2B-3C-4D-5E". If lookup fails or finds
 * no interface, six random bytes are used instead, so that id changes on every run.
 * getBestMacAddress also records its choice in MinorState.
 */
package ru.dz.map_tracker.api.pojo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Random;
import java.util.logging.Logger;

import ru.dz.c.BitOps;
import ru.dz.map_tracker.MinorState;

public class HostId {

    private static final Logger log = Logger.getLogger(HostId.class.getName());

    private static String id;

    static {

        byte[] mac = null;

        try {
            mac = getBestMacAddress();
            makeId(mac);
        } catch (UnknownHostException | SocketException|NullPointerException e1) {
            log.severe("Can't get MAC address");
            byte[] b = new byte[6];
            new Random().nextBytes(b);
            makeId(b);
        }
    }

    private static void makeId(byte[] mac) {
        String[] hexadecimal = new String[mac.length];
        for (int i = 0; i < mac.length; i++) {
            hexadecimal[i] = String.format("%02X", mac[i]);
        }

        id = String.join("-", hexadecimal);

        log.config(String.format("host id = %s\n", id));
    }

    public static String get() {
        return id;
    }

    /**
     * The interface that owns the local host address is preferred if it has a hardware address.
     * Otherwise the first interface with one is taken. A non-virtual interface whose address
     * matches the saved one is returned at once, skipping the save below. A non-virtual interface
     * with an address replaces a virtual choice.
     */
    public static byte[] getBestMacAddress() throws SocketException, UnknownHostException {
        MinorState ms = MinorState.get();

        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
        NetworkInterface best = null;

        // Try 'localhost' ip to determine interface
        InetAddress localHost = InetAddress.getLocalHost();
        NetworkInterface ni = NetworkInterface.getByInetAddress(localHost);
        if( ni != null && ni.getHardwareAddress() != null ) {
            best = ni;
        }

        while( networkInterfaces.hasMoreElements() ) {
            NetworkInterface ni1 = networkInterfaces.nextElement();
            byte[] ha = ni1.getHardwareAddress();

            if( best == null && ha != null ) best = ni1;

            if( ni1.isVirtual() ) continue;

            if( ms.lastMacAddress != null && Arrays.equals(ms.lastMacAddress, ha) )
                return ha;

            // best is non-null here only if some interface had a hardware address. Otherwise there
            // is nothing to compare against yet.
            if( best != null && ha != null && best.isVirtual() && !ni1.isVirtual() )
                best = ni1;
        }

        if( best == null ) return null;
        // Reaching this point with a saved address means no non-virtual interface matched it.
        if( ms.lastMacAddress != null ) {
            String msg = String.format("MAC Address (and host id) is changed from %s to %s\n", BitOps.formatHexDump(ms.lastMacAddress), BitOps.formatHexDump(best.getHardwareAddress()));
            System.out.println(msg);
        }

        // Remember the chosen MAC address in the saved state
        ms.lastMacAddress = best.getHardwareAddress();
        // Persisting the choice lets the next start prefer the same interface and keep the same
        // host id.
        MinorState.save();

        return ms.lastMacAddress;
    }
}
