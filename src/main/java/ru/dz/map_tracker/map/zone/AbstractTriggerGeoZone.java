/*
 * Adds alert logic to a polygon zone. Callers report targets with addTarget and removeTarget. A
 * new target fires the AlertTrigger when alerts are on and the target's relevance meets
 * alertRelevance. Once no remaining target qualifies, the trigger is reset. The trigger is created
 * lazily by setupAlerts, and the description is kept in step with the zone name. contains tests a
 * position against the polygon from getPoints.
 */
package ru.dz.map_tracker.map.zone;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.ui.dialogs.crud.ICrudItem;
import ru.dz.map_tracker.util.alert.AlertTrigger;

public abstract class AbstractTriggerGeoZone extends AbstractGeoZone implements ICrudItem, Cloneable
{

    /**
     * Extra positions kept for display. This list is not part of equality or hashing.
     */
    private List<GeoPosition> icons = new ArrayList<>();
	private long createdAt = System.currentTimeMillis();

    private double relevance = 0.0;
    private boolean alert = false;
    /**
     * Threshold for alerts. A value of 0 means any target triggers, whatever its relevance.
     */
    private double alertRelevance = 0.5;

	private transient AlertTrigger trigger = null;
    private boolean active = true;

    public AbstractTriggerGeoZone()
    {
        super();
    }

    public AbstractTriggerGeoZone(String name, double relevance)
    {
        super(name);
        this.relevance = relevance;
    }

    public AbstractTriggerGeoZone(String name, Color color, boolean isFilledPolygon, double relevance)
    {
        super(name, color, isFilledPolygon);
        this.relevance = relevance;
    }

    /**
     * This is an overload, not an override. It chains to the base copy and then copies the
     * relevance and alert settings. Icons, createdAt, active and the trigger are left unchanged.
     * It assigns the alert field directly, so no trigger is created here.
     */
    protected void assignFrom( AbstractTriggerGeoZone gz  )
    {
        super.assignFrom(gz);
        relevance = gz.relevance;
        alert = gz.alert;
        alertRelevance = gz.alertRelevance;
    }

    /**
     * Object.clone makes a shallow copy. The clone shares the icons list, the target list and the
     * trigger with the original.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

	public List<GeoPosition> getIcons()
    {
        return icons;
    }

    public void setIcons(List<GeoPosition> icons)
    {
        this.icons = icons;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive( boolean active )
    {
        this.active = active;
    }

    public double getRelevance()
    {
        return relevance;
    }

    public void setRelevance(double relevance)
    {
        this.relevance = relevance;
    }

    /**
     * Setting alert to true for the first time builds the trigger. Setting it to false closes the
     * trigger but keeps the reference, so enabling alerts again does not build a new one.
     */
    public void setAlert(boolean alert)
    {
        this.alert = alert;
        setupAlerts();
    }

    public boolean getAlert()
    {
        return alert;
    }

    public void setAlertRelevance(double alertRelevance)
    {
        this.alertRelevance = alertRelevance;
    }

    public double getAlertRelevance()
    {
        return alertRelevance;
    }

    public long getCreatedAt()
    {
        return createdAt;
    }

    public void setCreatedAt( long createdAt )
    {
        this.createdAt = createdAt;
    }

    /**
     * Also rewrites the trigger's description so it names the new zone.
     */
    public void setName( String name )
    {
        super.setName(name);
        setTriggerName();
    }

