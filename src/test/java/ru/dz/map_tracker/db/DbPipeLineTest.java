package ru.dz.map_tracker.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Optional;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.chat.HostInfoChatMessage;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.api.pojo.TargetFilter;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.pipe.DbUpdatePusher;
import ru.dz.map_tracker.radar.ITargetCorrection;

/**
 * Stores a target update, an event and a chat message through the program's pipelines into the
 * database of the default settings and reads them back as the History and Events windows and the
 * chat do. Skipped when that database can't be reached (see README, "Database").
 */
class DbPipeLineTest {

	private static final String MARK = "dbtest-" + UUID.randomUUID();
	private static final DbParameters DB1 = SavedState.getDb1Parameters();

	@BeforeAll
	static void needDatabase() {
		try (Connection c = open()) {
			assertTrue(c.isValid(2));
		} catch (SQLException e) {
			assumeTrue(false, "no database at " + DB1 + ": " + e.getMessage());
		}
	}

	@AfterAll
	static void removeTestRows() throws SQLException {
		try (Connection c = open()) {
			for (String sql : new String[] { "DELETE FROM targetupdate WHERE id = ?", "DELETE FROM targetevent WHERE object = ?",
					"DELETE FROM chatmessage WHERE messagedata::text LIKE '%' || ? || '%'" })
				try (PreparedStatement s = c.prepareStatement(sql)) {
					s.setString(1, MARK);
					s.executeUpdate();
				}
		} catch (SQLException e) {
			// nothing stored when the database was missing
		}
	}

	private static Connection open() throws SQLException {
		return DriverManager.getConnection(DB1.getConnect(), DB1.getUser(), DB1.getPassword());
	}

	interface Query<T> {
		Optional<T> get() throws SQLException;
	}

	/** The pipelines store on their own threads: waits up to 10 s for the row. */
	private static <T> T await(Query<T> q) throws Exception {
		for (int i = 0; i < 100; i++) {
			Optional<T> r = q.get();
			if (r.isPresent())
				return r.get();
			Thread.sleep(100);
		}
		fail("not stored: " + MARK);
		return null;
	}

	@Test
	void storedThroughPipelinesAndLoadedBack() throws Exception {
		TargetUpdateBuilder<?> b = new TargetUpdateBuilder<>(new TargetId(new DeviceId("tst", 7), MARK), ITargetCorrection.getNullCorrection())
				.setLat(55.75).setLon(37.61).setHeight(120.0).setSize(3.0).setType(1);
		b.setUpdateType(TargetUpdateType.MODIFIED);
		TargetUpdate<?> u = b.build();

		DbUpdatePusher targets = new DbUpdatePusher(new RestartableDbConnector(DB1, "targets"));
		targets.acceptInput(u);
		new Thread(targets).start();

		new EventPipeLine().enqueue(new TargetEvent(EventType.Message, MARK, Instant.now(), "параметр", "текст"));

		SavedState ss = SavedState.get();
		String chatName = ss.chatName;
		ss.dbStoreChat = true;
		ss.chatName = MARK;
		HostInfoChatMessage m = new HostInfoChatMessage();
		ss.chatName = chatName;
		new ChatPipeLine().enqueue(m);

		LocalDateTime from = LocalDateTime.now().minusMinutes(5);
		LocalDateTime to = LocalDateTime.now().plusMinutes(5);
		LocalDateTime day = LocalDate.ofInstant(u.getTime(), ZoneId.systemDefault()).atStartOfDay();

		try (IDbConnector db = new AutoDbConnector()) {
			TargetFilter f = new TargetFilter();
			f.setTimeFilter(from, to);
			f.enableTimeLimit(true);
			TargetUpdate<?> tu = await(() -> db.loadTargetRows(f).stream().filter(t -> MARK.equals(t.getId().getId())).findFirst());
			assertEquals(u.getId(), tu.getId());
			assertEquals(55.75, tu.getLat(), 1e-9);
			assertEquals(120.0, tu.getHeight(), 1e-9);
			assertEquals(3.0, tu.getSize(), 1e-9); // rows loaded for the History window keep their size
			assertEquals(TargetUpdateType.MODIFIED, tu.getUpdateType());
			// the column keeps microseconds, rounded
			assertTrue(Duration.between(u.getTime(), tu.getTime()).abs().toNanos() <= 500);
			assertTrue(db.loadTargetUniqueDates().contains(day));

			TargetEvent e = await(() -> db.loadEventRows(from, to).stream().filter(x -> MARK.equals(x.getObject())).findFirst());
			assertEquals(EventType.Message, e.getType());
			assertEquals("текст", e.getMessage());
			assertEquals("параметр", e.getParameter());
			assertTrue(db.loadEventsUniqueDates().contains(day));

			HostInfoChatMessage c = (HostInfoChatMessage) await(() -> db.loadChatRows(Integer.MAX_VALUE).stream()
					.filter(x -> x instanceof HostInfoChatMessage h && MARK.equals(h.getUserName())).findFirst());
			// the message JSON keeps milliseconds
			assertEquals(m.getId().getTime().truncatedTo(ChronoUnit.MILLIS), c.getId().getTime());
			assertEquals(m.getId().getHost(), c.getId().getHost());
		} finally {
			ss.dbStoreChat = false;
			targets.shutDown();
		}
	}

	@Test
	void autoConnectorFallsBackToSecondDatabase() throws Exception {
		DbParameters down = new DbParameters("jdbc:postgresql://127.0.0.1:1/arierguard", DB1.getUser(), DB1.getPassword());
		try (IDbConnector db = new AutoDbConnector(down, DB1)) {
			db.loadEventsUniqueDates();
		}
		try (IDbConnector db = new AutoDbConnector(down, new DbParameters("", "", ""))) {
			assertFalse(tryLoad(db));
		}
	}

	@Test
	void restartableConnectorReconnectsAfterLosingTheServer() throws Exception {
		try (RestartableDbConnector db = new RestartableDbConnector(DB1, "test")) {
			db.loadEventsUniqueDates();
			try (Connection c = open(); PreparedStatement s = c.prepareStatement(
					"SELECT pg_terminate_backend(pid) FROM pg_stat_activity WHERE usename = current_user AND pid <> pg_backend_pid()")) {
				s.executeQuery().close();
			}
			assertFalse(tryLoad(db));
			assertFalse(tryLoad(db)); // no new attempt before RETRY_MS
			Thread.sleep(RestartableDbConnector.RETRY_MS + 100);
			assertTrue(tryLoad(db));
		}
	}

	private static boolean tryLoad(IDbConnector db) {
		try {
			db.loadEventsUniqueDates();
			return true;
		} catch (SQLException e) {
			return false;
		}
	}
}
