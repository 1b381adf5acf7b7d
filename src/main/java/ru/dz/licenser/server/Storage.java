/*
 * Groups the three record stores the server reads: licenses, product versions and product
 * descriptions.
 */
package ru.dz.licenser.server;

import java.io.IOException;

import ru.dz.licenser.server.pojo.ProductDescription;
import ru.dz.licenser.server.pojo.ProductVersion;

/**
 * Manage data records
 */
public interface Storage {

    /**
     * Delegates to FileStorage.get(), so any IOException it raises reaches the caller.
     */
    public static Storage getDefaultImplementation() throws IOException {
        return FileStorage.get();
    }

    LicenseStorage getLicenseStorage();
    GenericObjectStorage<ProductVersion> getProductVersionStorage();
    GenericObjectStorage<ProductDescription> getProductDescriptionStorage();

}