    /**
     * Uses longitude as x and latitude as y, and counts how many edges a ray going toward
     * increasing longitude crosses. An odd count means inside. With fewer than three points no
     * crossing can occur except on degenerate edges, and an empty list returns false. For a unit
     * square with corners (0,0) and (1,1), the test point (0.5,0.5) crosses only the edge at x=1,
     * so the result is true.
     */
    public boolean contains( GeoPosition test )
    {
    	// Ray casting point-in-polygon test
        boolean result = false;
        List<? extends GeoPosition> points = getPoints();
        int length = points.size();
        double testy = test.getLatitude();
        double testx = test.getLongitude();
        for( int i = 0, j = length - 1; i < length; j = i++ )
        {
            GeoPosition pi = points.get(i);
            GeoPosition pj = points.get(j);
            double piy = pi.getLatitude();
            double pix = pi.getLongitude();
            double pjy = pj.getLatitude();
            double pjx = pj.getLongitude();

            // An edge counts only when it straddles the test latitude. This also guarantees pjy !=
            // piy, so the division below never divides by zero.
            if( (piy > testy) != (pjy > testy) )
            {
	            if( testx < (pjx - pix) * (testy - piy) / (pjy - piy) + pix )
	            {
	            	result = !result;
	            }
            }
        }
        return result;
    }

	protected void setupAlerts()
	{
		if( alert && trigger == null )
		{
			trigger = new AlertTrigger( getName(), true );
			setTriggerName();
		}
		if( !alert && trigger != null )
		{
			trigger.close();
		}
	}

	private void setTriggerName()
	{
		if( trigger != null )
		{
			trigger.setDescription( "Цель в зоне " + getName() );
		}
	}

	/**
	 * Targets currently inside the zone. Each is kept once, using TargetState.equals.
	 */
	private transient List<TargetState> targets = new ArrayList<>();


	public void removeTarget( TargetState targetState )
	{
		targets.remove(targetState);
		checkNoAlerts();
	}

	/**
	 * A duplicate add does nothing and does not fire the trigger again.
	 */
	public void addTarget( TargetState targetState )
	{
		if( ! targets.contains( targetState ) )
		{
			targets.add(targetState);
			checkTriggerAlert( targetState );
		}
	}

	private void checkTriggerAlert( TargetState targetState )
	{
    	if( alert && triggers( targetState ) && trigger != null )
		{
			trigger.trigger();
		}
	}

	/**
	 * Resets the trigger only when it is active and no remaining target still qualifies. With a
	 * null trigger, the method scans the targets and does nothing else.
	 */
	private void checkNoAlerts()
	{
		if( trigger != null && !trigger.isActive() )
		{
			// Only an active trigger needs a reset
			return;
		}
		for( TargetState ts : targets )
		{
			if( triggers(ts) ) return;
		}
		if( trigger != null )
		{
			trigger.reset();
		}
	}

	private boolean triggers( TargetState ts )
	{
		// Example: with alertRelevance 0.5, a target of relevance 0.7 triggers and one of 0.3 does
		// not. When alert is false, nothing ever triggers.
		if( alert && ( alertRelevance == 0 || ts.getRelevance().asDouble() >= alertRelevance ) )
		{
			return true;
		}
		return false;
	}

	@Override public int hashCode()
	{
		final int prime = 31;
		int result = super.hashCode();
		// Folds in the alert settings on top of the base style hash. It leaves out createdAt,
		// icons and the target list, just as equals does.
		result = prime * result + Objects.hash( active, alert, alertRelevance, relevance );
		return result;
	}

	@Override public boolean equals( Object obj )
	{
		if( this == obj )
		{return true;}
		if( !super.equals( obj ) )
		{return false;}
		if( getClass() != obj.getClass() )
		{return false;}
		AbstractTriggerGeoZone other = (AbstractTriggerGeoZone) obj;
		if( active != other.active )
		{return false;}
		if( alert != other.alert )
		{return false;}
		// Comparing bit patterns treats NaN as equal to itself and 0.0 as different from -0.0,
		// which stays consistent with Objects.hash on the boxed doubles.
		if( Double.doubleToLongBits( alertRelevance ) != Double.doubleToLongBits( other.alertRelevance ) )
		{return false;}
		if( Double.doubleToLongBits( relevance ) != Double.doubleToLongBits( other.relevance ) )
		{return false;}
		return true;
	}

}
