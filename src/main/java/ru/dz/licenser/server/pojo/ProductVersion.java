package ru.dz.licenser.server.pojo;

import java.io.File;

/**
 * One of version of some product
 */
public record ProductVersion(
        String fileNameStem, // to connect with products
        String versionName,
        VersionStatus status,
        String description
) {

    /**
     * Relative path built as stem-version.zip. For example, "app" and "1.2" give app-1.2.zip.
     */
    public File getFileName() {
        return new File(fileNameStem + "-" + versionName + ".zip");
    }

    public File getInstallDirectoryName() {
        return new File(fileNameStem + "-" + versionName);
    }

}
