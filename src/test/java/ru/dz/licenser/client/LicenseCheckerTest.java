package ru.dz.licenser.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import ru.dz.licenser.server.pojo.LicenseKey;
import ru.dz.licenser.server.pojo.LicenseRecord;

/**
 * With no key configured the check reports it through logError and saves no licence.
 */
class LicenseCheckerTest
{
	@Test
	void checkWithoutKeyLogsNoLicenceKey()
	{
		List<Throwable> errors = new ArrayList<>();
		LicenseRecord[] saved = new LicenseRecord[1];
		new LicenseChecker() {
			@Override protected void logError(Throwable error) { errors.add(error); }
			@Override protected LicenseKey getKey() { return null; }
			@Override protected void saveLicenseInfo(LicenseRecord info) { saved[0] = info; }
			@Override protected LicenseRecord loadLicenseInfo() { return saved[0]; }
		}.checkLicense();

		assertEquals(1, errors.size());
		assertEquals("no licence key", errors.get(0).getMessage());
		assertNull(saved[0]);
	}
}
