/*
 * Models one radar of this type: its settings (azimuth, scan angle, detection radius, height and
 * EDA corrections) plus three transient runtime parts, namely a map UI that draws the coverage
 * sector, a device controller that owns the UDP protocol driver, and a state object. The azimuth
 * and scan-angle setters also push the value into the map UI, so the drawn sector follows the
 * settings. clone rebuilds all three runtime parts for the copy. equals and hashCode look only at
 * the superclass fields and the five settings.
 */
package ru.dz.map_tracker.radar.ckb;

import java.net.InetAddress;
import java.util.Objects;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.replicant.cmd.ICommander;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.AbstractRadar;
import ru.dz.map_tracker.radar.IAbstractRadarState;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.IDeviceController;
import ru.dz.map_tracker.radar.IRadarDevice;
import ru.dz.map_tracker.ui.dialogs.CkbRadarConfigDialog;

public class CkbRadar
        extends AbstractRadar
        implements IRadarDevice, ICommander
{
    private static final Logger log = Logger.getLogger( CkbRadar.class.getName() );

    public CkbRadar() {
        // By the time the constructor body runs, the field initializers below have already built
        // mapUi and state, so the controller is created last and can see a complete radar.
        this.port = 52700; // default
        controller = new CkbRadarDeviceController( this );
    }

    /**
     * The copy edited in the settings dialog gets its own runtime parts, so once applied it does not
     * run on the original's driver, state or map UI.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        CkbRadar c = (CkbRadar) super.clone();
        c.state = new CkbRadarState( c );
        // The fresh state would otherwise lose the radar id that the original's state held.
        c.state.setRadarId( state.getRadarId() );
        c.mapUi = new CkbRadarMapUI( c );
        // super.clone copied the original's delegate reference. It is cleared here because
        // createMapUiDelegate returns the copy's own mapUi.
        c.setMapUiDelegate( null );
        c.controller = new CkbRadarDeviceController( c );
        return c;
    }

    @Override
    public void initDefaults() {
        // The default name is built from getInstanceTypeName, so it changes if the type name
        // changes.
        setName("Новый " + getInstanceTypeName());
        setPosition(GlobalState.getMapCenter());
    }

    public static String getInstanceTypeName() {return "РЛС ЦКБА";}

    @Override
    public void updateFrom( IDevice source )
    {
        super.updateFrom( source );
        // If source is not a CkbRadar, this cast throws ClassCastException after the superclass
        // fields have already been copied.
        CkbRadar src = (CkbRadar) source;
        // Azimuth, scan angle, detection radius and the height and EDA corrections are copied,
        // and mapUi is updated with the new azimuth and scan angle.
        setAngle( src.azimuth );
        setScanAngle( src.scanAngle );
        targetDetectionRadius     = src.targetDetectionRadius;
        targetHeightAboveSeaCorrection = src.targetHeightAboveSeaCorrection;
        targetEdaCorrection       = src.targetEdaCorrection;
    }

    @Override
    public void onTimer() {
        state.onTimer();
    }

    @Override
    public IAbstractRadarState getState() {
        return state;
    }

    @Override
    public IDeviceController getController() {
        return controller;
    }

    @Override
    public CkbRadarProtocol getProtocol() {
        // Returns null until the controller's first executeStart has created the driver.
        return controller.getProtocol();
    }

    @Override
    protected AbstractWaypoint createMapUiDelegate() {
        return mapUi;
    }

    @Override
    public AbstractInfoPanel getInfoPanel( MapFrame mapFrame )
    {
        return new CkbRadarInfoPanel(mapFrame, this);
    }

    @Override
    public void openDetailedView()
    {

    }

    @Override
    public void editUI( Runnable onUpdate ) {
        new CkbRadarConfigDialog( GlobalState.getMf(), this, onUpdate );
    }

    @Override
    public void viewUI() {
        // Opens the same dialog as editUI, but with false and no update callback.
        new CkbRadarConfigDialog( GlobalState.getMf(), this, false, null );
    }

    @Override
    public void openControlPanel() {
        viewUI();
    }

    @Override
    public String getPrefix() { return PREFIX; }
    public static final String PREFIX = "ckb";


    @Override
    public String getIconFileName() {
        return "rls-30.png";
    }

    public Azimuth getAngle() {
        return azimuth;
    }

    /**
     * Goes through mapUi so the overlay painter turns too. Assigning azimuth directly would leave
     * the drawn sector at the old bearing.
     */
    public void setAngle( Azimuth angle ) {
        this.azimuth = angle;
        mapUi.setAngle( angle );
    }

    public int getScanAngle() {
        return scanAngle;
    }

    /**
     * The value is in degrees; the map UI turns it into an Azimuth with Azimuth.fromDegrees.
     */
    public void setScanAngle( int scanAngle ) {
        this.scanAngle = scanAngle;
        mapUi.setScanAngle( scanAngle );
    }

    public GeoDistance getTargetDetectionRadius() {
        return targetDetectionRadius;
    }

    public void setTargetDetectionRadius( GeoDistance targetDetectionRadius ) {
        this.targetDetectionRadius = targetDetectionRadius;
    }

    @Override
    public GeoDistance getTargetHeightCorrection() {
        return targetHeightAboveSeaCorrection;
    }

    public void setTargetHeightCorrection( GeoDistance targetHeightCorrection ) {
        this.targetHeightAboveSeaCorrection = targetHeightCorrection;
    }

    @Override
    public double getTargetEdaCorrection() {
        return targetEdaCorrection;
    }

    public void setTargetEdaCorrection( double targetEdaCorrection ) {
        this.targetEdaCorrection = targetEdaCorrection;
    }

    @Override
    public InetAddress getAddress()
    {
        return null; // this  device has only listener port, no address
    }

    @Override
    public void cmdFollow( TargetId tid )
    {

    }

    /**
     * Only the superclass fields and the five settings are compared, so two radars with equal
     * settings are equal whatever their driver or UI state. targetEdaCorrection is compared with
     * ==.
     */
    @Override
    public boolean equals( Object o )
    {
        if( this == o ) return true;
        if( o == null || getClass() != o.getClass() ) return false;
        if( !super.equals( o ) ) return false;
        CkbRadar ckbRadar = (CkbRadar) o;
        return Objects.equals( targetDetectionRadius, ckbRadar.targetDetectionRadius ) &&
                Objects.equals( targetHeightAboveSeaCorrection, ckbRadar.targetHeightAboveSeaCorrection ) &&
                scanAngle == ckbRadar.scanAngle &&
                Objects.equals( azimuth, ckbRadar.azimuth ) &&
                targetEdaCorrection == ckbRadar.targetEdaCorrection;
    }

    /**
     * Hashes the same fields that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode()
    {
        return Objects.hash( super.hashCode(), azimuth, targetDetectionRadius,
                targetHeightAboveSeaCorrection, scanAngle, targetEdaCorrection );
    }


    /**
     * Defaults: facing north, 7 km detection radius, 0 m height correction, EDA factor 1, scan
     * angle 90 degrees.
     */
    private  Azimuth azimuth = Azimuth.NORTH;
    private  GeoDistance targetDetectionRadius = GeoDistance.fromKilometers( 7 );
    private  GeoDistance targetHeightAboveSeaCorrection = GeoDistance.fromMeters( 0 );
    private  double targetEdaCorrection = 1;
    private  int scanAngle = 90;

    /**
     * The CkbRadarMapUI constructor reads getScanAngle. Initializers run in textual order, so
     * scanAngle is already 90 at that point; moving this line above scanAngle would hand the
     * painter 0.
     */
    private  transient CkbRadarMapUI mapUi = new CkbRadarMapUI( this );

    /**
     * Assigned only in the constructor and in clone, never by field initialization.
     */
    private transient CkbRadarDeviceController controller;
    private transient CkbRadarState state = new CkbRadarState( this );
}
