/*
 * Shared constants for the license server and its clients: the HTTP port, the URL path segments
 * for license checks, downloads and listings, the storage file names, and the environment variable
 * that names the server host, with its default.
 */
package ru.dz.licenser;

public interface LicenserDefs
{

    static final int HTTP_PORT = 8032;

    static final String CHECK_LICENSE_URL = "license";

    /**
     * HttpChecker posts host-bound checks to this segment and sends the key and host id in a JSON
     * body, not in the path.
     */
    static final String CHECK_HOST_LICENSE_URL = "check";
    static final String CHECK_HOST_LICENSE_URL2 = "host";

    static final String DOWNLOAD_URL = "download";

    static final String DOWNLOAD_PATH = "downloads";

    static final String INSTALLER_DOWNLOAD_URL = "installer";

    static final String INSTALLER_DOWNLOAD_PATH = "speclial_download/Acme-Soft_Installer.jar";

    static final String GET_PROGRAM_LIST_URL = "list/software";

    static final String GET_VERSIONS_LIST_URL = "list/versions";


    static final String LICENSE_STORAGE_FILE_NAME = "license_list.dat";

    static final String VERSION_STORAGE_FILE_NAME = "version_list.dat";

    static final String DESCRIPTION_STORAGE_FILE_NAME = "software_list.dat";



    /**
     * HttpChecker reads this variable once, when its class loads.
     */
    static final String LICENSE_SERVER_HOST_ENV_VARIABLE = "LICENSE_SERVER_HOST";  
    static final String DEFAULT_LICENSE_SERVER_HOST = "localhost";  

}
