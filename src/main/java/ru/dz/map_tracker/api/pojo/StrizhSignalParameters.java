/*
 * Wraps one detected-signal report in a single object that the map tracker can show as text, as an
 * HTML block, as a detail window and as tagged JSON. The protobuf constructor copies each optional
 * field only when it is present, so any missing value keeps its field default ("?" or -1). The
 * getters marked ignoreIf use those same defaults, so an unset value gives exactly the text to
 * hide. getTargetType turns the link direction and control-channel flag into a target category.
 * reduceTransparencyModifier fades the item with each call until it reports that it should be
 * dropped.
 */
package ru.dz.map_tracker.api.pojo;

import TraceRemoteNotifying.FoundSignalParamsOuterClass;

import java.util.Objects;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.radar.TargetTypes;
import ru.dz.map_tracker.radar.finsung.detector.FinSungDetection;
import ru.dz.map_tracker.ui.panels.ITableItem;
import ru.dz.map_tracker.ui.windows.GenericObjectWindow;
import ru.dz.map_tracker.ui.windows.ObjectWindow;

/**
 * Собранная с Стрижа информация об обнаруженном сигнале.
 * Может быть представлена как строка или таблица.
 */
public class StrizhSignalParameters extends DroneDetectionData implements ITableItem, JsonAPI.IInterface {
    /**
     * Stays "?" when the source gives no system name.
     */
    private String systemName = "?";
    /**
     * Fixed at construction and read by hasLocation, which does not depend on whether location
     * itself was set.
     */
    private final boolean signalHasLocation;
    /**
     * Stays null when the report has no location; every location-based getter checks for null.
     */
    private StrizhLocation location = null;    //< Местоположение / пеленг

    /**
     * -1 means the report gave no value; the same holds for the other -1 defaults below.
     */
    private int modulationId = -1;               //< Тип модуляции
    private int systemsModesId = -1;             //< Режим работы

    private int devId;                         //< Индефикатор средства РЭБ
    private int systemId;                      //< Индефикатор системы связи
    private int networkId;                     //< Индефикатор системы сети
    private String systemModeName = "?";
    private double symbolBaudRate = 0.0;             //< Скорость символа
    private double startTimeSec = -1;                  //< Время начала
    private double endTimeSec = -1;                   //< Время конца
    private double dutyCycle = -1;                      //< Скважность
    private double minPacketPeriodSec = -1;                //< Минимальное расстояние между началом пакетов, в секундах
    private boolean continuous = false;                   //< Режим работы - пакетный или непрерывный
    private boolean spectrumInversion = false;             //< Наличие инверсии
    private String commentString = "";               //< Коментарий
    private int foreignDbId = -1;                   //< Индефикатор системы БД
    /**
     * True only for an uplink report; the FinSungDetection constructor always sets it to false.
     */
    private final boolean foundULSignal;
    /**
     * Raw protobuf enum number, compared with the *_VALUE constants in getTargetType.
     */
    private final int linkDirectionType;
    /**
     * Read only by getTargetType, and it only matters there for unknown-direction or DMO reports.
     */
    private boolean isControlChannel = false;

    /**
     * Starts at 1.0 and only goes down, through reduceTransparencyModifier.
     */
    private double transparencyModifier = 1.0;      //< коэффициент, спадающий во времени


    public StrizhSignalParameters(final FoundSignalParamsOuterClass.FoundSignalParams sp) {
        signalHasLocation = sp.hasLocation();
        // A location object is built only when the message carries one, so location == null and
        // hasLocation() == false go together here.
        if (signalHasLocation) {
            this.location = new StrizhLocation(sp.getLocation());
        }
        centerFrequency = sp.getCenterFrequencyHz();
        bandwidth = sp.getBandwidthHz();

        if (sp.hasDetectionTime()) detectionTime = sp.getDetectionTime();
        if (sp.hasSystemName()) systemName = sp.getSystemName();
        devId = sp.getDevId();
        systemId = sp.getSystemId();
        if (sp.hasModulationId()) modulationId = sp.getModulationId();
        if (sp.hasSystemsModesId()) systemsModesId = sp.getSystemsModesId();
        networkId = sp.getNetworkId();
        if (sp.hasSystemModeName()) systemModeName = sp.getSystemModeName();
        if (sp.hasSymbolRateBod()) symbolBaudRate = sp.getSymbolRateBod();
        if (sp.hasStartTimeSec()) startTimeSec = sp.getStartTimeSec();
        if (sp.hasEndTimeSec()) endTimeSec = sp.getEndTimeSec();
        if (sp.hasAverageSnrDb()) averageSnr = sp.getAverageSnrDb();
        if (sp.hasDutyCycle()) dutyCycle = sp.getDutyCycle();
        if (sp.hasMinPacketPeriodSec()) minPacketPeriodSec = sp.getMinPacketPeriodSec();
        // The value is assigned only when the flag is true, which gives the same result as copying
        // it, because the default is false.
        if (sp.getIsContinuous()) continuous = sp.getIsContinuous();
        if (sp.hasIdentificationProb()) probability = sp.getIdentificationProb();
        if (sp.hasIsSpectrumInversion()) spectrumInversion = sp.getIsSpectrumInversion();
        if (sp.hasCommentString()) commentString = sp.getCommentString();
        if (sp.hasIdForeignDb()) foreignDbId = sp.getIdForeignDb();
        linkDirectionType = sp.getLinkDirection().getNumber();
        // Any other direction, including unknown and DMO, leaves this false.
        foundULSignal = sp.getLinkDirection() == FoundSignalParamsOuterClass.FoundSignalParams.LinkDirectionType.kLinkUL;
        if (sp.hasIsControlChannel()) isControlChannel = sp.getIsControlChannel();
    }

