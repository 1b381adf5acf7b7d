/*
 * Saves and loads arbitrary state objects as java.beans XML and keeps a backup of the previous
 * file. save registers persistence delegates for types the bean encoder can't rebuild through a
 * no-arg constructor and setters: classes rebuilt from named properties or factory methods,
 * Inet4Address through getByAddress, the listed records through their canonical constructor and
 * Instant through parse. load reads the object back with the same owner object, GlobalState.get(),
 * that save sets on the encoder. getDefaultFilePath picks the directory for these files, and
 * getSerializeState runs a save and load round trip in a temporary directory.
 */
package ru.dz.map_tracker;

import java.beans.DefaultPersistenceDelegate;
import java.beans.Encoder;
import java.beans.Expression;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.RecordComponent;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.logging.Level;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.licenser.server.pojo.LicenseDescription;
import ru.dz.licenser.server.pojo.LicenseKey;
import ru.dz.licenser.server.pojo.LicenseRecord;
import ru.dz.licenser.server.pojo.LicenseRight;
import ru.dz.licenser.server.pojo.LicenseRights;

import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.ui.dialogs.misc.SimpleErrorDialog;
import ru.dz.map_tracker.util.OsDep;

/**
 * Abstract wrapper for maintaining setup file
 */
public class AbstractSavedState {
    /**
     * Moves the current file aside as <name>.bak, then writes state as XML under the original
     * name. An IOException is logged and not thrown, so callers can't tell from the return whether
     * writing succeeded.
     */
    public static void save( Path fName, Object state ) {
        // Make backup
        File orig = fName.toFile();
        File bak = Path.of(fName.toString()+".bak").toFile();
        // The result of renameTo is not checked, so on a first save, when no file exists yet,
        // writing simply goes ahead without a backup.
        orig.renameTo(bak);

        // The owner set here must match the one load sets on the decoder, so expressions written
        // against the owner resolve when reading.
        try ( var encoder = new XMLEncoder(new FileOutputStream(fName.toString())) ) {
            // For XMLEncoder
            encoder.setOwner( GlobalState.get() );

            // A DefaultPersistenceDelegate with property names writes a constructor call built
            // from those properties' getters, e.g. a GeoPosition becomes new
            // GeoPosition(getLatitude(), getLongitude()); the class needs a matching public
            // constructor.
            encoder.setPersistenceDelegate(GeoPosition.class,
                    new DefaultPersistenceDelegate(
                            new String[]{"latitude", "longitude"}));

            encoder.setPersistenceDelegate(DeviceId.class,
                    new DefaultPersistenceDelegate(
                            new String[]{"id"}));
            // A File is stored as new File(getPath()).
            encoder.setPersistenceDelegate(File.class,
                    new DefaultPersistenceDelegate(
                            new String[]{"path"}));

            // Inet4Address has no public constructor, so it is written as the static call
            // InetAddress.getByAddress with its raw address bytes, 4 of them for IPv4.
            encoder.setPersistenceDelegate(Inet4Address.class,
                    new DefaultPersistenceDelegate() {
                        @Override
                        protected Expression instantiate(Object oldInstance, Encoder out) {
                            var old = (InetAddress)oldInstance;
                            return new Expression(oldInstance, InetAddress.class,
                                    "getByAddress", new Object[]{old.getAddress()});
                        }

                        @Override
                        protected boolean mutatesTo(Object oldInstance, Object newInstance) {
                            // True means an existing equal instance of the same class already
                            // matches, so the encoder writes no new construction; a null on either
                            // side or a different class forces instantiate.
                            if((newInstance != null && oldInstance != null &&
                                    oldInstance.getClass() == newInstance.getClass() &&
                                    oldInstance.equals(newInstance))) {
                                return true;
                            }
                            return false;
                        }
                    });

            encoder.setPersistenceDelegate(Azimuth.class,
                    new DefaultPersistenceDelegate() {
                        @Override
                        protected Expression instantiate(Object oldInstance, Encoder out) {
                            var old = (Azimuth)oldInstance;
                            // An Azimuth is written as Azimuth.fromRadians(old.toRadiansCw()), so
                            // only the clockwise radian value is stored.
                            return new Expression(oldInstance, Azimuth.class,
                                    "fromRadians", new Object[]{old.toRadiansCw()});
                        }

                        @Override
                        protected boolean mutatesTo(Object oldInstance, Object newInstance) {
                            if((newInstance != null && oldInstance != null &&
                                    oldInstance.getClass() == newInstance.getClass() &&
                                    oldInstance.equals(newInstance))) {
                                return true;
                            }
                            return false;
                        }
                    });

            encoder.setPersistenceDelegate(GeoDistance.class,
                    new DefaultPersistenceDelegate() {
                        @Override
                        protected Expression instantiate(Object oldInstance, Encoder out) {
                            var old = (GeoDistance)oldInstance;
                            // A GeoDistance is stored as its kilometer value and rebuilt through
                            // fromKilometers, e.g. 1.5 km becomes fromKilometers(1.5).
                            return new Expression(oldInstance, GeoDistance.class,
                                    "fromKilometers", new Object[]{old.toKilometers()});
                        }

                        @Override
                        protected boolean mutatesTo(Object oldInstance, Object newInstance) {
                            if((newInstance != null && oldInstance != null &&
                                    oldInstance.getClass() == newInstance.getClass() &&
                                    oldInstance.equals(newInstance))) {
                                return true;
                            }
                            return false;
                        }
                    });

            // Records have no setters; they are rebuilt through their canonical constructor.
            for (Class<?> c : new Class<?>[]{ LicenseRecord.class, LicenseKey.class,
                    LicenseDescription.class, LicenseRights.class, LicenseRight.class })
                encoder.setPersistenceDelegate(c, new DefaultPersistenceDelegate() {
                    @Override
                    protected Expression instantiate(Object oldInstance, Encoder out) {
                        // Accessors are read in declaration order, which is also the canonical
                        // constructor's parameter order, so a record with components (a, b) is
                        // written as new R(a(), b()).
                        RecordComponent[] rc = oldInstance.getClass().getRecordComponents();
                        Object[] args = new Object[rc.length];
                        try {
                            for (int i = 0; i < rc.length; i++)
                                args[i] = rc[i].getAccessor().invoke(oldInstance);
                        } catch (ReflectiveOperationException e) {
                            // instantiate can't throw checked exceptions, so a failing accessor
                            // stops encoding with an unchecked one.
                            throw new IllegalStateException(e);
                        }
                        return new Expression(oldInstance, oldInstance.getClass(), "new", args);
                    }

                    @Override
                    protected boolean mutatesTo(Object oldInstance, Object newInstance) {
                        // Unlike the delegates above, there is no null or class check here; equals
                        // alone decides.
                        return oldInstance.equals(newInstance);
                    }
                });

            encoder.setPersistenceDelegate(Instant.class,
                    new DefaultPersistenceDelegate() {
                        @Override
                        protected Expression instantiate(Object oldInstance, Encoder out) {
                            // Instant.toString gives ISO-8601 text that Instant.parse accepts, so
                            // the value round-trips at full precision.
                            return new Expression(oldInstance, Instant.class,
                                    "parse", new Object[]{oldInstance.toString()});
                        }

                        @Override
                        protected boolean mutatesTo(Object oldInstance, Object newInstance) {
                            return oldInstance.equals(newInstance);
                        }
                    });

            // The whole object graph is written here; closing the encoder through
            // try-with-resources finishes and flushes the XML.
            encoder.writeObject(state);
        } catch (IOException e) {
            // Opening the FileOutputStream is the only source of this IOException.
            GlobalState.log.log(Level.SEVERE,"SavedState: Can't save setup to "+fName, e );
        }
    }


