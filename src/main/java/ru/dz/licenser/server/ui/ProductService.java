package ru.dz.licenser.server.ui;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import ru.dz.licenser.server.GenericObjectStorage;
import ru.dz.licenser.server.Storage;
import ru.dz.licenser.server.pojo.ProductDescription;
import ru.dz.licenser.server.pojo.ProductVersion;

/**
 * Service layer for managing products and versions.
 * Provides CRUD operations for both ProductDescription and ProductVersion records.
 */
public class ProductService {
    private final GenericObjectStorage<ProductDescription> productStorage;
    private final GenericObjectStorage<ProductVersion> versionStorage;

    /**
     * Constructor that initializes the service with storage instances.
     * 
     * @param storage the storage implementation to use
     */
    public ProductService(Storage storage) {
        this.productStorage = storage.getProductDescriptionStorage();
        this.versionStorage = storage.getProductVersionStorage();
    }

    // ====== Product CRUD Operations ======

    /**
     * Create a new product.
     * 
     * @param product the product to create
     * @return the created product
     * @throws IOException if the operation fails
     */
    public ProductDescription createProduct(ProductDescription product) throws IOException {
        productStorage.add(product);
        return product;
    }

    /**
     * Get all products.
     * 
     * @return list of all products
     */
    public List<ProductDescription> getAllProducts() {
        return productStorage.getAllRecords();
    }

    /**
     * Get a product by its fileNameStem.
     * 
     * @param fileNameStem the product's file name stem
     * @return the product, or null if not found
     */
    public ProductDescription getProduct(String fileNameStem) {
        // Linear scan over all records. The first match on fileNameStem wins, so only one product
        // is returned if two share a stem.
        return productStorage.getAllRecords().stream()
                .filter(p -> p.fileNameStem().equals(fileNameStem))
                .findFirst()
                .orElse(null);
    }

    /**
     * Update an existing product.
     * This operation removes the old product and adds the updated one.
     * 
     * @param oldProduct the existing product to update
     * @param newProduct the updated product data
     * @return true if update was successful
     * @throws IOException if the operation fails
     */
    public boolean updateProduct(ProductDescription oldProduct, ProductDescription newProduct) throws IOException {
        // The add happens only if the old record was found and removed; otherwise storage is
        // unchanged and false is returned. If add throws, the old record is already gone. Versions
        // point at the stem, so they follow a changed one.
        if (productStorage.remove(oldProduct)) {
            productStorage.add(newProduct);
            if (!newProduct.fileNameStem().equals(oldProduct.fileNameStem()))
                for (ProductVersion v : getVersionsForProduct(oldProduct.fileNameStem()))
                    updateVersion(v, new ProductVersion(newProduct.fileNameStem(), v.versionName(), v.status(), v.description()));
            return true;
        }
        return false;
    }

    /**
     * Delete a product.
     * Also deletes all versions associated with this product.
     * 
     * @param product the product to delete
     * @return true if deletion was successful
     * @throws IOException if the operation fails
     */
    public boolean deleteProduct(ProductDescription product) throws IOException {
        // Delete all versions associated with this product
        List<ProductVersion> versionsToDelete = getVersionsForProduct(product.fileNameStem());
        // Versions are removed one at a time before the product. If a removal throws, the product
        // remains and some versions may already be gone. The return value reflects only the
        // product removal.
        for (ProductVersion version : versionsToDelete) {
            versionStorage.remove(version);
        }
        
        // Delete the product itself
        return productStorage.remove(product);
    }

    // ====== Version CRUD Operations ======

    /**
     * Create a new version for a product.
     * 
     * @param version the version to create
     * @return the created version
     * @throws IOException if the operation fails
     * @throws IllegalArgumentException if the product does not exist
     */
    public ProductVersion createVersion(ProductVersion version) throws IOException {
        // Verify that the product exists
        if (getProduct(version.fileNameStem()) == null) {
            // Only the product's existence is checked. Adding the same version twice is not
            // rejected here.
            throw new IllegalArgumentException("Product with fileNameStem '" + version.fileNameStem() + "' does not exist");
        }
        
        versionStorage.add(version);
        return version;
    }

    /**
     * Get all versions.
     * 
     * @return list of all versions
     */
    public List<ProductVersion> getAllVersions() {
        return versionStorage.getAllRecords();
    }

    /**
     * Get all versions for a specific product.
     * 
     * @param fileNameStem the product's file name stem
     * @return list of versions for the product
     */
    public List<ProductVersion> getVersionsForProduct(String fileNameStem) {
        // Builds a new list, which is empty when the product has no versions.
        return versionStorage.getAllRecords().stream()
                .filter(v -> v.fileNameStem().equals(fileNameStem))
                .collect(Collectors.toList());
    }

    /**
     * Update an existing version.
     * This operation removes the old version and adds the updated one.
     * 
     * @param oldVersion the existing version to update
     * @param newVersion the updated version data
     * @return true if update was successful
     * @throws IOException if the operation fails
     */
    public boolean updateVersion(ProductVersion oldVersion, ProductVersion newVersion) throws IOException {
        // Same rule as updateProduct: add only after a successful remove, or return false with
        // storage unchanged.
        if (versionStorage.remove(oldVersion)) {
            versionStorage.add(newVersion);
            return true;
        }
        return false;
    }

    /**
     * Delete a version.
     * 
     * @param version the version to delete
     * @return true if deletion was successful
     * @throws IOException if the operation fails
     */
    public boolean deleteVersion(ProductVersion version) throws IOException {
        return versionStorage.remove(version);
    }

    // ====== Additional Utility Methods ======

    /**
     * Get a product with all its versions.
     * 
     * @param fileNameStem the product's file name stem
     * @return a structure containing the product and its versions, or null if product not found
     */
    public ProductFullInfo getProductWithVersions(String fileNameStem) {
        // Returns null only when the product is missing. A product with no versions yields an
        // empty list.
        ProductDescription product = getProduct(fileNameStem);
        if (product == null) {
            return null;
        }
        
        List<ProductVersion> versions = getVersionsForProduct(fileNameStem);
        return new ProductFullInfo(product, versions);
    }

    /**
     * Record to hold a product with all its versions.
     */
    public record ProductFullInfo(
            ProductDescription product,
            List<ProductVersion> versions) {
    }
}
