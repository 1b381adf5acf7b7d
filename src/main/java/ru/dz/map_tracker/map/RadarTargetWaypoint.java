/*
 * Map waypoint for one tracked radar target, backed by a TargetState that most getters pass
 * straight through. It holds an animated icon chosen from the target type, refreshed on each
 * update and timer tick, plus selected, hidden and always-bright flags that change how it is
 * painted. paintOnMap draws the optional track tail with auto tag rims, an in-zone disc, a green
 * marker and an auto tag label box in that order, while the icon itself is drawn by the overlay
 * painter. RelevanceComparator orders targets most relevant first.
 */
package ru.dz.map_tracker.map;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.UserScriptSettings;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.info.RadarTargetInfoPanel;
import ru.dz.map_tracker.map.zone.AbstractInfoPanelWaypoint;
import ru.dz.map_tracker.map.zone.AbstractTriggerGeoZone;
import ru.dz.map_tracker.pipe.AutoTag;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.radar.TargetTypes;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.animation.IAnimatedIcon;
import ru.dz.map_tracker.ui.animation.IAnimatedObject;
import ru.dz.map_tracker.ui.panels.IListableItem;
import ru.dz.map_tracker.ui.panels.ITableItem;
import ru.dz.map_tracker.ui.windows.SingleTargetMapWindow;
import ru.dz.map_tracker.util.HistoryList;
import ru.dz.map_tracker.util.fuzzy.FuzzyBoolean;

/**
 * Waypoint of a tracked radar target - an icon, tail, target data panel and so.
 * Most of the work is in AbstractInfoPanel*.
 */