    @Deprecated
    public StrizhSignalParameters(FinSungDetection detection) {
        signalHasLocation = detection.hasDroneCoordinates() || detection.hasRcCoordinates();
        centerFrequency = detection.getCenterFrequency();
        bandwidth = detection.getBandwidth();
        probability = detection.getIdentificationProbability();
        // Both names get the detection name, so the "Режим" row does not match ignoreIf "?" and is
        // shown.
        systemName = systemModeName = detection.getName();

        foundULSignal = false;
        linkDirectionType = FoundSignalParamsOuterClass.FoundSignalParams.LinkDirectionType.kUnknownLinkDir_VALUE;

        commentString = detection.toString();
    }

    public String toAlertString() {
        // With centerFrequency 2437000000 Hz and averageSnr 12.34, this gives "2437.000 МГц <name>
        // 12.3 Дб".
        return String.format("%7.3f МГц %s %2.1f Дб", centerFrequency / 1e6, systemName, averageSnr);
    }

    public String signalParametersString() {
        // The system name is left-aligned and padded to at least 12 characters, so frequency,
        // bandwidth and name line up across rows.
        return String.format("%7.3f МГц %1.3f МГц  %-12s %2.1f Дб %s", centerFrequency / 1e6, bandwidth / 1e6, systemName, averageSnr, commentString);
    }

    @Override
    public String toString() {
        // Builds an HTML block with right-aligned text and one <br> line per field. When location
        // is null, its line is left empty rather than dropped.
        return "<html><div style=\"text-align: right\">"
                + "Канал управления - " + commentString
                + "<br> Система связи - " + systemName
                + "<br> Время измерения - " + detectionTime
                + "<br> Время начала - " + startTimeSec
                + "<br> Время окончания - " + endTimeSec
                + "<br> " + (location == null ? "" : location.toString())
                + "<br> Несущая в Гц - " + centerFrequency
                + "<br> Ширина полосы в Гц - " + bandwidth
                + "<br> Символьная скорость - " + symbolBaudRate
                + "<br> Отношение с/ш - " + averageSnr
                + "<br> Скважность - " + dutyCycle
                + "<br> Минимальное расстояние между началом пакетов, в секундах - " + minPacketPeriodSec
                + "<br> Излучение - " + (continuous ? "Непрерывное" : "Пакетное")
                + "<br> Вероятность идентификации сигнала - " + probability
                + "<br> Наличие инверсии - " + (spectrumInversion ? "Да" : "Нет")
                + "<br> Примечание - " + commentString
                + "</div</html>"
                ;
    }
    public String toLogEventString() {
        // Gives two lines. The second shows probability scaled to percent, so 0.5 prints as
        // "50.0%".
        return detectionTime + ": " + systemName + " @"  + centerFrequency / 1e6 + "МГц SNR=" + averageSnr
                + "\n"
                + "вероятность " + probability * 100 + "%, " + commentString;
    }

    public StrizhLocation getLocation() {
        return location;
    }

    @Override
    public String serialize() {
        return JsonAPI.wrapTaggedObject(this);
    }

    @Override
    public void openDetailedView() {
        // Opens a window built from this object; the @ObjectWindow annotations on the getters give
        // the labels and the hide rules.
        new GenericObjectWindow(this, "Стриж - срабатывание");
    }

    public boolean hasLocation() {
        return signalHasLocation;
    }


    @ObjectWindow(displayName = "Тип")
    public String getSystemName() {
        return systemName;
    }

    @ObjectWindow(displayName = "Режим", ignoreIf = "?")
    public String getSystemModeName() {
        return systemModeName;
    }

    @ObjectWindow(displayName = "Комментарий")
    public String getCommentString() {
        return commentString;
    }

    @ObjectWindow(displayName = "Инверсия спектра")
    public boolean isSpectrumInversion() {
        return spectrumInversion;
    }

    public double getSymbolBaudRate() {
        return symbolBaudRate;
    }

    @ObjectWindow(ignoreIf = "-1.0")
    public double getStartTimeSec() {
        return startTimeSec;
    }

    @ObjectWindow(ignoreIf = "-1.0")
    public double getEndTimeSec() {
        return endTimeSec;
    }

    @ObjectWindow(ignoreIf = "-1.0", displayName = "Скважность")
    public double getDutyCycle() {
        return dutyCycle;
    }

    @ObjectWindow(ignoreIf = "-1.0")
    public double getMinPacketPeriodSec() {
        return minPacketPeriodSec;
    }

