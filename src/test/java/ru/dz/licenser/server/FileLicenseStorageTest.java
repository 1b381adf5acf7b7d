package ru.dz.licenser.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.dz.licenser.server.pojo.LicenseKey;
import ru.dz.licenser.server.pojo.LicenseRecord;
import ru.dz.licenser.server.pojo.LicenseState;

/**
 * An edited licence gets a new key; replacing it keeps one record, under the new key, also after
 * the file is read again.
 */
class FileLicenseStorageTest
{
	@Test
	void replaceStoresTheRecordUnderItsNewKey(@TempDir Path dir) throws Exception
	{
		String file = dir.resolve("license_list.dat").toString();
		LicenseRecord old = new LicenseRecord(new LicenseKey("OLD"), LicenseRecord.getEmpty().description(), LicenseState.Active);
		LicenseRecord edited = new LicenseRecord(new LicenseKey("NEW"), old.description(), LicenseState.Revoked);
		FileLicenseStorage storage = new FileLicenseStorage(file);
		storage.add(old);

		assertTrue(storage.replace(old.key(), edited));

		FileLicenseStorage reread = new FileLicenseStorage(file);
		assertEquals(1, reread.size());
		assertEquals(Optional.of(edited), reread.find(new LicenseKey("NEW")));
	}
}
