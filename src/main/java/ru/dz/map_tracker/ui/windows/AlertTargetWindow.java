/*
 * Shows one alerted target in its own frame, with a map in the centre, a toolbar on top, and a
 * details panel plus alert actions on the east side. If the alert cause has no acknowledgement
 * type yet, the user can acknowledge or reset it. Otherwise the user can only add a comment. Each
 * action passes the user comment and the target id to the cause, then closes the window. A
 * two-second Swing timer refreshes the details panel and repaints while the window is open, and
 * Escape closes it.
 */
package ru.dz.map_tracker.ui.windows;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.ui.AbstractFrame;
import ru.dz.map_tracker.ui.ScreenManager;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.panels.AlertTargetDetailsPanel;
import ru.dz.map_tracker.ui.panels.SingleTargetMapPanel;
import ru.dz.map_tracker.ui.panels.SingleTargetToolBar;
import ru.dz.map_tracker.util.alert.MultiAlertTriggerCause;

public class AlertTargetWindow extends AbstractFrame implements UiDefaults
{
	private final TargetState ts;
	/**
	 * Fires every 2000 ms on the Swing event thread; it is started in onWindowOpened and stopped
	 * in onWindowClosed, so no refreshes run before the window opens.
	 */
	private final Timer timer = new Timer(2000, e -> onTimer());
	private final SingleTargetMapPanel mapPanel;
	private final AlertTargetDetailsPanel detailsPanel;
	private final MultiAlertTriggerCause cause;
	/**
	 * Not final because makeAlertActionPanel creates it, and the button and key listeners built
	 * afterwards read it.
	 */
	private JTextArea commentArea;

