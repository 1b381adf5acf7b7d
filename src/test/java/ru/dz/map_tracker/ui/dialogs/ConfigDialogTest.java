package ru.dz.map_tracker.ui.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.IpAddressPort;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.UiState;
import ru.dz.map_tracker.ui.UiHelpers;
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
}
