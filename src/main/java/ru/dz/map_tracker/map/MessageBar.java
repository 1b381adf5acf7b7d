/*
 * Builds the bottom status strip of the main window: a message label on the left, an icon
 * container, and a label with geographic coordinates on the right, all in a horizontal Box inside
 * a BorderLayout panel. A separate clock label is made on request for use elsewhere. Mouse
 * handlers record a pixel point through noteMousePosition or noteMouseExit, and
 * updateClockAndCursorInfo later refreshes the clock text and, only when that point changed,
 * converts it to latitude and longitude. Colors and borders are applied only when the global
 * custom look is off.
 */
package ru.dz.map_tracker.map;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jxmapviewer.JXMapViewer;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.Messages;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.bar.MsgBarIconContainer;

/**
 * Bottom bar on the main app window
 */
public class MessageBar implements UiDefaults
{
    private final JXMapViewer mapViewer;
    private final JLabel message;
    private final MsgBarIconContainer informer = new MsgBarIconContainer();
	private JLabel cursorPosInfo;
	final Box bp = new Box(BoxLayout.X_AXIS);
	final JPanel messagePanel = new JPanel();
        /**
         * Written by the mouse notes and read by the update method, hence volatile; the update
         * compares the two fields by reference, not by value.
         */
        private volatile Point newMousePosition = null;
        private volatile Point oldMousePosition = null;

        /**
         * Highlighted while the mouse is over the map and plain after it leaves; it reaches the
         * coordinate label only on the next update that sees a changed point.
         */
        private volatile Color coordColor = getFgHighlited();

	public MessageBar(JXMapViewer mapViewer)
	{
		messagePanel.setLayout(new BorderLayout());
		messagePanel.add(bp, BorderLayout.CENTER);
                messagePanel.setName("MessageBar");
                this.mapViewer = mapViewer;

                float ea = Component.LEFT_ALIGNMENT;

                if(!GlobalState.get().isCustomLook()) {
                    messagePanel.setOpaque(false);
                    bp.setBackground(getBg());
                    bp.setBorder(bgBorder(6));
                }

                bp.setAlignmentX(ea);
                // Keeps the width the box computed from its children but fixes the preferred
                // height at 44 pixels.
                bp.setPreferredSize(new Dimension(bp.getPreferredSize().width,44));

                message = new JLabel(" ");

                message.setName("MessageBarLabel");
		message.setAlignmentX(ea);
                if(!GlobalState.get().isCustomLook()) {
                    message.setForeground(getFg());
                    message.setBackground(getBg());
                }
		message.setToolTipText(Messages.getString("MapFrame.PressEscToRemoveMsg"));

		// Message line
		bp.add(message);
		// The glue takes the spare width, pushing the informer and the cursor label to the right
		// edge.
		bp.add(Box.createHorizontalGlue());

		// Informer line
                informer.setName("MessageBarInformer");
		bp.add(informer);

		bp.add(defaultLabelToFieldSpacer());

		// cursor info
                cursorPosInfo = new JLabel(" ");
                cursorPosInfo.setName("MessageBarCursorInfo");
		cursorPosInfo.setAlignmentX(ea);
                if(!GlobalState.get().isCustomLook()) {
                    cursorPosInfo.setForeground(getFgHighlited());
                    cursorPosInfo.setBackground(getBg());
                }
		cursorPosInfo.setToolTipText(Messages.getString("MapFrame.GeoPosOfMouseOrMapCenter"));
		// Seeds newMousePosition with the map center so the first update already has a point to
		// convert, and starts the coordinate color as the plain foreground.
		noteMouseExit();
                bp.add(cursorPosInfo);
	}


	public Component getComponent()
	{
		return messagePanel;
	}

        /**
         * Stores the pixel point as given; the geo conversion waits for the next
         * updateClockAndCursorInfo call.
         */
        void noteMousePosition(Point point) {
            newMousePosition = point;
            if(!GlobalState.get().isCustomLook())
                coordColor = getFgHighlited();
        }

        void noteMouseExit() {
            // After the mouse leaves, the map center is shown instead, converted to a pixel point;
            // a new Point object is made on each call, so the next update always treats it as
            // changed.
            Point2D p2d = mapViewer.convertGeoPositionToPoint(mapViewer.getCenterPosition());
            newMousePosition = new Point((int) p2d.getX(), (int) p2d.getY());
            if(!GlobalState.get().isCustomLook())
                coordColor = getFg();
        }
        static final DateTimeFormatter formatterMsec = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss.SSS")
                                                    .withZone(ZoneId.systemDefault());
        static final DateTimeFormatter formatterMsecTimeAhead = DateTimeFormatter.ofPattern("HH:mm:ss.SSS   dd MMM yyyy")
                                                    .withZone(ZoneId.systemDefault());
        static final DateTimeFormatter formatterSec = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")
                                                    .withZone(ZoneId.systemDefault());
        static final DateTimeFormatter formatterSecTimeAhead = DateTimeFormatter.ofPattern("HH:mm:ss   dd MMM yyyy")
                                                    .withZone(ZoneId.systemDefault());
        private final JLabel clock = new JLabel("??.??.??");

        /**
         * Styles and returns the one clock label held by this bar; a second call returns the same
         * label.
         */
        JLabel makeClockToolbarItem() {
            clock.setName("ClockLabel");

            if(!GlobalState.get().isCustomLook()) {
                clock.setBackground(getBg());
                clock.setFont(clockFont());
            }

            return clock;
        }

        void updateClockAndCursorInfo() {
            DateTimeFormatter f;

            if(GlobalState.get().isCustomLook()) {
                // The format is picked on every call, so a change of clockShowMsec shows on the
                // next update; the custom look puts the time before the date.
                f = SavedState.get().clockShowMsec ? formatterMsecTimeAhead : formatterSecTimeAhead;
            } else {
                f = SavedState.get().clockShowMsec ? formatterMsec : formatterSec;
            }
        
            clock.setText(f.format(Instant.now()) + " ");

            // Reference comparison: passing the same Point object again counts as unchanged and
            // skips the conversion.
            if( oldMousePosition == newMousePosition)
                return;

            oldMousePosition = newMousePosition;

            GeoPosition cursorPos = mapViewer.convertPointToGeoPosition(newMousePosition);

            // Locale.US keeps a dot as the decimal separator; a latitude of 55.75 prints as
            // 55.750000.
            String pos = String.format(Locale.US, "%3.6f %3.6f ",
                    cursorPos.getLatitude(),
                    cursorPos.getLongitude()
            );
            cursorPosInfo.setText(pos);

            if(!GlobalState.get().isCustomLook())
                cursorPosInfo.setForeground(coordColor);
        }

	// ------------------------------------------------------------------------
	public void setMessage( final String string)
	{
            // The text is set through UiHelpers.runOnUiThreadAsync, so the label may change after
            // this method returns.
            UiHelpers.runOnUiThreadAsync( () -> message.setText(string) );
	}

	public MsgBarIconContainer getInformer()
	{
		return informer;
	}


}
