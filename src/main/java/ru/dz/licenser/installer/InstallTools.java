/*
 * Extracts a zip file into a directory, entry by entry. It creates directories as needed and
 * copies each file's bytes through a 1 KB buffer. Any entry whose canonical path falls outside the
 * target directory raises an IOException and stops extraction, leaving earlier entries already
 * written.
 */
package ru.dz.licenser.installer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class InstallTools {
  
  public static void unzipFile( File zipFilePath, File destDir) throws IOException {

    byte[] buffer = new byte[1024];

    try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFilePath))) {
        ZipEntry zipEntry = zis.getNextEntry();
        while (zipEntry != null) {
            // Example: with destDir /opt/app, entry "../x" resolves to /opt/x, which lacks the
            // "/opt/app/" prefix and is rejected. The trailing separator also rejects a sibling
            // such as /opt/app2.
            File newFile = new File(destDir, zipEntry.getName());
            // Reject entries that would land outside the target directory
            if (!newFile.getCanonicalPath().startsWith(destDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + zipEntry.getName());
            }

            if (zipEntry.isDirectory()) {
                newFile.mkdirs(); // Create the directory
            } else {
                // Parents are created even when the archive has no directory entries or lists them
                // after the files, and destDir itself need not exist.
                new File(newFile.getParent()).mkdirs(); // Create parent directories
                // An existing file at this path is truncated and overwritten.
                try (FileOutputStream fos = new FileOutputStream(newFile)) {
                    int len;
                    // zis.read returns -1 at the end of the current entry only, which ends this
                    // copy loop.
                    while ((len = zis.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                }
            }
            // getNextEntry closes the current entry and returns null after the last one, which
            // ends the outer loop.
            zipEntry = zis.getNextEntry();
        }
    }
}  
}
