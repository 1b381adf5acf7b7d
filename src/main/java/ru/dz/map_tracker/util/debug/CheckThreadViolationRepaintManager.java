package ru.dz.map_tracker.util.debug;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

/**
 * Debugging aid (--debug-repaint): reports Swing components invalidated or repainted from a
 * thread other than the event dispatch thread. repaint() itself is thread safe and not reported.
 */
public class CheckThreadViolationRepaintManager extends RepaintManager
{
	private static final Logger log = Logger.getLogger( CheckThreadViolationRepaintManager.class.getName() );

	@Override
	public synchronized void addInvalidComponent( JComponent component )
	{
		check( component );
		super.addInvalidComponent( component );
	}

	@Override
	public void addDirtyRegion( JComponent component, int x, int y, int w, int h )
	{
		check( component );
		super.addDirtyRegion( component, x, y, w, h );
	}

	private void check( JComponent c )
	{
		if( SwingUtilities.isEventDispatchThread() )
			return;
		Exception trace = new Exception( "Swing call off the event dispatch thread: " + c.getClass().getName() );
		for( StackTraceElement e : trace.getStackTrace() )
			if( e.getMethodName().equals( "repaint" ) && e.getClassName().startsWith( "javax.swing." ) )
				return;
		log.log( Level.WARNING, trace.getMessage(), trace );
	}
}
