package ru.dz.map_tracker.api.chat;

/**
 * Text typed by the operator in the chat window.
 */
public class TextChatMessage extends AbstractChatMessage {
    private final String text;

    public TextChatMessage(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