    /**
     * Load file. Can throw if the file is missing or unreadable.
     * @throws Exception
     */
    public static Object load( Path fName) throws Exception {
        // A missing file throws FileNotFoundException to the caller, and both streams are closed
        // on every path. readObject returns the first object in the file, which save writes as the
        // single top-level object.
        try (FileInputStream fis = new FileInputStream(fName.toString());
             XMLDecoder decoder = new XMLDecoder(fis)) {
            // Same owner as used by the encoder
            decoder.setOwner( GlobalState.get() );
            return decoder.readObject();
        }
    }


    /**
     * Common error message
     */
    protected static void errorMessage(Path fName, Exception e) {
        // Reports a load failure three ways: on standard error, in the SEVERE log with the stack
        // trace, and in a dialog over the main frame saying that default settings were applied.
        System.err.println("Loading setup: " + e);
        GlobalState.log.log(Level.SEVERE, fName+": Can't load setup", e );
        new SimpleErrorDialog(GlobalState.getMf(),
                "Невозможно загрузить файл "+fName+
                           ". Применены настройки по умолчанию.",
             "Ошибка загрузки файла конфигурации");
    }

    /**
     * @return File Path for config file.
     */
    public static Path getDefaultFilePath(String saveName)
    {
        // Lookup order: Main.getConfigDir() first; on Windows then the user.home property and then
        // USERPROFILE; elsewhere only HOME. A blank value counts as missing at each step.
        boolean windows = OsDep.isWindows();

        String userHomeDir =
            Main.getConfigDir();
        if( ( userHomeDir == null || userHomeDir.isBlank() )
                && windows)
            userHomeDir = System.getProperty("user.home");
        if( ( userHomeDir == null || userHomeDir.isBlank() )
                && windows)
            userHomeDir = System.getenv("USERPROFILE");
        if( ( userHomeDir == null || userHomeDir.isBlank() )
                && !windows)
            userHomeDir = System.getenv("HOME");


        // With nothing found the file goes to the current working directory, e.g.
        // getDefaultFilePath("x.state") returns ./x.state.
        if( userHomeDir == null || userHomeDir.isBlank() ) {
            GlobalState.log.log(Level.SEVERE,"Can't find user home directory, use '.'");
            userHomeDir = ".";
        }
        else
            GlobalState.log.log(Level.INFO,"Config files directory is " + userHomeDir);

        // Example: on Linux with no config dir and HOME set to /home/u, saveName "map.xml" gives
        // /home/u/map.xml.
        return Path.of(userHomeDir, saveName);
    }



    /**
     * Round-trips the state through a temporary file.
     */
    public static AbstractSavedState getSerializeState(AbstractSavedState state)
    {
        // XXX naive helper, uses a private temporary directory removed afterwards
        Path tempDir = null;
        try {
            // Each call gets a fresh directory, so calls never share the same temporary file.
            tempDir = Files.createTempDirectory("state");
            Path tempFile = tempDir.resolve("test.state");
            // Any failure ends in null, including a read object that is not an AbstractSavedState
            // (ClassCastException); save only logs its write errors, and load then fails on the
            // missing file.
            save( tempFile, state );
            return (AbstractSavedState) load(tempFile);
        } catch ( Exception e ) {
            return null;
        } finally {
            if( tempDir != null ) {
                try {
                    // The .bak is removed too in case save's rename created one; the directory can
                    // only be deleted once empty, otherwise the IOException is logged as a
                    // warning.
                    Files.deleteIfExists(tempDir.resolve("test.state"));
                    Files.deleteIfExists(tempDir.resolve("test.state.bak"));
                    Files.deleteIfExists(tempDir);
                } catch ( IOException e ) {
                    GlobalState.log.log(Level.WARNING, "Can't remove temporary directory " + tempDir, e );
                }
            }
        }
    }


}
