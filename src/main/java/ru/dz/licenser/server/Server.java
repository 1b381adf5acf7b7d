/*
 * Serves license records, product descriptions and product versions by passing each query to the
 * matching sub-store of the storage obtained at construction. The static accessor creates one
 * shared instance on its first call and returns that instance afterwards.
 */
package ru.dz.licenser.server;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

import ru.dz.licenser.server.pojo.LicenseKey;
import ru.dz.licenser.server.pojo.LicenseRecord;
import ru.dz.licenser.server.pojo.ProductDescription;
import ru.dz.licenser.server.pojo.ProductVersion;

/**
 * This is an implementation of server logic and interfaces.
 */
public class Server implements Facade {

    private final Storage s;

    public Server() throws IOException {
        s = Storage.getDefaultImplementation();
    }

    private static Server impl = null;

    /**
     * Synchronized on the class so concurrent first calls create only one instance; if storage
     * setup throws IOException, the field stays null and a later call tries again.
     */
    static synchronized Facade get() throws IOException {
        if(impl == null)
            impl = new Server();
        return impl;
    }

    @Override
    public Optional<LicenseRecord> getRecord(LicenseKey key)
    {
        return s.getLicenseStorage().find(key);
    }

    @Override
    public List<ProductDescription> getProducts() {
        return s.getProductDescriptionStorage().getAllRecords();
    }

    @Override
    public List<ProductVersion> getVersions() {
        return s.getProductVersionStorage().getAllRecords();
    }

}