	public AlertTargetWindow(TargetState ts, MultiAlertTriggerCause cause) {

		// The null check runs while the title string is built, so a null target throws
		// NullPointerException before the frame is set up.
		super("Тревога по цели "+Objects.requireNonNull(ts), true);

		this.ts = ts;
		this.cause = cause;

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		mapPanel = new SingleTargetMapPanel(ts, true);

		detailsPanel = new AlertTargetDetailsPanel();
		// Fills the details once at once, since the first timer refresh comes only two seconds
		// after opening.
		detailsPanel.reload(ts);

		Box alertActionPanel = makeAlertActionPanel();
		Box eastBox = Box.createVerticalBox();

		eastBox.add(detailsPanel);
		eastBox.add(alertActionPanel);
		// One Dimension serves as both minimum and preferred size, which pins the details panel at
		// 450 by 400 when space allows.
		Dimension minsize = new Dimension(450, 400);
		detailsPanel.setMinimumSize(minsize);
		detailsPanel.setPreferredSize(minsize);

		getContentPane().setBackground(getBg());

		SingleTargetToolBar toolBar = new SingleTargetToolBar(ts, true);

		getContentPane().add(toolBar, BorderLayout.NORTH);
		getContentPane().add(eastBox, BorderLayout.EAST);
		getContentPane().add(mapPanel, BorderLayout.CENTER);
		// The toolbar only receives a callback, which switches target following back on in the map
		// panel.
		toolBar.setFollowTargetEnabler( () -> mapPanel.getTargetFollowContext().setFollowingEnabled(true) );

		setMinimumSize(new Dimension(1100, 700));
		// With a single screen the window stays where the system places it.
		if (ScreenManager.countScreens() > 1) {
			ScreenManager.moveToScreen(this, ScreenManager.TARGET_MONITOR);
		}

		getRootPane().registerKeyboardAction(
				(ActionEvent e) -> closeWindow(),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		// Shown only after every component is added and the Escape binding is registered.
		setVisible(true);
	}



	private Box makeAlertActionPanel() {
		Box panel = Box.createVerticalBox();

		commentArea = new JTextArea();
		commentArea.setLineWrap(true);
		commentArea.setWrapStyleWord(true);
		commentArea.setRows(4);

		TitledBorder border = new TitledBorder(BorderFactory.createLineBorder(UiHelpers.getBgSelected()), "Комментарий");
		border.setTitleFont(UiHelpers.getDefaultMenuFont());

		commentArea.setBackground(getBg());
		commentArea.setForeground(getFgHighlited());


		// Must come after commentArea is created, because the button listeners and the key
		// listener capture it.
		Box actionButtonsPanel = makeActionButtonsPanel();

		JScrollPane scrollPane = new JScrollPane(commentArea);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setBorder(border);

		// The acknowledgement status row appears only for a cause that already has an
		// acknowledgement type.
		if( cause.getAckType() != null )
		{
			panel.add(makeAckStatusPanel());
			panel.add(Box.createRigidArea(new Dimension(0, 10)));
		}

		panel.add(scrollPane);
		panel.add(Box.createRigidArea(new Dimension(0, 10)));
		panel.add(actionButtonsPanel);
		return panel;
	}

	private Component makeAckStatusPanel()
	{
		Box box = Box.createHorizontalBox();
		box.add(Box.createHorizontalStrut(10));
		box.add(new JLabel("Квитировано:"));
		box.add(Box.createGlue()); 
		// Any acknowledgement type other than the two listed gives an empty label next to the
		// default icon.
		String ackTypeLabelName = switch(cause.getAckType())
		{
		case AlertReset -> "Ложное срабатывание";
		case AlertAcknowledge -> "Взято на сопровождение";
		default -> "";
		};
		JLabel ackTypeLabel = new JLabel(ackTypeLabelName);
		String iconName = switch(cause.getAckType())
		{
		case AlertReset -> "icons8-low-risk-16.png";
		case AlertAcknowledge -> "icons8-high-risk-16.png";
		default -> "icons8-low-risk-16.png";
		};
		ackTypeLabel.setIcon(UiHelpers.getIcon(iconName));
		box.add(ackTypeLabel);
		box.add(Box.createHorizontalStrut(10));
		return box;
	}

	private Box makeActionButtonsPanel() {
		Box actionButtonsPanel = Box.createHorizontalBox();

		// A null acknowledgement type offers the two decisions; an existing one leaves only the
		// comment action.
		if(cause.getAckType() == null)
		{
			JButton ack = new JButton("Взять на сопровождение");
			ack.addActionListener( o -> {
				cause.acknowledge(getUserComment(commentArea), ts.getId());
				closeWindow();
			});
			actionButtonsPanel.add(ack);
			actionButtonsPanel.add(Box.createRigidArea(new Dimension(20, 0)));
			JButton dismiss = new JButton("Ложное срабатывание");
			dismiss.addActionListener( o -> {
				cause.reset(getUserComment(commentArea), ts.getId());
				closeWindow();
			});
			actionButtonsPanel.add(dismiss);
		} else {
			actionButtonsPanel.add(Box.createHorizontalGlue());
			JButton ack = new JButton("Добавить комментарий");
			ack.addActionListener( o -> {
				cause.addComment(getUserComment(commentArea), ts.getId());
				closeWindow();
			});
			// Comment can be added only when some text is entered
			commentArea.addKeyListener(new KeyAdapter() {
				@Override
				public void keyTyped(KeyEvent e) {
					boolean isBlank = commentArea.getText().isBlank(); 
					ack.setEnabled(!isBlank);
				}
			});
			// Starts disabled because the text area starts empty; typing non-blank text enables
			// it.
			ack.setEnabled(false);

			actionButtonsPanel.add(ack);
		}

		return actionButtonsPanel;
	}

	/**
	 * For blank text such as "   " this returns the fixed placeholder; for "abc" it returns the
	 * fixed prefix followed by "abc".
	 */
	private static String getUserComment(JTextArea commentArea)
	{
		String comment = commentArea.getText();
		if( comment.isBlank() )
		{
			return "не указан";
		}

		return "от пользователя: " + comment;
	}

	/**
	 * Shared by the Escape key and every action button; hides the frame, then disposes it.
	 */
	private void closeWindow() {
		setVisible(false);
		dispose();
	}

	private void onTimer() {
		reload();
		repaint();
	}

	@Override
	protected void onWindowOpened()
	{
		super.onWindowOpened();
		timer.start();
	}

	@Override
	protected void onWindowClosed() {
		super.onWindowClosed();
		timer.stop();
	}

	/**
	 * Only the details panel is reloaded from the target; the map is refreshed by the repaint in
	 * onTimer.
	 */
	private void reload()
	{
		detailsPanel.reload(ts);
	}

}
