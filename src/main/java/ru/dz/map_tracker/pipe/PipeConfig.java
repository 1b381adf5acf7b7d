package ru.dz.map_tracker.pipe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * Pipeline disk settings.
 */
@Deprecated
public class PipeConfig
{
    /** Default configuration file name. */
    private static final String PIPE_CONFIG_JSON = "PipeConfig.json";

    /** All system configured in separate lines */
    private List<PipeConfigRecord> records = new ArrayList<>();

    /**
     * Saves {@link #records} in {@link #PIPE_CONFIG_JSON},
     * by {@link #storeTo(File)}.
     */
    public void store()
    {
        // Relative path, so the file is resolved against the process working directory.
        storeTo( new File( PIPE_CONFIG_JSON ) );
    }

    /**
     * Saves {@link #records} in <code>name</code> in
     * JSON format.
     * @param name - file name.
     */
    public void storeTo( File name )
    {
        Gson gson = new Gson();

        // Write errors are reported to the error dialog and not rethrown; callers cannot tell a
        // failed save from a successful one.
        try(FileWriter fileWriter = new FileWriter(name))
        {
            gson.toJson(records, fileWriter);
        } catch (IOException e)
        {
            ErrorLogDialog.addException( e );
        }
    }

    /**
     * TypeToken keeps the generic element type so Gson builds PipeConfigRecord objects instead of
     * maps.
     */
    private static final Type RECORDS_TYPE = new TypeToken<List<PipeConfigRecord>>() {}.getType();

    /**
     * Try to load pipeline config from {@link #PIPE_CONFIG_JSON}.
     * Uses {@link #loadFrom(File)}.
     * @throws FileNotFoundException - if {@link #PIPE_CONFIG_JSON} missing.
     * @throws IOException - if loading failed.
     */
    public void load() throws FileNotFoundException, IOException
    {
        loadFrom( new File( PIPE_CONFIG_JSON ) );
    }

    /**
     * Try to load pipeline config from <code>name</code>.
     * @param name - file name.
     * @throws FileNotFoundException - if <code>name</code> missing.
     * @throws IOException - if loading failed.
     */
    public void loadFrom( File name ) throws FileNotFoundException, IOException
    {
        Gson gson = new Gson();

        try(FileReader fr = new FileReader(name))
        {
            List<PipeConfigRecord> rd = gson.fromJson(fr, RECORDS_TYPE);
            // An empty JSON file makes Gson return null, which is loaded as an empty list.
            records = (rd != null) ? rd : new ArrayList<>();
        }
    }


    /**
     * Like {@link List#forEach(Consumer)}
     * @param c consumer of the {@link PipeConfigRecord}'s
     */
    public void forEach(Consumer<PipeConfigRecord> c)
    {   for( PipeConfigRecord r : records )
        c.accept(r);
    }

    /** Fills the records list with default values */
    public void fillDefault()
    {
        // Default setup adds a receiver record followed by a sender aimed at this host.
        records.add( new PipeConfigRecord(PipeConfigRecord.Type.CkbRecv, 52700, null, "") );
        try
        {
            records.add( new PipeConfigRecord(PipeConfigRecord.Type.CkbSend, 52800, InetAddress.getLocalHost(), "") );
        }
        catch (UnknownHostException e)
        {
            // If the local host name cannot be resolved, only the receiver record is kept.
            e.printStackTrace();
        }
    }

    /**
     * Applies all records in config to <code>pipeLine</code>
     * @param pipeLine - DataPipeLine to set configuration in.
     */
    public void startAll(DataPipeLine pipeLine)
    {
        for (PipeConfigRecord r : records)
        {
            // Null entries can come from a JSON array containing null and are skipped.
            if( r == null )
                continue;

            // Each record starts separately; one failing record is logged and does not stop the
            // rest.
            ErrorLogDialog.logException(() -> r.start(pipeLine));
        }
    }


}
