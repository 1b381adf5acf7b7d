package ru.dz.map_tracker.api.pojo;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.ui.panels.ITableItem;
import ru.dz.map_tracker.ui.windows.ObjectWindow;

public abstract class DroneDetectionData implements ITableItem {
    /**
     * "?" is shown until a subclass sets the detection time.
     */
    protected String detectionTime="?";
    protected double centerFrequency;
    protected double bandwidth;
    /**
     * -200.0 marks an unset SNR. It must match ignoreIf on getAverageSnr so that the value is
     * hidden.
     */
    protected double averageSnr = -200.0;
    protected double probability = 0.0;
    /**
     * @return date/time of identification
     */
    @ObjectWindow(isTitle = true, displayName = "Дата/время обнаружения")
    public String getDetectionTime() {
        return detectionTime;
    }

    /**
     * @return center frequency in Hz
     */
    @ObjectWindow(displayName = "Центральная частота, Гц")
    public double getCenterFrequency() {
        return centerFrequency;
    }

    /**
     * @return frequency band in Hz
     */
    @ObjectWindow( displayName = "Полоса, Гц")
    public double getBandwidth() {
        return bandwidth;
    }

    /**
     * @return sector azimuth containing the drone
     */
    @ObjectWindow(displayName = "Азимут")
    public abstract Azimuth getSectorAzimuth();

    /**
     * @return remote control coordinates
     */
    @ObjectWindow(displayName = "Координаты пульта")
    public abstract GeoPosition getRcPosition();

    /**
     * @return UAV coordinates
     */
    @ObjectWindow(displayName = "Координаты дрона")
    public abstract GeoPosition getDronePosition();

    /**
     * @return true if the RC coordinates are defined
     */
    @ObjectWindow(isDisplayed = false)
    public boolean hasRcCoordinates() { return false; }

    /**
     * @return true if the drone coordinates are defined
     */
    @ObjectWindow(isDisplayed = false)
    public boolean hasDroneCoordinates() { return  false; }

    /**
     * @return identification probability
     */
    @ObjectWindow(displayName = "Вероятность идентификации")
    public double getIdentificationProbability() {
        return probability;
    }

    @ObjectWindow(displayName = "Сигнал/шум, Дб", format = "%1.1f", ignoreIf = "-200.0")
    public double getAverageSnr() {
        return averageSnr;
    }

    public String getShortInfo() {
        // Converts Hz to MHz with three decimals, so 433920000 becomes "433.920 МГц".
        return String.format("%1.3f", getCenterFrequency()/1e6)+" МГц";
    }

}
