package ru.dz.map_tracker.api.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.api.JsonAPI;

class ChatMessageIdTest {

    @Test
    void receivedCopyHasTheSameId() {
        TextChatMessage m = new TextChatMessage("x");
        AbstractChatMessage copy = AbstractChatMessage.unwrapIncomingJson(JsonAPI.decodeJsonTree(m.saveToJson()).getAsJsonObject());
        assertEquals(m.getId(), copy.getId());
    }
}
