package ru.dz.map_tracker.ui.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.IpAddressPort;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.UiState;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.map.RadarTargetWaypoint;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.radar.ITargetCorrection;
import ru.dz.map_tracker.radar.AbstractRadar;
import ru.dz.map_tracker.radar.finsung.detector.FinsungDetector;
import ru.dz.map_tracker.radar.radiofit.PiroedJammer;
import ru.dz.map_tracker.radar.radiofit.PiroedJammerInfoPanel;
import ru.dz.map_tracker.radar.strizh.Strizh;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.windows.SecondScreenWindow;
import ru.dz.map_tracker.util.auth.IAccessRights;
import ru.dz.map_tracker.util.auth.StaticAuthProvider;

class ConfigDialogTest {

	private static void findRemoveButtons(Container c, List<AbstractButton> out) {
		for (Component ch : c.getComponents()) {
			if (ch instanceof AbstractButton b && "-".equals(b.getText())) out.add(b);
			if (ch instanceof Container cc) findRemoveButtons(cc, out);
		}
	}

	private static IpAddressPort address(int last) throws Exception {
		return new IpAddressPort(InetAddress.getByName("127.0.0." + last), 5532);
	}

	@Test
	@SuppressWarnings("unchecked")
	void removingMiddleReplicantServerRowSavesTheRest() throws Exception {
		SavedState ss = SavedState.get();
		List<IpAddressPort> saved = ss.replicantServerAddresses;
		IAccessRights access = GlobalState.get().access;
		try {
			ss.replicantServerAddresses = new ArrayList<>(List.of(address(3), address(4), address(2)));
			GlobalState.get().access = new StaticAuthProvider().login("root", "root");
			UiState.loadFonts();
			UiState.get().resetFonts();
			SwingUtilities.invokeAndWait(() -> {
				ConfigDialog d = new ConfigDialog(null);
				try {
					List<AbstractButton> remove = new ArrayList<>();
					findRemoveButtons(d.getContentPane(), remove);
					remove.get(0).doClick(); // the row of .4
					// What "Применить" does first: run every acceptor of the dialog.
					Field f = ConfigDialog.class.getDeclaredField("acceptors");
					f.setAccessible(true);
					for (BooleanSupplier a : (List<BooleanSupplier>) f.get(d)) a.getAsBoolean();
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				} finally {
					d.dispose();
				}
			});
			assertEquals(List.of(address(3), address(2)), ss.replicantServerAddresses);
		} finally {
			ss.replicantServerAddresses = saved;
			GlobalState.get().access = access;
		}
	}

	@Test
	void removingAReplicantServerRowWithoutApplyKeepsTheSavedList() throws Exception {
		SavedState ss = SavedState.get();
		List<IpAddressPort> saved = ss.replicantServerAddresses;
		IAccessRights access = GlobalState.get().access;
		try {
			ss.replicantServerAddresses = new ArrayList<>(List.of(address(3), address(4)));
			GlobalState.get().access = new StaticAuthProvider().login("root", "root");
			UiState.loadFonts();
			UiState.get().resetFonts();
			SwingUtilities.invokeAndWait(() -> {
				ConfigDialog d = new ConfigDialog(null);
				List<AbstractButton> remove = new ArrayList<>();
				findRemoveButtons(d.getContentPane(), remove);
				remove.get(0).doClick(); // then "Отмена": the dialog is closed without apply
				d.dispose();
			});
			assertEquals(List.of(address(3), address(4)), ss.replicantServerAddresses);
		} finally {
			ss.replicantServerAddresses = saved;
			GlobalState.get().access = access;
		}
	}

	@Test
	void textThatIsNoNumberFailsTheCheck() throws Exception {
		SavedState ss = SavedState.get();
		int saved = ss.targetStateTimeout;
		IAccessRights access = GlobalState.get().access;
		try {
			GlobalState.get().access = new StaticAuthProvider().login("root", "root");
			UiState.loadFonts();
			UiState.get().resetFonts();
			SwingUtilities.invokeAndWait(() -> {
				ConfigDialog d = new ConfigDialog(null);
				try {
					Container box = null;
					for (JLabel l : UiHelpers.getDescendantsOfType(JLabel.class, d.getContentPane(), true))
						if ("Удержание старой цели, сек".equals(l.getText()))
							box = l.getParent().getParent(); // the label's panel, then the label and field
					UiHelpers.getDescendantsOfType(JFormattedTextField.class, box, true).get(0).setText("abc");
					d.doOperation(); // "Применить"
				} finally {
					d.dispose();
				}
			});
			assertEquals(saved, ss.targetStateTimeout);
		} finally {
			GlobalState.get().access = access;
		}
	}

