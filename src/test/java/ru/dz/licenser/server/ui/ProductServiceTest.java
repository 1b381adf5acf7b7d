package ru.dz.licenser.server.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.dz.licenser.server.GenericObjectFileStorage;
import ru.dz.licenser.server.GenericObjectStorage;
import ru.dz.licenser.server.LicenseStorage;
import ru.dz.licenser.server.Storage;
import ru.dz.licenser.server.pojo.ProductDescription;
import ru.dz.licenser.server.pojo.ProductVersion;
import ru.dz.licenser.server.pojo.VersionStatus;

/**
 * A product's versions follow a change of its file name stem.
 */
class ProductServiceTest
{
	@Test
	void versionsFollowAChangedStem(@TempDir Path dir) throws Exception
	{
		GenericObjectStorage<ProductVersion> versions = new GenericObjectFileStorage<>(dir.resolve("version_list.dat").toString(), ProductVersion.class);
		GenericObjectStorage<ProductDescription> products = new GenericObjectFileStorage<>(dir.resolve("software_list.dat").toString(), ProductDescription.class);
		ProductService service = new ProductService(new Storage() {
			@Override public LicenseStorage getLicenseStorage() { return null; }
			@Override public GenericObjectStorage<ProductVersion> getProductVersionStorage() { return versions; }
			@Override public GenericObjectStorage<ProductDescription> getProductDescriptionStorage() { return products; }
		});
		ProductDescription radar = service.createProduct(new ProductDescription("radar", "radarapp", ""));
		service.createVersion(new ProductVersion("radarapp", "1.0", VersionStatus.Release, ""));

		service.updateProduct(radar, new ProductDescription("radar", "radarapp2", ""));

		assertEquals(List.of(new ProductVersion("radarapp2", "1.0", VersionStatus.Release, "")), service.getAllVersions());
	}
}
