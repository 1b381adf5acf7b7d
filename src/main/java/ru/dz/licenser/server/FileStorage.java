/*
 * Bundles the three file-backed stores: the shared license store, plus product versions and
 * product descriptions read from version_list.dat and software_list.dat.
 */
package ru.dz.licenser.server;

import java.io.IOException;

import ru.dz.licenser.server.pojo.ProductDescription;
import ru.dz.licenser.server.pojo.ProductVersion;

public class FileStorage implements Storage {
    private final LicenseStorage fls = LicenseStorage.getDefaultImplementation();
    private final GenericObjectStorage<ProductVersion> pvs =
            new GenericObjectFileStorage<ProductVersion>("version_list.dat",ProductVersion.class);
    private final GenericObjectStorage<ProductDescription> pds =
            new GenericObjectFileStorage<ProductDescription>("software_list.dat",ProductDescription.class);

    /**
     * Each call builds a new FileStorage and reloads both product files, while the license store
     * stays the shared instance.
     */
    public static Storage get() throws IOException {
        return new FileStorage();
    }
    /**
     * Declares IOException because the field initializers above open files, and Java lets instance
     * initializers throw a checked exception only when every constructor declares it.
     */
    public FileStorage() throws IOException {}

    @Override public LicenseStorage getLicenseStorage() {return fls;}

    @Override public GenericObjectStorage<ProductVersion> getProductVersionStorage() {return pvs;}

    @Override public GenericObjectStorage<ProductDescription> getProductDescriptionStorage() {return pds;}
}
