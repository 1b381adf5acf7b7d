/*
 * Reads user records once at construction from Users.json, resolved against the working directory,
 * and answers logins from them through the shared lookup in AbstractAuthProvider. If the file is
 * missing or cannot be read, it uses StaticAuthProvider's built-in users instead; read failures
 * are reported, a missing file is not. store writes the current records back in the same JSON
 * form.
 */
package ru.dz.map_tracker.util.auth;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public
class FileAuthProvider extends AbstractAuthProvider
{
    private List<UserRightsBean> records = new ArrayList<>();

    private final static String USERS_JSON = "Users.json";

    public             FileAuthProvider()
    {
        try
        {
            load();
        }
        catch( FileNotFoundException ex )
        {
            // File missing - fall back to built-in users
            records = new StaticAuthProvider().getRecords();
        }
        catch( Exception ex )
        {
            // File unreadable - reported, then the built-in users as for a missing file
            ErrorLogDialog.addException(ex);
            records = new StaticAuthProvider().getRecords();
        }
    }

    @Override
    public IAccessRights loginWithDigest(String login, String challenge, String digest) {
        return loginWithDigest( records, login, challenge, digest);
    }

    @Override
    public IAccessRights login(String login, String password) {
        return login( records, login, password );
    }

    /**
     * The TypeToken keeps the element type, so Gson builds UserRightsBean objects, filling their
     * fields by name, instead of generic maps.
     */
    private static final Type RECORDS_TYPE = new TypeToken<List<UserRightsBean>>(){}.getType();

    void
    store()
    {
        storeTo( new File(USERS_JSON) );
    }

    private void storeTo(File name)
    {
        Gson gson = new Gson();
        // Write errors go to the error log dialog and are not thrown, so callers cannot tell
        // whether the file was written.
        try( FileWriter fileWriter = new FileWriter(name); )
        {
            gson.toJson( records, fileWriter );
        }
        catch( IOException ex )
        {
            ErrorLogDialog.addException(ex);
        }
    }

    void
    load()
            throws FileNotFoundException, IOException
    {
        records = loadFrom(  new File( USERS_JSON ) );
    }

    private List<UserRightsBean>
    loadFrom(File name) throws FileNotFoundException, IOException
    {
        Gson gson = new Gson();
        try ( FileReader fr = new FileReader( name ) )
        {
            List<UserRightsBean> rd = gson.fromJson( fr, RECORDS_TYPE );
            // Gson yields null for an empty file; that becomes an empty list, so no user can log
            // in, and the built-in fallback is not used.
            if( rd == null ) rd = new ArrayList<>();
            return rd;
        }
    }
}
