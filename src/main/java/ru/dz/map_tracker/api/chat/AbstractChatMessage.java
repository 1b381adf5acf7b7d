/*
 * Base class of the chat messages exchanged between instances. Each message carries an id made at
 * construction and a count of how many times it has been relayed, and both fields are serialized
 * along with the subclass fields. store writes a message as a tagged JSON wrapper into a jsonb
 * column beside the id's time. load reads the newest rows back, and unwrapIncomingJson turns each
 * wrapper into a concrete subclass according to its class tag.
 */
package ru.dz.map_tracker.api.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import org.postgresql.util.PGobject;

import ru.dz.map_tracker.api.JsonAPI;

public abstract class AbstractChatMessage
{
    private static final Logger log = Logger.getLogger(AbstractChatMessage.class.getName());

    private final ChatMessageId id = new ChatMessageId();
    /**
     * Travels inside the serialized message, so each hop that increments it passes the higher
     * count on.
     */
    private int relayCount = 0;

    public boolean isFromLocalHost()
    {
        return id.isFromLocalHost();
    }

    public boolean isFromHost(String remoteHost)
    {
        return id.isFromHost(remoteHost);
    }

    public synchronized String saveToJson()
    {
        return JsonAPI.wrapTaggedObject(this);
    }

    public ChatMessageId getId() {
        return id;
    }

    public int getRelayCount()
    {
        return relayCount;
    }
    public void incrementRelayCount()
    {
        relayCount++;
    }

    public void store(Connection connection) throws SQLException
    {
        final String json = saveToJson();

        Instant messageTime = id.getTime();

        try (
            final PreparedStatement preparedStatement =
                connection.prepareStatement("INSERT INTO ChatMessage (messageTime, messageData)"
                                            + "VALUES( ?, ?);");
        )
        {
            // The row's time comes from the message id, not from the moment of storing, so copies
            // saved by several instances share one messagetime.
            preparedStatement.setTimestamp(1, Timestamp.from(messageTime));

            final PGobject jo = new PGobject();
            // The jsonb type makes PostgreSQL store the wrapper as JSON, which lets the select
            // reach into messagedata->'object'->'id'.
            jo.setType("jsonb");
            jo.setValue(json);
            preparedStatement.setObject(2, jo);
            preparedStatement.executeUpdate();
        }
    }

    /**
     * DISTINCT ON keeps one row of each message id, so the copies that several instances stored,
     * with different relay counts, load once. Descending order with LIMIT gives the newest rows;
     * load() turns them back into time order.
     */
    private static final String selectReq =
        "SELECT DISTINCT ON (messagetime,messagedata->'object'->'id') * FROM ChatMessage "
        + "ORDER BY messagetime DESC ";

    public static List<AbstractChatMessage> load(final Connection connection, final int loaded)
        throws SQLException
    {
        // loaded is an int, so concatenating it into the SQL only ever adds a number; with 100,
        // the query reads the 100 newest distinct messages.
        try (
            final PreparedStatement statement = connection
                .prepareStatement(selectReq + " LIMIT " + loaded + ";");
        )
        {
            log.finer("load " + loaded);
            final List<AbstractChatMessage> out = new ArrayList<>();
            try (
                final ResultSet r = statement.executeQuery();
            )
            {
                while( r.next() )
                {
                    final AbstractChatMessage row = unwrapOne(r);
                    out.add(row);
                }
            }
            // Rows arrive newest first; reversing them puts the oldest first, which is the order
            // the chat keeps.
            Collections.reverse(out);
            return out;
        }
    }


    private static AbstractChatMessage unwrapOne(final ResultSet r) throws SQLException
    {
        final String json = r.getString("messageData");
        final JsonObject jo = JsonParser.parseString(json).getAsJsonObject();
        return unwrapIncomingJson(jo);
    }

    public static AbstractChatMessage unwrapIncomingJson(final JsonObject jo)
    {
        final String className = JsonAPI.unwrapClassName(jo);
        final JsonObject unwrapObjectJson = JsonAPI.unwrapObjectJson(jo);
        // A wrapper without a class tag gives a null className, and switching on null throws
        // NullPointerException.
        switch(className)
        {
        case "ru.dz.map_tracker.api.chat.TextChatMessage":
            return JsonAPI.getGson().fromJson(unwrapObjectJson, TextChatMessage.class);
        case "ru.dz.map_tracker.api.chat.HostInfoChatMessage":
            return JsonAPI.getGson().fromJson(unwrapObjectJson, HostInfoChatMessage.class);
        default:
            // An unknown class returns null, and load adds that null to its list as it is.
            log.severe("Unknown class in unwrapIncomingJson " + className);
            return null;
        }

    }

}
