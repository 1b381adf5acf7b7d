package ru.dz.map_tracker.api.pojo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.api.JsonAPI;

class ReplicantLoginReplyTest {

    @Test
    void sentReplyDecodesWithItsHostAndSuccess() {
        ReplicantLoginReply sent = new ReplicantLoginReply();
        sent.replicantSeverHost = "master-1";
        sent.loginSuccess = true;

        ReplicantLoginReply got = ReplicantLoginReply.fromJson(
                JsonAPI.unwrapObjectJson(JsonAPI.decodeJsonTree(sent.toJson()).getAsJsonObject()));

        assertEquals("master-1", got.replicantSeverHost);
        assertTrue(got.loginSuccess);
    }
}
