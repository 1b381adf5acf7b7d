/*
 * Holds mutable per-connection settings: the delay between retries, how many retries to make, and
 * an incoming message timeout, each in its own int field. Each field starts from its public
 * default constant, and any caller may change it through its setter.
 */
package ru.dz.map_tracker.api.pojo;

/**
 * Connection retry and timeout settings.
 */
public class ReconnectionSettings {
    /**
     * Delay between retried connection attempts in seconds.
     */
    public final static int RETRY_DELAY_SECONDS_DEFAULT = 30;

    /**
     * Amount of retry connections.
     */
    public final static int RETRY_AMOUNT_DEFAULT = 0;

    /**
     * Incoming message timeout in seconds.
     */
    public final static int INCOMING_MESSAGE_TIMEOUT_SECONDS_DEFAULT = 0;

    private int retryDelaySeconds = RETRY_DELAY_SECONDS_DEFAULT;
    /**
     * The setters below store any int, including zero and negatives, without a range check.
     */
    public int getRetryDelaySeconds() {
        return retryDelaySeconds;
    }
    public void setRetryDelaySeconds(int retryDelaySeconds) {
        this.retryDelaySeconds = retryDelaySeconds;
    }

    private int retryAmount = RETRY_AMOUNT_DEFAULT;
    public int getRetryAmount() {
        return retryAmount;
    }
    public void setRetryAmount(int retryAmount) {
        this.retryAmount = retryAmount;
    }

    private int incomingMessageTimeoutSeconds = INCOMING_MESSAGE_TIMEOUT_SECONDS_DEFAULT;
    public int getIncomingMessageTimeoutSeconds() {
        return incomingMessageTimeoutSeconds;
    }
    public void setIncomingMessageTimeoutSeconds(int incomingMessageTimeoutSeconds) {
        this.incomingMessageTimeoutSeconds = incomingMessageTimeoutSeconds;
    }
}
