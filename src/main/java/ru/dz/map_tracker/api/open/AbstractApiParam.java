package ru.dz.map_tracker.api.open;

import java.util.Objects;
import java.util.logging.Logger;

/**
 * Parameters of open API carrier entity to be saved on configuration disk.
 */
public abstract class AbstractApiParam implements IConfigurationItem, Cloneable {
    private static final Logger log = Logger.getLogger(AbstractApiParam.class.getName());

    @Override
    public Object clone() throws CloneNotSupportedException {
        AbstractApiParam c = (AbstractApiParam) super.clone();
        c.sm = new ApiStateMachine(c);
        return c;
    }

    /**
     * User shown name.
     */
    private String name;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * For configuration user to type.
     */
    private String comment;

    @Override
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Is this API set to run by default.
     */
    private boolean active = true;

    @Override
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Should we collect stats.
     */
    private boolean keepStats = true;

    public void setKeepStats(boolean keepStats) {
        this.keepStats = keepStats;
    }

    @Override
    public boolean isKeepStats() {
        return keepStats;
    }

    // ------------------------------------------------------------------------

    /**
     * Creates instance. In implementation SHOULD check if instance already exists.
     */
    protected abstract void makeInstance();

    /**
     * @return currently existing instance or null; use makeInstance() to construct it.
     */
    protected abstract IApiInstance getInstance();

    /**
     * Created with the field, so the machine starts in the stopped state before any start request
     * arrives.
     */
    private ApiStateMachine sm = new ApiStateMachine(this);

    @Override
    public boolean isRunning() {
        // False when no instance has been made yet, as well as when the instance reports it is not
        // running.
        IApiInstance instance = getInstance();
        if(instance != null && instance.isRunning())
            return true;
        return false;
    }

    @Override
    public void start() {
        // The instance is created lazily on the first start and then reused; makeInstance() itself
        // also skips creation if one exists.
        if(getInstance() == null)
            makeInstance();

        // Only a request is made here; the actual start happens when the state machine acts on it.
        sm.start();
        sm.requestStart();
    }

    @Override
    public void stop() {
        // Does not create an instance, so stopping an item that was never started only changes the
        // state machine.
        sm.requestStop();
    }

    /**
     * Restart us via the state machine.
     */
    public void restart() {
        sm.requestRestart();
    }

    // ------------------------------------------------------------------------

    @Override
    public String toString() {
        // Name is padded or cut to exactly 20 characters, so list rows line up.
        return String.format("?? %-20.20s ", getName());
    }


    @Override
    public void logEvent(String text) {
        // Overrides the interface default so every item's events go to this class's logger.
        log.info(text);
    }


    /**
     * Something in us has changed, fire all needed changes.
     */
    public void fireStateChange() {

    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AbstractApiParam that = (AbstractApiParam) o;
        // The state machine and the transient instance are left out, so two items with equal
        // settings are equal whether running or not.
        return active == that.active &&
                keepStats == that.keepStats &&
                Objects.equals(name, that.name) &&
                Objects.equals(comment, that.comment);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, keeping the hash consistent with it.
        return Objects.hash(name, comment, active, keepStats);
    }
}
