/*
 * Base class for modal dialogs with an accept button, a cancel button and a one-line message area.
 * A subclass constructor must end by calling fill. fill asks fillControls to populate a vertical
 * panel, appends the button row, then packs and centres the dialog. The accept button runs
 * doOperation and hides the dialog only when it returns true, setting the accepted flag. Cancel or
 * Escape clears the flag and hides the dialog, so callers read isAccepted afterwards. The panel
 * fields and setupGridLayout methods build optional grid-bag tab layouts.
 */
package ru.dz.map_tracker.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.jdesktop.swingx.HorizontalLayout;
import org.jdesktop.swingx.VerticalLayout;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.help.WindowWithHelp;

public abstract class AbstractMsgDialog extends JDialog implements WindowWithHelp, UiDefaults {
    protected static final Logger log = Logger.getLogger(AbstractMsgDialog.class.getName());

    public AbstractMsgDialog(Window mf, String name) {
        super(mf, name);
        setIconImages( UiHelpers.getMainAppIcon() );
        // Escape is handled on the root pane with WHEN_IN_FOCUSED_WINDOW, so it goes to
        // onEscapeKey whatever control has focus.
        getRootPane().registerKeyboardAction(
                e -> onEscapeKey(),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        setF1Hook();
        setFHooks();
        addTipOfTheDay();

        // Because the dialog is modal, the owner window is blocked while it is visible.
        setModal(true);

        // Rows stack top to bottom: fill adds the controls panel first and the button row under
        // it.
        BoxLayout bl = new BoxLayout(getContentPane(), BoxLayout.Y_AXIS);
        setLayout(bl);
    }

    /**
     * Should be called from derived constructor at the end.
     */
    protected final void fill() {
        // fillControls runs here rather than in this class's constructor, so fields set in the
        // derived constructor are already available to it.
        JPanel cp = getBoxLayoutPanel();

        fillControls(cp);

        add(cp);
        add(makeDoCancelButtons());
        // pack sizes the dialog to the preferred sizes of both rows, so the centring that follows
        // uses the final size.
        pack();

        UiHelpers.centerControlLocationAbs(this);
    }

    /**
     * Builds one horizontal row. It holds the accept button and a spacer when there is an
     * operation name, then cancel and a spacer. Glue then pushes the message label to the right
     * end of the row.
     */
    protected JPanel makeDoCancelButtons() {
        getAlignDialogButtons();
        JPanel bp = new JPanel();
        bp.setBackground(getBg());
        bp.setBorder(bgBorder(6));

        bp.setLayout(new BoxLayout(bp, BoxLayout.X_AXIS));
        bp.setAlignmentX(0);

        float ea = 0;

        JButton cancel = new JButton("Отмена");
        cancel.addActionListener(a -> doCancel());
        cancel.setAlignmentX(0);

        String opName = getOperationName();
        // A null operation name gives a cancel-only dialog, and the Enter key then triggers cancel
        // as the default button. In that case enter stays null.
        if (opName != null) {
            enter = new JButton(opName);
            enter.addActionListener(a -> acceptPressed());
            enter.setAlignmentX(0);

            getRootPane().setDefaultButton(enter);

            bp.add(enter);
            bp.add(defaultInterButtonSpacer());
        } else {
            getRootPane().setDefaultButton(cancel);
        }

        bp.add(cancel);
        bp.add(defaultInterButtonSpacer());
        bp.add(Box.createGlue());

        // The label is created here, so setMessage works only after the button row has been built.
        message = new JLabel("");
        message.setName("PanelLabel");
        message.setAlignmentX(Component.LEFT_ALIGNMENT);// keep LEFT

        message.setForeground(getFg());
        bp.add(message);

        return bp;
    }

    private JButton enter;


    /**
     * A false result leaves the dialog open and accepted unchanged, so doOperation can show its
     * error through setMessage and the user can retry.
     */
    private void acceptPressed() {
        if (!doOperation()) return;
        accepted = true;
        finish();
    }

    /**
     * The message is cleared on both accept and cancel, so it is blank if the dialog is shown
     * again.
     */
    private void finish() {
        setMessage("");
        setVisible(false);
    }

    /**
     * Set by a successful accept and cleared by cancel.
     */
    private boolean accepted = false;

    public boolean isAccepted() {
        return accepted;
    }

    protected final void addVerticalSpacer(JPanel ctl) {
        ctl.add(defaultVerticalStrut());
    }


    /**
     * This needs a non-null operation name and a completed fill, because enter is only assigned in
     * that case.
     */
    protected final void setEnabledOkButton( boolean e ) {
        enter.setEnabled(e);
    }

    protected abstract String getOperationName();

    protected abstract void fillControls(JPanel cp);

    /**
     * Override. Must first check validity of user input, show message on
     * error, and return false in this case. Otherwise perform the operation
     * and return true;
     *
     * @return false on error
     */
    protected abstract boolean doOperation();

    /**
     * An override that does not call finish leaves the dialog open on both the cancel button and
     * Escape, since both go through here.
     */
    protected void doCancel() {
        accepted = false;
        finish();
    }

    protected void onEscapeKey() {
        doCancel();
    }

    private JLabel message;

    /**
     * Displays a message on a dialog bottom line. Empty to disable.
     * needs invokeLater()
     *
     * @param msg message to display.
     */
    public void setMessage(String msg) {
        message.setText(msg);
    }

    /**
     * Usually you should use Box or BoxLayout, to make your tab scrollable. Only use flow for small tabs,
     * not vertical groups.
     *
     * @return a panel with vertical BoxLayout.
     */
    public JPanel getBoxLayoutPanel() {
        JPanel cp = new JPanel();
        // The panel starts with an empty border. Outside the custom look, this is replaced by a
        // default border built from the panel's own background.
        cp.setBorder(BorderFactory.createEmptyBorder());
        cp.setName("EmptyPanel");
        cp.setLayout(new BoxLayout(cp, BoxLayout.Y_AXIS));
        cp.setAlignmentX(Component.LEFT_ALIGNMENT);
        if( !GlobalState.get().isCustomLook() )
            cp.setBorder( defaultBorder( cp.getBackground() ) );
        return cp;
    }


    /**
     * These panels exist from construction. Each setupGridLayout method gives one parent here a
     * grid-bag layout and places its child panels into it. Each child starts with a single
     * vertical strut.
     */
    protected final JPanel commonPanel = new JPanel();
    protected final JPanel commonBasicPanel = new JPanel();
    protected final JPanel colorPanel = new JPanel();
    protected final JPanel settingsPanel = new JPanel();
    protected final JPanel settingsBasicPanel = new JPanel();
    protected final JPanel settingsIdPanel = new JPanel();
    protected final JPanel settingsGeoPanel = new JPanel();
    protected final JPanel settingsExtraPanel = new JPanel();
    protected final JPanel colorActivePanel = new JPanel();
    protected final JPanel colorDisablePanel = new JPanel();
    protected final JPanel colorButtonPanel = new JPanel();

    /**
     * One cell at (0, 0) fills both directions with weight 0.5. As the only cell, the basic panel
     * receives all spare space of its parent.
     */
    public void setupGridLayoutCommonPanel(  ) {
        commonPanel.setName("TabPanel");
        GridBagLayout gridBagLayout = new GridBagLayout();
        commonPanel.setLayout(gridBagLayout);
        // GridBagLayout copies the constraints on each add, so one object can be changed and
        // reused for every cell.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 0.5;
        constraints.weighty = 0.5;
        // Левый верхний угол
        constraints.gridx = 0;
        constraints.gridy = 0;
        commonBasicPanel.setName("ChildPanel");
        commonBasicPanel.setLayout(new VerticalLayout());
        commonBasicPanel.add(defaultVerticalStrut());
        commonPanel.add(commonBasicPanel, constraints);
    }
    /**
     * Stacks four rows in column 0: active colours, disabled colours, a button row, and an empty
     * filler.
     */
    public void setupGridLayoutColorPanel(  ) {
        colorPanel.setName("TabPanel");
        GridBagLayout gridBagLayout = new GridBagLayout();
        colorPanel.setLayout(gridBagLayout);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 0.5;
        constraints.weighty = 0.5;
        // Левый верхний угол
        constraints.gridx = 0;
        constraints.gridy = 0;
        colorActivePanel.setName("EmptyPanel");
        colorActivePanel.setLayout(new VerticalLayout());
        colorActivePanel.add(defaultVerticalStrut());
        colorPanel.add(colorActivePanel, constraints);
        constraints.gridx = 0;
        constraints.gridy = 1;
        colorDisablePanel.setName("EmptyPanel");
        colorDisablePanel.setLayout(new VerticalLayout());
        colorDisablePanel.add(defaultVerticalStrut());
        colorPanel.add(colorDisablePanel, constraints);
        constraints.gridx = 0;
        constraints.gridy = 2;
        // weighty 0 keeps the button row at its preferred height while rows 0 and 1 share the
        // extra height.
        constraints.weighty = 0.0;
        colorDisablePanel.setName("EmptyPanel");
        colorButtonPanel.setLayout(new HorizontalLayout());
        colorButtonPanel.add(defaultVerticalStrut());
        colorPanel.add(colorButtonPanel, constraints);
        constraints.gridx = 0;
        constraints.gridy = 3;
        // The filler has weight 1.0 against 0.5 for each colour row, so it takes half the spare
        // height. With 200 pixels spare, the filler gets 100 and each colour row 50.
        constraints.weighty = 1.0;
        colorPanel.add(new JPanel(), constraints);
    }

    /**
     * With isSimpleLayout, basic sits over id in two rows, and weighty stays 0 so neither row gets
     * extra height. Otherwise, the custom look builds a 2x2 grid: basic (0,0), id (1,0), geo
     * (0,1), extra (1,1). The standard look builds a single column with basic, id, geo and extra
     * in rows 0 to 3.
     */
    public void setupGridLayoutSettingsPanel( boolean isSimpleLayout ) {
        settingsPanel.setName("TabPanel");
        GridBagLayout gridBagLayout = new GridBagLayout();
        settingsPanel.setLayout(gridBagLayout);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 0.5;

        // Левый верхний угол
        constraints.gridx = 0;
        constraints.gridy = 0;
        settingsBasicPanel.setName("ChildPanel");
        settingsBasicPanel.setLayout(new VerticalLayout());
        settingsBasicPanel.add(defaultVerticalStrut());
        settingsPanel.add(settingsBasicPanel, constraints);

        if( isSimpleLayout ) {
            constraints.gridx = 0;
            constraints.gridy = 1;
            settingsIdPanel.setName("ChildPanel");
            settingsIdPanel.setLayout(new VerticalLayout());
            settingsIdPanel.add(defaultVerticalStrut());
            settingsPanel.add(settingsIdPanel, constraints);
        }
        else {
            if( GlobalState.get().isCustomLook() ) {
                // Правый верхний угол
                constraints.gridx = 1;
                constraints.gridy = 0;
            }
            else {
                constraints.gridx = 0;
                constraints.gridy = 1;
            }
            settingsIdPanel.setName("ChildPanel");
            settingsIdPanel.setLayout(new VerticalLayout());
            settingsIdPanel.add(defaultVerticalStrut());
            settingsPanel.add(settingsIdPanel, constraints);

            if( GlobalState.get().isCustomLook() ) {
                // Средний левый угол
                constraints.gridx = 0;
                constraints.gridy = 1;
                // From here weighty stays 1.0 for every later cell. The geo and extra row
                // therefore takes all spare height, while the top row keeps its preferred height.
                constraints.weighty = 1.0;
            }
            else {
                constraints.gridx = 0;
                constraints.gridy = 2;
            }
            settingsGeoPanel.setName("ChildPanel");
            settingsGeoPanel.setLayout(new VerticalLayout());
            settingsGeoPanel.add(defaultVerticalStrut());
            settingsPanel.add(settingsGeoPanel, constraints);

            if( GlobalState.get().isCustomLook() ) {
                // Средний правый угол
                constraints.gridx = 1;
                constraints.gridy = 1;
                // weightx 1.0 here against 0.5 in column 0 gives column 1 two thirds of the spare
                // width. With 300 pixels spare, the split is 100 and 200.
                constraints.weightx = 1.0;
                constraints.weighty = 1.0;
            }
            else {
                constraints.gridx = 0;
                constraints.gridy = 3;
                // In the single column only the last row, extra, stretches vertically.
                constraints.weighty = 1.0;
            }
            settingsExtraPanel.setName("ChildPanel");
            settingsExtraPanel.setLayout(new VerticalLayout());
            settingsExtraPanel.add(defaultVerticalStrut());
            settingsPanel.add(settingsExtraPanel, constraints);
        }
    }
}
