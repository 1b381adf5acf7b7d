/*
 * Shows a target's identity, update time, position, height, heading, speed, size, azimuth and
 * distance to its device, and recent events as labeled rows, with an optional comment editor
 * below. The rows are built once in the constructor and filled by reload from whatever TargetState
 * it is given, while the comment is read from and saved to the TargetState passed at construction.
 * A typing flag stops reloads from overwriting text being edited, and the save button is enabled
 * only while the text differs from what was last saved.
 */
package ru.dz.map_tracker.ui.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.jdesktop.swingx.VerticalLayout;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoTools;
import ru.dz.map_tracker.info.pair.HorInfoPair;
import ru.dz.map_tracker.info.pair.VerticalTextPair;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;

/**
 * Panel with details of a single target and its comment
 */
public class SingleTargetDetailsPanel extends JPanel
        implements UiDefaults
{
  /**
   * Formats update times as hours, minutes and seconds in the system default zone.
   */
  private static final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneId.systemDefault());
  private HorInfoPair rtId;
  private HorInfoPair rtType;
  private HorInfoPair rtLatt;
  private HorInfoPair rtLong;
  private HorInfoPair rtHeihgt;
  private HorInfoPair rtDirecton;
  private HorInfoPair rtSpeed;
  private HorInfoPair rtSize;
  private HorInfoPair rtTime;
  private HorInfoPair rtAzimuth;
  private HorInfoPair rtDistance;
  private VerticalTextPair rtEvents;

  private JTextArea commentArea;

  /**
   * Source and destination of the comment; reload's argument is used only for the displayed
   * values.
   */
  private final TargetState targetState;

  public SingleTargetDetailsPanel(TargetState targetState)
  {
    this(targetState, true);
  }

  /**
   * @param withComment false leaves out the comment box (and then targetState may be null)
   */
  protected SingleTargetDetailsPanel(TargetState targetState, boolean withComment)
  {
    super();

    setLayout(new BorderLayout());

    this.targetState = targetState;

    Box outerBox = Box.createVerticalBox();

    JPanel detailsListPanel = new JPanel(new VerticalLayout());
    detailsListPanel.setBackground(getBg());
    outerBox.add(detailsListPanel);
    outerBox.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    detailsListPanel.setBorder(BorderFactory.createEmptyBorder());

    fill(detailsListPanel);
    outerBox.add(Box.createVerticalGlue());
    if(withComment)
      outerBox.add(makeCommentPanel());

    // The same 350×300 is used as minimum and preferred size of both the inner box and the panel.
    Dimension minsize = new Dimension(350, 300);
    outerBox.setMinimumSize(minsize);
    outerBox.setPreferredSize(minsize);

    add(outerBox);

    setBackground(getBg());
    setMinimumSize(minsize);
    setPreferredSize(minsize);
  }

  /**
   * Rows appear in the order created here, with 8-pixel struts between groups; every row field
   * must be set before reload is called.
   */
  private void fill(JComponent owner)
  {
    rtId = new HorInfoPair(owner, "Цель");
    rtType = new HorInfoPair(owner, "Тип");
    rtTime = new HorInfoPair(owner, "Время обновления");
    addVerticalSpacer(owner);
    rtLatt = new HorInfoPair(owner, "Широта");
    rtLong = new HorInfoPair(owner, "Долгота");
    addVerticalSpacer(owner);
    rtHeihgt = new HorInfoPair(owner, "Высота, м");
    rtDirecton = new HorInfoPair(owner, "Направление, °");
    rtSpeed = new HorInfoPair(owner, "Скорость, м/с");
    rtSize = new HorInfoPair(owner, "ЭПР");
    addVerticalSpacer(owner);
    rtAzimuth = new HorInfoPair(owner, "Азимут, °");
    rtDistance = new HorInfoPair(owner, "Расстояние до радара, м");
    addVerticalSpacer(owner);

    rtEvents = new VerticalTextPair(owner, "События");
  }

  private void addVerticalSpacer(JComponent owner)
  {
    Component box = Box.createVerticalStrut(8);
    owner.add(box);
  }


  public void reload(TargetState ts)
  {
    rtType.setValue(ts.getTypeName());
    rtId.setValue(ts.getId() + "");

    GeoPosition position = ts.getPosition();
    rtLatt.setValue(String.format("%.6f", position.getLatitude()));
    rtLong.setValue(String.format("%.6f", position.getLongitude()));
    rtHeihgt.setValue(String.format("%.2f", ts.getHeight()));
    // Direction is optional on an update: a null direction shows "n/a" instead of degrees
    // clockwise.
    rtDirecton.setValue(ts.getLastUpdate().getDirection() != null ? String.format("%.2f", ts.getLastUpdate().getDirection().toDegreesCw()) : "n/a");
    rtSpeed.setValue(String.format("%.2f", ts.getSpeed().toMetersPerSecond()));
    rtSize.setValue(String.format("%.0f", ts.getSize()));

    rtTime.setValue(timeFormatter.format(ts.getLastUpdate().getTime()));

    // Найдём разные параметры относительно нашего радара
    IDevice device = GlobalState.getDevices().getDeviceByTargetId(ts.getId());
    if(device != null)
    {
      rtAzimuth.setValue(String.format("%.2f", Azimuth.forPoints(ts.getPosition(), device.getPosition()).toDegreesCw()));
      rtDistance.setValue(String.format("%.2f", GeoTools.distance(ts.getPosition(), device.getPosition()).toMeters()));
    }

    rtEvents.setValue(ts.getShortEventsList(6));

    // commentArea is null without the comment box, which also keeps the possibly null targetState
    // from being read. While the user is editing, the typed text is not replaced by the stored
    // comment.
    if(commentArea != null && !commentedEditingStarted)
      commentArea.setText(targetState.getComment());
  }



  private Box makeCommentPanel()
  {
    Box panel = Box.createVerticalBox();
    commentArea = new JTextArea();
    commentArea.setLineWrap(true);
    commentArea.setWrapStyleWord(true);
    commentArea.setRows(4);
    TitledBorder border = new TitledBorder(BorderFactory.createLineBorder(UiHelpers.getBgSelected()), "Комментарий");
    border.setTitleFont(UiHelpers.getDefaultMenuFont());

    commentArea.setBackground(getBg());
    commentArea.setForeground(getFgHighlited());
    Box actionButtonsPanel = makeActionButtonsPanel();
    JScrollPane scrollPane = new JScrollPane(commentArea);
    scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane.setBorder(border);
    panel.add(scrollPane);
    panel.add(Box.createRigidArea(new Dimension(0, 10)));
    panel.add(actionButtonsPanel);
    return panel;
  }

  /**
   * prevComment is the text last saved from this panel (empty until the first save);
   * commentedEditingStarted is set by typing and cleared by saving.
   */
  private String prevComment = "";
  private boolean commentedEditingStarted = false;

  private Box makeActionButtonsPanel()
  {
    Box actionButtonsPanel = Box.createHorizontalBox();
    actionButtonsPanel.add(Box.createHorizontalGlue());

    final JButton ack = new JButton("Сохранить комментарий");
    ack.addActionListener((e) ->
    {
      final String commentAreaText = commentArea.getText();
      // After saving, the saved text becomes the reference, so the button turns off, and clearing
      // the flag lets reload refresh the comment again.
      targetState.saveComment(commentAreaText);
      prevComment = commentAreaText;
      updateSaveButton(ack);
      commentedEditingStarted = false;
    });

    commentArea.addKeyListener(new KeyAdapter()
    {
      @Override
      public void keyTyped(KeyEvent e)
      {
        commentedEditingStarted = true;
        // keyTyped runs before the text area applies the key, so the comparison is deferred until
        // the text includes it.
        SwingUtilities.invokeLater(() -> updateSaveButton(ack));
      }
    });

    // Starts disabled; only updateSaveButton enables it.
    ack.setEnabled(false);
    actionButtonsPanel.add(ack);
    return actionButtonsPanel;
  }

  private void updateSaveButton(JButton ack)
  {
    boolean isCommentChanged = !prevComment.equals(commentArea.getText());
    ack.setEnabled(isCommentChanged);
  }


}
