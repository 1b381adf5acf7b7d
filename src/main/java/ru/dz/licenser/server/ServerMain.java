package ru.dz.licenser.server;

import java.io.IOException;

import ru.dz.licenser.LicenserDefs;

/**
 * Starts the license server on port 8032 (or the port given as the first argument); the storage
 * files and downloads/ are taken from the working directory.
 */
public class ServerMain {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : LicenserDefs.HTTP_PORT;
        new HttpService(Facade.getDefaultImplementation(), port).start();
    }
}