public class RadarTargetWaypoint extends AbstractInfoPanelWaypoint
    implements IListableItem, ITableItem {
    /**
     * Sorts most relevant first by comparing r2 with r1. Each target's relevance is read once and
     * cached by object identity for the life of the comparator, so every comparison in one sort
     * sees a single consistent value; a new comparator is needed to pick up later changes.
     */
    public static class RelevanceComparator implements Comparator<RadarTargetWaypoint> {
        // Relevance changes with the clock and with new updates, so a sort reads each target's once
        private final Map<RadarTargetWaypoint, FuzzyBoolean> relevance = new IdentityHashMap<>();

        @Override
        public int compare(RadarTargetWaypoint o1, RadarTargetWaypoint o2) {
            FuzzyBoolean r1 = relevance.computeIfAbsent(o1, w -> w.s.getRelevance());
            FuzzyBoolean r2 = relevance.computeIfAbsent(o2, w -> w.s.getRelevance());
            return r2.compareTo(r1);         // REVERSE order!
        }
    }

    private final TargetState s;
    /**
     * Starts as unknown, so the first updateTargetType call from the constructor swaps in the
     * animation for the real type when it differs.
     */
    private int targetType = TargetTypes.TARGET_TYPE_UNKNOWN;
    private IAnimatedIcon animation;
	private boolean hiddenTarget = false;
	
    public RadarTargetWaypoint(TargetState s) 
	{
        super(s.getPosition());
        this.s = s;
        animation = TargetTypes.getAnimation(targetType);
        update();
    }

    @Override
    public String getName() 
	{
        return "" + s.getId();
    }
    
    public IAnimatedIcon getAnimation() 
	{
        return animation;
    }

    public List<Float> getHeights() 
	{
        return s.getHeights();
    }
    public float getHeight()
	{
        return s.getHeight();
    }

    @Override
    public void onTimer() 
	{
        // Only the panel made by the latest getInfoPanel call is reloaded; before any such call
        // there is nothing to reload.
        if (ip != null)
            ip.reload();
        updateTargetType();
    }

    public void update() 
	{
        setPosition(s.getPosition());
        updateTargetType();
    }

    private void updateTargetType() 
	{
        int newType = s.getType();

        // The animation object is replaced only when the type changes, so the icon keeps running
        // otherwise.
        if (targetType != newType) {
            targetType = newType;
            animation = TargetTypes.getAnimation(targetType);
        }
    }

    public boolean isOutdated() 
	{
        return s.isOutdated();
    }
    
    private RadarTargetInfoPanel ip = null;

    @Override
    public synchronized AbstractInfoPanel getInfoPanel(final MapFrame mf)
	{
        // A new panel is built on every call and replaces the one that onTimer reloads.
        ip = new RadarTargetInfoPanel(mf, this);
        return ip;
    }
    
    // -------------------------------------
    //  IListableItem
    // -------------------------------------
    
    private boolean selected = false;

    @Override
    public boolean isSelected() 
	{
        return selected;
    }

    @Override
    public void toggleSelected() 
	{
        selected = !selected;
    }
    
    // ---------------------------------------
    //  ITableItem
    // ---------------------------------------
    
    public static String formatHeader() 
	{
        return " Цель           Высота, км       Тип";
    }

    @Override
    public String toString() 
	{
        // One fixed-width row matching formatHeader: a star for in-zone targets, the name padded
        // to 15, the height in kilometres with three decimals, the type right-aligned in 12. A
        // height of 1500 prints as 1.500.
        return String.format("%c %-15s %6.3f  %12s",
			isInZone() ? '*':' ',
                        getName(),
			getHeight()/1000.0,
			getTypeName()
		);
    }

    public boolean isInZone() 
	{
        return s.isInZone();
    }

    public TargetId getId()
	{
        return s.getId();
    }

    public List<AbstractTriggerGeoZone> getZones()
	{
        return s.getZone();
    }

    public String getTypeName() 
	{
        return s.getTypeName();
    }
    
    private static final int TRACK_END_MARKER_SIZE = 8;

    
    
    @Override
    public void paintOnMap(Graphics2D g, MapRenderContext c) 
	{
            // With hiding of non-displayed targets on, nothing is painted for such a target, not
            // even its tail.
            if( MinorState.get().hideNonDisplayed && ! getState().isDisplayed() )
                    return;
        int wx = c.getCenterX();
        int wy = c.getCenterY();
		// The icon size places the markers at the icon's upper right corner, wx + lw/2 and wy -
		// lh/2.
		int lw = getLabelImage().getWidth(null);
		int lh = getLabelImage().getHeight(null);

		boolean critical = s.isCritical();
		boolean ignored = s.isIgnored();
		boolean attention = s.isAttention();

		// Track tail
        if (SavedState.get().showTargetTail) {
			MinorState ms = MinorState.get();
			// Relevance fading of the tail is off for always-bright targets.
			boolean opacity = ms.displayTraceOpacity && !alwaysBright;
			List<GeoPosition> t = s.getTail();
			int[] prevX = { wx };
			int[] prevY = { wy };

            g.setColor(tailColor(critical, ignored, attention, opacity));

            Stroke olds = g.getStroke();
            g.setStroke(new BasicStroke(ms.traceThickness));
            // Rims go down first so the tail line drawn next lies on top of them.
            printAutoTagRim(g, c, ms, t, wx, wy);

			boolean[] first = { true };

            t.forEach(p -> {
				Point2D pp2 = c.geoToPix(p);
				int x2 = (int) pp2.getX();
				int y2 = (int) pp2.getY();
				// The first point only sets the start and each later point is joined to the one
				// before, so n points give n-1 segments and the wx, wy seed is never drawn.
				if (!first[0])
					    g.drawLine(prevX[0], prevY[0], x2, y2);
				first[0] = false;
                prevX[0] = x2;
                prevY[0] = y2;
            });

				Point2D pp = c.geoToPix(t.get(0));
				int x = (int) pp.getX();
				int y = (int) pp.getY();

            // A circle marks the first tail point and a square the last one.
            g.drawOval(x - TRACK_END_MARKER_SIZE / 2, y - TRACK_END_MARKER_SIZE / 2,
					TRACK_END_MARKER_SIZE, TRACK_END_MARKER_SIZE);
            Point2D pp1 = c.geoToPix(t.get(t.size() - 1));
            int x1 = (int) pp1.getX();
            int y1 = (int) pp1.getY();
            g.drawRect(x1 - TRACK_END_MARKER_SIZE / 2, y1 - TRACK_END_MARKER_SIZE / 2,
					TRACK_END_MARKER_SIZE, TRACK_END_MARKER_SIZE);
            // Restores the caller's stroke; the tail color stays set on g.
            g.setStroke(olds);
        }

        if(SavedState.get().showZoneMark && isInZone()) {
            // Cyan disc of 20 pixel radius centred on the target.
            int sz = 20;
            g.setColor(Color.cyan);
            g.fillOval(wx - sz, wy - sz, sz*2, sz*2);
        }

        // 2DO OPTIMIZE and simplify!
        if ( !SavedState.get().showTargetId ) { // TODO OPTIMIZE
            // With target ids hidden, only critical, attention and current targets go on to the
            // markers; the rest also lose their auto tag label.
            if ( ! (critical || attention || isCurrent() )) { // TODO OPTIMIZE
                return;
            }
        }

        if ( !ignored )
        {
        	// Important targets get the extended marker even when hidden behind an overlapping
        	// target, while ordinary hidden targets get no marker. Ignored targets skip both kinds
        	// but still reach the auto tag marker.
        	if ( attention || critical || isCurrent() )
        	{
                   IAnimatedObject.paintExtendedGreenMarker(g, s, wx + lw/2, wy - lh / 2);
        	} else
                    if(!hiddenTarget)
                    {
                        IAnimatedObject.paintGreenMarker(g, getName(), wx + lw/2, wy - lh / 2);
                    }
        }
            
            paintAutoTagMarker(g, s, wx + lw/2, wy - lh / 2);
    }

	private Color tailColor(boolean critical, boolean ignored, boolean attention, boolean opacity)
	{
		Color col;
		// The first match wins: a current target is red even when it is also critical or ignored.
		// Faded blue takes its alpha from the target's relevance; otherwise the tail is plain
		// blue.
		if (isCurrent())
			col = Color.red;
		else if (attention)
			col = new Color(0f,.55f,0f);
		else if (critical)
			col = Color.magenta;
		else if (ignored)
			col = UiHelpers.SetAlpha(Color.BLUE, 0.1);
		else if (opacity)
			col = UiHelpers.SetAlpha(Color.BLUE, s.getRelevance(0.1).asDouble());
		else
		    col = Color.BLUE;
		return col;
	}

	/**
     * Smooth the position tail with a moving average over up to five points.
     *
     * @param tail positions to smooth
     * @return processed position tail
     */
    private List<GeoPosition> smooth(HistoryList<GeoPosition> tail) {
        // Each output point averages the inputs from i-2 to i+2, clipped at both ends. For a tail
        // of four points, point 0 averages points 0 to 2 and point 1 averages points 0 to 3.
        List<GeoPosition> ret = new ArrayList<>(tail.size());

        // Smoothening. TODO MAKE OPTIONAL?

        for (int i = 0; i < tail.size(); i++) {
            int from = i-2;
            int to = i+2;
            if ( from < 0 )
				from = 0;
            if ( to >= tail.size() )
				to = tail.size()-1;

            double sumLat = 0;
            double sumLon = 0;

            int cnt = 0;
            for (int j = from; j <= to; j++) {
                sumLat  += tail.get(j).getLatitude();
                sumLon  += tail.get(j).getLongitude();
                cnt++;
            }

            sumLat  /= cnt;
            sumLon  /= cnt;

            ret.add(new GeoPosition(sumLat, sumLon));
        }

        return ret;
    }

    public Speed getSpeed()
	{
        return s.getSpeed();
    }

    public double getSize()
	{
        return s.getSize();
    }

	public boolean shorterThan(int suppressMinSize)
	{
		// True when the history holds fewer entries than the given minimum; an equal count gives
		// false.
		if( s.getHistory().size() < suppressMinSize)
			return true;
		return false;
	}

    @Override
    protected Image getLabelImage() 
	{
                return animation.getImage();
    }

	public TargetState getState()
	{
		return s;
	}

    public void setAlwaysBright(boolean alwaysBright)
	{
        this.alwaysBright = alwaysBright;
    }
    
    private boolean alwaysBright = false;

    public boolean isAlwaysBright()
    {
        return alwaysBright;
    }

	public boolean isHiddenTarget()
	{
		return hiddenTarget;
	}
	
	public void setHiddenTarget(boolean hiddenTarget)
	{
		this.hiddenTarget = hiddenTarget;
	}

	@Override
	public void openDetailedView() {
        new SingleTargetMapWindow(getState());
    }

    @Override
    public void dispose() {
        animation.dispose();
    }

    @Override
    public GeoPosition getPosition() {
        return s.getPosition();
    }

    /**
     * Zooms the main map to this target.
     */
    public void showOnMainMap()
    {
        GlobalState.getMf().calculateZoomFrom(this);
    }

    /**
	 * Paints colored rims along the tail, one per distinct auto tag color.
	 *
     * @param g graphics context to paint on
     * @param c map render context
     * @param t tail points
	 * @param wx tail start
	 * @param wy tail start
	 */
	private void printAutoTagRim(Graphics2D g, MapRenderContext c, MinorState ms,
			List<GeoPosition> t, int wx, int wy)
	{
		UserScriptSettings uss = SavedState.get().userScriptSettings;
		if (!uss.isUseScripts())
			return;
		if (!uss.isTargetTailRimDisplay())
			return;

		// Stroke and color are saved here and restored only on the path where tags exist.
		Stroke lineStroke = g.getStroke();
		Color tailColor = g.getColor();
		Set<AutoTag> autoTags;

		autoTags = s.getAutoTagsAsObject();
		if (!autoTags.isEmpty())
		{
			// Distinct non-null tag colors in RGB order; a tag without a color adds no rim.
			List<Color> colorList = autoTags.stream()
					.map(AutoTag::getColor)
					.filter(Objects::nonNull)
					.distinct()
					.sorted(Comparator.comparingInt(Color::getRGB))
					.toList();

			// Widest rim first: rim i uses traceThickness plus i times the rim size, so with
			// thickness 2, rim size 3 and two colors, widths 8 then 5 are drawn and each narrower
			// rim stays visible over the wider one.
			for (int i = colorList.size(); i > 0 ; i--)
			{
				Color color = colorList.get(i - 1);

				g.setStroke(new BasicStroke(ms.traceThickness + (i *
						uss.getTargetTailRimSize())));
				g.setColor(color);
				boolean first = true;
				int x, y;
				int lastX = wx;
				int lastY = wy;
				for (GeoPosition p : t)
				{
					Point2D pp = c.geoToPix(p);
					x = (int) pp.getX();
					y = (int) pp.getY();
					if (!first)
					{
						g.drawLine(lastX, lastY, x, y);
					}
					first = false;
					lastX = x;
					lastY = y;
				}
			}

			g.setStroke(lineStroke);
			g.setColor(tailColor);
		}
	}

	static void paintAutoTagMarker(Graphics2D g, TargetState s, int wx, int wyp) {
		UserScriptSettings uss = SavedState.get().userScriptSettings;
		if (!uss.isUseScripts())
			return;
		if (!uss.isAutoTagOnMapDisplay())
			return;

		SavedState ss = SavedState.get();

		// A positive sidebar font size overrides the current font unless the theme font is
		// selected; the chosen font stays set on g after return.
		if (ss.sidebarThemeFontSize == true || ss.sidebarFontSize == 0)
		{
            // Ничего не делать: берется своя тема
		} else
			g.setFont(g.getFont().deriveFont((float) ss.sidebarFontSize));

		// 2DO OPTIMIZE - once or on AutoTag event rethink?!

		Set<AutoTag> autoTags = s.getAutoTagsAsObject();
		if ( autoTags.isEmpty() )
			return;

		ArrayList<AutoTag> autoTagsList = new ArrayList<>(autoTags);
		// Names are sorted so the label text does not depend on set order; tags B and A give A/B.
		autoTagsList.sort(Comparator.comparing(AutoTag::getName));

		String text = autoTagsList.stream().map(AutoTag::getName).collect(Collectors.joining("/"));

		Rectangle2D r = g.getFontMetrics().getStringBounds(text, g);
		FontRenderContext c = g.getFontRenderContext();
		LineMetrics lm = g.getFont().getLineMetrics(text, c);
		float desc = lm.getDescent();
		// With text height h, the box starts 2 pixels above wyp and is h+4 tall, and the baseline
		// lands at wyp+h-descent. For h 14, descent 3 and wyp 100 the box covers 98 to 116 and the
		// baseline is at 111.
		int wy = (int) ( wyp - r.getHeight() - 4 );
		g.setColor(new Color(0.1f, 1f, 0.1f, 0.5f));
		int height = (int) r.getHeight()+4;
        g.fillRect(wx , wy -2 + height, (int) r.getWidth() + 4, height);
        g.setColor(new Color(0.1f, 1f, 0.1f, 1f));
        g.drawRect(wx , wy -2 + height, (int) r.getWidth() + 4, height);
        g.setColor(Color.black);
        g.drawString(text, wx + 2, ( wy + (int) ( r.getHeight() - desc)) + height);
    }
}
