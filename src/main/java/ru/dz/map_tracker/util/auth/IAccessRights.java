package ru.dz.map_tracker.util.auth;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.Messages;
import ru.dz.map_tracker.radar.DeviceAccessRightsException;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/** Current user access rights
 *
 */
public
interface IAccessRights
{
    Logger log = Logger.getLogger(IAccessRights.class.getName() );
    /**
     * Challenge length in characters.
     */
    int CHALLENGE_LEN = 10;

    boolean     isLoggedIn();

    /** can change configuration (Settings menu items) */
    boolean     isRoot();

    /** can control devices
     * See isDeviceController for the list of allowed devices.
     *
     */
    boolean     isActor();

    /** can connect to other trackers and be a replicant  */
    boolean     isReplicantConnect();

    /** whether this user may control the given device */
    default boolean     isDeviceController( String deviceName )
    {
        // no device list - any device is allowed
        return true;
    }

    /**
     * The message names both the device and the login.
     */
    default void             checkDeviceController( String deviceName )
            throws DeviceAccessRightsException
    {
        if( !isDeviceController( deviceName ) )
            throw new DeviceAccessRightsException( "No right to control " + deviceName + " for user " + getLogin() );
    }

    String getLogin();
    String getPassword();

    default String rights()
    {
        // Watch is always listed. For example, an actor without root reads as Watch, Control, in
        // localized strings.
        return Messages.getString("AccessRights.Watch")
                + (isActor()           ?                        ", " + Messages.getString("AccessRights.Control") : "")
                + (isRoot()            ?                        ", " + Messages.getString("AccessRights.Configuration")     : "")
                + (isReplicantConnect() ? (", " + Messages.getString("AccessRights.ReplicantConnect") ) : "");
    }

    /** random printable ASCII challenge for digest login */
    static String generateChallenge()
    {
        Random rng = new SecureRandom();

        char[] text = new char[CHALLENGE_LEN];
        // ' ' plus 0..94 gives character codes 32..126, covering every printable ASCII character.
        for( int i = 0; i < text.length; i++ )
            text[i] = (char)( ' ' + rng.nextInt(95) );

        return new String(text);
    }

    /** SHA-256 hex digest of challenge, login and password */
    default String getPasswordDigest(String challenge)
    {
        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // Hash order is challenge, login, password, all in UTF-8, and a client must hash in
            // the same order. A null challenge is skipped, so the digest then covers only login
            // and password.
            if( challenge != null )
                messageDigest.update( challenge.getBytes("UTF-8") );
            messageDigest.update( getLogin().getBytes("UTF-8") );
            messageDigest.update( getPassword().getBytes("UTF-8") );
            byte[] digest = messageDigest.digest();

            // 32 bytes become 64 lowercase hex characters.
            return HexFormat.of().formatHex(digest);
        }
        catch( Exception ex )
        {
            String msg = "getPasswordDigest exception: " + ex;
            ErrorLogDialog.addError( msg );
            log.log( Level.SEVERE, "getPasswordDigest exception", ex);

            // The error is reported, then rethrown unchecked, so loginWithDigest callers receive
            // it.
            throw new IllegalStateException(ex );
        }
    }
}
