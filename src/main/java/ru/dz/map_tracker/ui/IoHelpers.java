/*
 * Reads classpath resources as UTF-8 text and fetches the hardware address of the interface bound
 * to the local host address. readResourceAsString builds on getResourceReader, which loads through
 * Main's class loader, so a missing resource surfaces as an unchecked RuntimeException rather than
 * the declared IOException.
 */
package ru.dz.map_tracker.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

import ru.dz.map_tracker.Main;

public class IoHelpers
{
    static Logger log = Logger.getLogger( IoHelpers.class.getName() );

    public static String readResourceAsString( String fn ) throws IOException
    {
        
        // Try-with-resources closes the reader, and with it the resource stream, even when a read
        // throws.
        try(Reader in = getResourceReader(fn) )
        {
            
            char[] buffer = new char[1024];
            StringBuilder out = new StringBuilder();
            int numRead = 0;
            // read returns -1 at end of stream, so the loop stops on any non-positive count and an
            // empty resource yields an empty string.
            while( (numRead = in.read(buffer, 0, buffer.length)) > 0 )
                out.append(buffer, 0, numRead);
            return out.toString();
        }
    }

    public static Reader getResourceReader(String fn)
    {
        // The class loader resolves names from the classpath root, so fn takes no leading slash.
        InputStream ini = Main.class.getClassLoader().getResourceAsStream(fn);
        if( ini == null )
            throw new RuntimeException("No file "+fn);
        return new InputStreamReader(ini, StandardCharsets.UTF_8);
    }

    /** Get unique (hopefully) mac address of this computer */
    public static byte[] getMacAddress() throws UnknownHostException, SocketException
    {
        InetAddress localHost = InetAddress.getLocalHost();
        NetworkInterface ni = NetworkInterface.getByInetAddress(localHost);
        if( ni == null )
            throw new UnknownHostException("can't get network interface for localhost "+localHost);
        // By the NetworkInterface contract this may be null when the interface has no hardware
        // address or it cannot be read.
        return ni.getHardwareAddress();
    }


}