    @ObjectWindow(displayName = "Непрерывный")
    public boolean isContinuous() {
        return continuous;
    }

    public int getModulationId() {
        return modulationId;
    }

    @ObjectWindow(isDisplayed = false)
    public int getSystemsModesId() {
        return systemsModesId;
    }

    @ObjectWindow(isDisplayed = false)
    public int getForeignDbId() {
        return foreignDbId;
    }

    public int getDevId() {
        return devId;
    }

    @ObjectWindow(isDisplayed = false)
    public int getSystemId() {
        return systemId;
    }

    public int getNetworkId() {
        return networkId;
    }

    public int getLinkDirectionType() {
        return linkDirectionType;
    }

    /**
     * Тип цели по направлению связи: 4 для направления 1, 6 для сигнала управления, иначе 0.
     */
    @ObjectWindow(displayName = "Тип")
    public int getTargetType() {
        // A downlink always maps to a quadrocopter. In the next condition && binds tighter than
        // ||, so any uplink signal gives RC. Unknown or DMO direction gives RC only when
        // isControlChannel is set. Everything else is unknown.
        if (linkDirectionType == FoundSignalParamsOuterClass.FoundSignalParams.LinkDirectionType.kLinkDL_VALUE)
            return TargetTypes.TARGET_TYPE_QUADROCOPTER;
        else if (foundULSignal || (linkDirectionType == FoundSignalParamsOuterClass.FoundSignalParams.LinkDirectionType.kUnknownLinkDir_VALUE || linkDirectionType == FoundSignalParamsOuterClass.FoundSignalParams.LinkDirectionType.kDMO_VALUE) && isControlChannel)
            return TargetTypes.TARGET_TYPE_RC;
        return TargetTypes.TARGET_TYPE_UNKNOWN;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StrizhSignalParameters that = (StrizhSignalParameters) o;
        // Leaves out location, link direction, the UL flag, the control-channel flag and
        // transparencyModifier, so two reports that differ only in those count as equal.
        return modulationId == that.modulationId && systemsModesId == that.systemsModesId && centerFrequency == that.centerFrequency && bandwidth == that.bandwidth && devId == that.devId && systemId == that.systemId && networkId == that.networkId && Double.compare(that.symbolBaudRate, symbolBaudRate) == 0 && Double.compare(that.startTimeSec, startTimeSec) == 0 && Double.compare(that.endTimeSec, endTimeSec) == 0 && Double.compare(that.averageSnr, averageSnr) == 0 && Double.compare(that.dutyCycle, dutyCycle) == 0 && Double.compare(that.minPacketPeriodSec, minPacketPeriodSec) == 0 && continuous == that.continuous && Double.compare(that.probability, probability) == 0 && spectrumInversion == that.spectrumInversion && foreignDbId == that.foreignDbId && Objects.equals(detectionTime, that.detectionTime) && Objects.equals(systemName, that.systemName) && Objects.equals(systemModeName, that.systemModeName) && Objects.equals(commentString, that.commentString);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, which keeps the two consistent.
        return Objects.hash(detectionTime, systemName, modulationId, systemsModesId, centerFrequency, bandwidth, devId, systemId, networkId, systemModeName, symbolBaudRate, startTimeSec, endTimeSec, averageSnr, dutyCycle, minPacketPeriodSec, continuous, probability, spectrumInversion, commentString, foreignDbId);
    }

    public double getTransparencyModifier() {
        return transparencyModifier;
    }

    public boolean reduceTransparencyModifier() {
        // Each call subtracts 0.1 / sectorAlarmTime. With sectorAlarmTime 10 the step is 0.01, so
        // from 1.0 it takes about 96 calls to drop below 0.05. The division is floating-point, so
        // a zero sectorAlarmTime makes the value -Infinity and the method returns true at once.
        transparencyModifier -= 0.1 / MinorState.get().sectorAlarmTime;
        // Returning true tells the caller the item has faded out.
        if(transparencyModifier < 0.05) return true;
        return false;
    }
    public boolean isFoundULSignal(){
        return foundULSignal;
    }

    @Override
    public Azimuth getSectorAzimuth() {
        // Null when there is no location, otherwise the azimuth held by the location.
        return location == null ? null : location.getSectorAzimuth();
    }

    /**
     * В Стриже только сигнал, а пульта нет. Соответственно, и координат пульта нет
     * @return null
     */
    @Override
    @ObjectWindow(displayName = "Координаты пульта")
    public GeoPosition getRcPosition() {
        return null;
    }

    @Override
    @ObjectWindow(displayName = "Координаты дрона")
    public GeoPosition getDronePosition() {
        // Null both with no location and with whatever position the location itself returns.
        return location == null ? null : location.getPosition();
    }

    @Override
    @ObjectWindow(isDisplayed = false)
    public boolean hasDroneCoordinates() {
        // Needs both a location and coordinates inside it; a location that is only a bearing gives
        // false.
        if(location == null || ! location.hasCoordinates())
            return false;
        return true;
    }

    @Override
    public String getShortInfo() {
        // Adds the system name after the base class's summary, separated by "; ".
        return super.getShortInfo() + "; " + systemName;
    }
}