	/**
	 * Runs the body on the Swing thread with the given devices configured (not started), a main
	 * window in place and root logged in; "Применить" is then applyDialog().
	 */
	private static void withDevices(List<AbstractRadar> detectors, Consumer<MapFrame> body) throws Exception {
		SavedState ss = SavedState.get();
		List<AbstractRadar> saved = ss.detectors;
		boolean server = ss.enableReplicantServer;
		IAccessRights access = GlobalState.get().access;
		Field mf = GlobalState.class.getDeclaredField("mf");
		mf.setAccessible(true);
		try {
			detectors.forEach(d -> { d.setPosition(new GeoPosition(55.75, 37.6)); d.setActive(false); });
			ss.detectors = new ArrayList<>(detectors);
			ss.enableReplicantServer = false;
			GlobalState.getDevices().loadFromConfig();
			GlobalState.get().access = new StaticAuthProvider().login("root", "root");
			UiState.loadFonts();
			UiState.get().resetFonts();
			SwingUtilities.invokeAndWait(() -> {
				MapFrame frame = new MapFrame();
				try {
					mf.set(GlobalState.get(), frame);
					body.accept(frame);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				} finally {
					frame.dispose();
				}
			});
		} finally {
			mf.set(GlobalState.get(), null);
			ss.detectors = saved;
			ss.enableReplicantServer = server;
			GlobalState.get().access = access;
			GlobalState.getDevices().loadFromConfig();
		}
	}

	/** Opens the settings and presses "Применить". */
	private static void applyDialog() {
		ConfigDialog d = new ConfigDialog(null);
		d.doOperation();
		d.dispose();
	}

	/**
	 * After "Применить" the device's info panel on screen drives the device now running, not the
	 * replaced copy: when the device is selected, and when a target was selected after it.
	 */
	@Test
	void applyShowsThePanelOfTheRunningDevice() throws Exception {
		PiroedJammer jammer = new PiroedJammer();
		withDevices(List.of(jammer), mf -> {
			mf.showInfoPanel(jammer);
			for (int i = 0; i < 2; i++) {
				PiroedJammer before = GlobalState.getDevices().getListForClass(PiroedJammer.class).get(0);
				applyDialog();
				PiroedJammer running = GlobalState.getDevices().getListForClass(PiroedJammer.class).get(0);
				assertNotSame(before, running);
				try {
					Field iam = PiroedJammerInfoPanel.class.getDeclaredField("iam");
					iam.setAccessible(true);
					List<PiroedJammerInfoPanel> shown = UiHelpers.getDescendantsOfType(PiroedJammerInfoPanel.class, mf.getContentPane(), true);
					assertEquals(1, shown.size());
					assertSame(running, iam.get(shown.get(0)));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
				mf.showInfoPanel(new RadarTargetWaypoint(new TargetState(new TargetUpdateBuilder<>(
						new TargetId(new DeviceId("rls", 1), 1), ITargetCorrection.getNullCorrection())
						.setPosition(new GeoPosition(55.7, 37.6)).build())));
			}
		});
	}

	/** Each "Применить" leaves the alarm window with one row per device alarm, as before it. */
	@Test
	void applyAddsNoAlarmRows() throws Exception {
		Field f = SecondScreenWindow.class.getDeclaredField("triggers");
		f.setAccessible(true);
		List<?> rows = (List<?>) f.get(null);
		withDevices(List.of(new Strizh(), new FinsungDetector()), mf -> {
			int before = rows.size();
			applyDialog();
			applyDialog();
			assertEquals(before, rows.size());
			GlobalState.getDevices().getOwn().forEach(d -> assertTrue(rows.contains(d.getAlertOwner())));
		});
	}
}
