/*
 * Stores the user-script options that are kept inside the settings file and read through plain
 * getters and setters. Every field is volatile, so a value written by one thread is seen by
 * readers on other threads without locking. Nothing here combines two fields atomically, so
 * callers that read several must allow for them changing in between.
 */
package ru.dz.map_tracker;

import java.util.Objects;

/**
 * Настройки пользовательских скриптов в файле настроек
 */
public class UserScriptSettings {

    private volatile boolean useScripts = false;
    private volatile String mainUserScriptSource = "display = true";
    /**
     * Marked transient, so serializers that honour the modifier leave the last script error out of
     * the saved file. A new instance starts with an empty string.
     */
    private transient volatile String mainUserScriptLastError = "";
    private volatile boolean debugInfoInTargetWindowDisplay = true;
    private volatile boolean targetTailRimDisplay = true;
    /**
     * The setter accepts any int, with no range check.
     */
    private volatile int targetTailRimSize = 3;
    private volatile boolean autoTagOnMapDisplay = true;
    private volatile boolean useRelevanceScript = false;

    public boolean isUseRelevanceScript() {
        return useRelevanceScript;
    }

    public void setUseRelevanceScript(boolean useScript) {
        this.useRelevanceScript = useScript;
    }

    public boolean isUseScripts() {
        return useScripts;
    }

    public void setUseScripts(boolean useScripts) {
        this.useScripts = useScripts;
    }

    public String getMainUserScriptSource() {
        return mainUserScriptSource;
    }

    public void setMainUserScriptSource(String mainUserScriptSource) {
        this.mainUserScriptSource = mainUserScriptSource;
    }

    public String getMainUserScriptLastError() {
        return mainUserScriptLastError;
    }

    public void setMainUserScriptLastError(String mainUserScriptLastError) {
        this.mainUserScriptLastError = mainUserScriptLastError;
    }

    public boolean isDebugInfoInTargetWindowDisplay() {
        return debugInfoInTargetWindowDisplay;
    }

    public void setDebugInfoInTargetWindowDisplay(boolean debugInfoInTargetWindowDisplay) {
        this.debugInfoInTargetWindowDisplay = debugInfoInTargetWindowDisplay;
    }

    public boolean isTargetTailRimDisplay() {
        return targetTailRimDisplay;
    }

    public void setTargetTailRimDisplay(boolean targetTailRimDisplay) {
        this.targetTailRimDisplay = targetTailRimDisplay;
    }

    public int getTargetTailRimSize() {
        return targetTailRimSize;
    }

    public void setTargetTailRimSize(int targetTailRimSize) {
        this.targetTailRimSize = targetTailRimSize;
    }

    public boolean isAutoTagOnMapDisplay() {
        return autoTagOnMapDisplay;
    }

    public void setAutoTagOnMapDisplay(boolean autoTagOnMapDisplay) {
        this.autoTagOnMapDisplay = autoTagOnMapDisplay;
    }

    /**
     * Compares six fields: useScripts, the script source, the three display flags and the rim
     * size. useRelevanceScript and the last error are not compared, so two instances that differ
     * only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserScriptSettings that = (UserScriptSettings) o;
        return useScripts == that.useScripts && debugInfoInTargetWindowDisplay == that.debugInfoInTargetWindowDisplay && targetTailRimDisplay == that.targetTailRimDisplay && targetTailRimSize == that.targetTailRimSize && autoTagOnMapDisplay == that.autoTagOnMapDisplay && Objects.equals(mainUserScriptSource, that.mainUserScriptSource);
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, which keeps the two consistent.
        return Objects.hash(useScripts, mainUserScriptSource, debugInfoInTargetWindowDisplay, targetTailRimDisplay, targetTailRimSize, autoTagOnMapDisplay);
    }
}
