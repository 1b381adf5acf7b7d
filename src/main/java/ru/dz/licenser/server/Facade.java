package ru.dz.licenser.server;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

import ru.dz.licenser.server.pojo.LicenseKey;
import ru.dz.licenser.server.pojo.LicenseRecord;
import ru.dz.licenser.server.pojo.ProductDescription;
import ru.dz.licenser.server.pojo.ProductVersion;

/**
 * Read-only view the HTTP layer queries: one license by key, plus the product and version lists.
 */
public interface Facade {

    /**
     * Get instance with default storage implementations
     * @return facade instance
     * @throws IOException if the storage cannot be opened
     */
    public static Facade getDefaultImplementation() throws IOException {
        return Server.get();
    }

    /**
     * An empty Optional means no record for the key; the HTTP handlers answer that with 404.
     */
    public Optional<LicenseRecord> getRecord(LicenseKey key);

    public List<ProductDescription> getProducts();

    public List<ProductVersion> getVersions();

}
