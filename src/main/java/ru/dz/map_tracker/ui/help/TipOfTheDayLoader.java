package ru.dz.map_tracker.ui.help;

import java.awt.Window;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.swingx.JXTipOfTheDay;
import org.jdesktop.swingx.JXTipOfTheDay.ShowOnStartupChoice;
import org.jdesktop.swingx.tips.DefaultTipOfTheDayModel;
import org.jdesktop.swingx.tips.TipLoader;
import org.jdesktop.swingx.tips.TipOfTheDayModel;
import org.jdesktop.swingx.tips.TipOfTheDayModel.Tip;

import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.ui.IoHelpers;

/**
 * Tips of the day from the resource tips/tips.properties (tip.N.name is the tip id, beginning
 * with the class name of the window it belongs to, e.g. "MapFrame.1"; tip.N.description is its
 * HTML text).
 */
public class TipOfTheDayLoader {
	private static final Logger log = Logger.getLogger(TipOfTheDayLoader.class.getName());
	private static final String TIPS = "tips/tips.properties";

	private static TipOfTheDayModel allTips;

	static synchronized TipOfTheDayModel getAllTips() {
		if( allTips == null ) {
			Properties p = new Properties();
			try( Reader r = IoHelpers.getResourceReader(TIPS) ) {
				p.load(r);
			} catch (IOException | RuntimeException e) {
				log.log(Level.SEVERE, "Load tips", e);
			}
			allTips = TipLoader.load(p);
		}
		return allTips;
	}

	/**
	 * Tips of one window that the user has not turned off.
	 */
	static TipOfTheDayModel getWindowTips(String windowName) {
		DefaultTipOfTheDayModel m = new DefaultTipOfTheDayModel();
		TipOfTheDayModel all = getAllTips();
		for( int i = 0; i < all.getTipCount(); i++ ) {
			Tip t = all.getTipAt(i);
			if( t.getTipName().startsWith(windowName + ".") && !MinorState.get().userDisabledTips.contains(t.getTipName()) )
				m.add(t);
		}
		return m;
	}

	/**
	 * Shows the window's tips; unticking "show" turns these tips off.
	 */
	static void showWindowTips(Window owner, String windowName) {
		final TipOfTheDayModel m = getWindowTips(windowName);
		if( m.getTipCount() == 0 )
			return;
		new JXTipOfTheDay(m).showDialog(owner, new ShowOnStartupChoice() {
			@Override
			public void setShowingOnStartup(boolean showOnStartup) {
				if( showOnStartup )
					return;
				for( int i = 0; i < m.getTipCount(); i++ )
					MinorState.get().userDisabledTips.add(m.getTipAt(i).getTipName());
			}
			@Override
			public boolean isShowingOnStartup() {
				return true;
			}
		});
	}

	/**
	 * Shows all tips from a random one; the "show" box switches tips on window opening on or off.
	 */
	static void showAllTips(Window owner) {
		TipOfTheDayModel m = getAllTips();
		if( m.getTipCount() == 0 )
			return;
		JXTipOfTheDay t = new JXTipOfTheDay(m);
		t.setCurrentTip((int) (Math.random() * m.getTipCount()));
		t.showDialog(owner, new ShowOnStartupChoice() {
			@Override
			public void setShowingOnStartup(boolean showOnStartup) {
				MinorState.get().showTipOfDay = showOnStartup;
			}
			@Override
			public boolean isShowingOnStartup() {
				return MinorState.get().showTipOfDay;
			}
		}, true);
	}

	/**
	 * Shows again the tips the user has turned off.
	 */
	public static void reenableAllTips() {
		MinorState.get().userDisabledTips.clear();
		MinorState.get().showTipOfDay = true;
	}
}
