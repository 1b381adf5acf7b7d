/*
 * Chat message subclass that adds the id of the message it answers.
 */
package ru.dz.map_tracker.api.chat;

public class AckChatMessage extends AbstractChatMessage
{
    private ChatMessageId replyTo;
}
