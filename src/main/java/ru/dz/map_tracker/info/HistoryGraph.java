/*
 * Swing component that plots a list of float samples as a yellow line over a quarter grid,
 * labelled with its vertical bounds. update() replaces the list and eases the bounds toward its
 * extremes. paintComponent draws the line, and both methods hold the component's lock.
 */
package ru.dz.map_tracker.info;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.List;

import javax.swing.JComponent;

import ru.dz.map_tracker.ui.UiDefaults;

/**
 * Draws graph out of history of float values.
 */
public class HistoryGraph extends JComponent implements UiDefaults {

    float min = Float.MAX_VALUE;
    float max = -Float.MAX_VALUE;
    private List<Float> data;

    /**
     * @param data List with at least 1 element to show something!
     */
    public synchronized void update(List<Float> data) {
        // One-element arrays are used because the lambda cannot assign local variables.
        float[] minp = { Float.MAX_VALUE };
        float[] maxp = { -Float.MAX_VALUE };
        data.forEach( point -> {
            if( point < minp[0] ) minp[0] = point;
            if( point > maxp[0] ) maxp[0] = point;
        });
        float lmin = minp[0];
        float lmax = maxp[0];

        int avg = 20; // moving average scale
        // Bounds widen at once and shrink only by a twentieth per update: with min 0 and a new
        // sample minimum of 10, Math.min keeps 0 and the average gives 0.5. The first call sets
        // both bounds straight to the data extremes.
        min = Math.min( min, lmin );
        max = Math.max( max, lmax );
        min = (min*(avg-1)+lmin)/avg;
        max = (max*(avg-1)+lmax)/avg;

        this.data = data;
    }


    @Override
    synchronized protected void paintComponent(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        Dimension size = getSize();
        final int sx = size.width-1;
        final int sy = size.height-1;

        g.setColor( Color.white );
        g.drawRect( 0,0, sx, sy  );

        g.setColor(Color.DARK_GRAY );
        g.drawLine( 1,sy/2,sx-2,sy/2  );
        g.drawLine( 1,sy/4,sx-2,sy/4  );
        g.drawLine( 1,sy*3/4,sx-2,sy*3/4  );

        g.setFont( mapFont() );
        int fh = 15;

        g.setColor(Color.white );
        g.drawString( String.format("%5.1f", max), 4, 17);
        g.drawString( String.format("%5.1f", min), 4, sy-4);

        if( data == null || data.size() <= 2 ) return;

        g.setColor(Color.yellow );

        // Spreads 4000 samples across the width: a 401-pixel wide component gives 0.1 pixel per
        // sample.
        float xStep = sx/4000.f;

        int prevValue = map(data.get(0),sy-2);
        // Also locks the list itself while iterating.
        synchronized (data) {
            for (int i = 1; i < data.size(); i++) {
                int valY = map(data.get(i),sy-2);
                g.drawLine( (int)(xStep*(i-1)),sy-1 - prevValue, (int)(xStep*i),sy-1 - valY );
                prevValue = valY;
            }
        }
    }

    /**
     * Maps min to 0 and max to scale; the caller subtracts the result from sy-1, so larger values
     * are drawn higher.
     */
    private int map(Float v, int scale) {
        return (int) (((v-min)/(max-min))*scale);
    }
}
