package ru.dz.map_tracker.api.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.time.Instant;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.db.DbParameters;

/**
 * Skipped when the database of the default settings can't be reached (see README, "Database").
 */
class AbstractChatMessageTest {

    @Test
    void loadGivesTheNewestInTimeOrder() throws Exception {
        DbParameters db = SavedState.getDb1Parameters();
        Connection c;
        try {
            c = DriverManager.getConnection(db.getConnect(), db.getUser(), db.getPassword());
        } catch (SQLException e) {
            assumeTrue(false, "no database at " + db + ": " + e.getMessage());
            return;
        }
        String mark = "chattest-" + UUID.randomUUID() + "-";
        try (c) {
            Instant last = Instant.EPOCH;
            for (int i = 0; i < 3; i++) {
                TextChatMessage m;
                do m = new TextChatMessage(mark + i); while (!m.getId().getTime().isAfter(last));
                last = m.getId().getTime();
                m.store(c);
            }
            List<AbstractChatMessage> loaded = AbstractChatMessage.load(c, 2);
            assertEquals(List.of(mark + 1, mark + 2), loaded.stream().map(String::valueOf).toList());
        } finally {
            try (Connection d = DriverManager.getConnection(db.getConnect(), db.getUser(), db.getPassword());
                 PreparedStatement s = d.prepareStatement("DELETE FROM chatmessage WHERE messagedata::text LIKE '%' || ? || '%'")) {
                s.setString(1, mark);
                s.executeUpdate();
            }
        }
    }
}
