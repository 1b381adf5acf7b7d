/*
 * Base Swing side panel that shows a bold centered title above a scrollable vertical column of
 * label/value rows and controls. The constructor styles the title from saved font settings and
 * builds the column. Unless withoutFill is set, it then calls the subclass's fill() to populate
 * the column and sizes the panel to fit title plus column. Subclasses call the add* helpers inside
 * fill() to create rows and keep the returned labels or controls so they can update them from
 * reload().
 */
package ru.dz.map_tracker.info;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.VerticalLayout;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.info.pair.CheckBoxInfoPair;
import ru.dz.map_tracker.info.pair.HorInfoPair;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.panels.AbstractMapPanel;

/**
 * Map info panel showing device status
 * - configuration state and control elements
 */
public abstract class AbstractInfoPanel extends AbstractMapPanel
{
    /**
     * Centered title row; its preferred width is fixed at 400 pixels and its height follows the
     * chosen font.
     */
    private final JLabel titleLabel;

    /**
     * Column that fill() and the single-argument helpers populate; VerticalLayout places its rows
     * top to bottom.
     */
    protected JPanel info = new JPanel();
    protected JScrollPane scrollFrame;


    public AbstractInfoPanel( MapFrame mf ) {
        this(mf,false);
    }

    /**
     * @param withoutFill If false, constructor calls fill() and adds it to the panel. if true not
     */
    public AbstractInfoPanel( MapFrame mf, boolean withoutFill )
    {
        super(mf);
        setName("RadarInfoPanel");

        titleLabel = new JLabel("",SwingConstants.CENTER);
        titleLabel.setName("TargetTitle");

        titleLabel.setFont( titleLabel.getFont().deriveFont( Font.BOLD ) );
        SavedState ss = SavedState.get();
        // An explicit sidebar font size replaces the theme size only when theme sizing is off and
        // a non-zero size was saved.
        if( !ss.sidebarThemeFontSize && ss.sidebarFontSize != 0 )
            titleLabel.setFont(
                    titleLabel.getFont().deriveFont( (float)ss.sidebarFontSize )
            );

        scrollFrame = new JScrollPane(info);

        info.setLayout(new VerticalLayout());

        titleLabel.setPreferredSize(
            new Dimension(400,titleLabel.getFontMetrics(titleLabel.getFont()).getHeight()) );


        // With a custom look, colors and borders are left to the look and feel.
        if( !GlobalState.get().isCustomLook() ) {
            titleLabel.setBackground(getBgSelected());
            titleLabel.setForeground(getFgHighlited());

            info.setBorder(defaultPanelContentBorder());
            info.setBackground(getBg());
            info.setAlignmentX(Component.LEFT_ALIGNMENT);

            setBorder(defaultPanelBorder());

            setBackground(getBg());
        }

        if( !withoutFill ) {
            // fill() sizes its tool bar rows from the preferred width, which the still empty panel
            // does not have yet; the final preferred size is set below.
            setPreferredSize(farPanelPreferredSize());
            // Fill panel messages and controls
            fill(info);

            // Glue on both sides keeps the title centered in its row.
            Box titleBox = Box.createHorizontalBox();
            titleBox.add(Box.createHorizontalGlue());
            titleBox.add(titleLabel);
            titleBox.add(Box.createHorizontalGlue());

            add(titleBox);
            add(scrollFrame);

            // Width 1 leaves the width to the parent layout; the height is the sum of title and
            // scroll pane, measured after fill() has added its rows.
            setPreferredSize(new Dimension(1,
                            titleBox.getPreferredSize().height +
                                    scrollFrame.getPreferredSize().height
                    ));
        }


    }

    /**
     * Populates control panel
     */
    abstract public void reload();

    /**
     * Adds simple info and dynamic controls panel elements.
     */
    abstract protected void fill(JPanel info);

    public void setTitleLabel(String title) {
        titleLabel.setText(title);
        // The selected background is applied only for non-empty text; clearing the title keeps
        // whatever background it had.
        if( !titleLabel.getText().isEmpty() )
            titleLabel.setBackground(getBgSelected());
    }

    /**
     * Adds a horizontal JSeparator, left aligned to match the other rows.
     */
    protected Component addThinVerticalSeparator(JComponent info) {
        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        separator.setAlignmentX(Component.LEFT_ALIGNMENT);
        info.add(separator);
        return separator;
    }

    /**
     * Groups a strut, a separator and another strut in a new default-layout JPanel, which is added
     * as one row.
     */
    protected Component addVerticalSeparator(JComponent info) {
        JPanel panel = new JPanel();
        addVerticalSpacer(panel);
        addThinVerticalSeparator(panel);
        addVerticalSpacer(panel);
        info.add(panel);
        return panel;
    }

    /**
     * Adds and returns a 4-pixel vertical strut.
     */
    protected Component addVerticalSpacer(JComponent info) {
        Component box = Box.createVerticalStrut(4);
        info.add(box);
        return box;
    }


    /**
     * Adds to the shared info column; the returned label is the value half that reload() should
     * update.
     */
    protected JLabel addPair(String sname) {
        return addPair(info,sname);
    }

    /**
     * Builds a HorInfoPair for owner and returns only its value label for later updates.
     */
    protected JLabel addPair(JComponent owner, String name) {
        var pair = new HorInfoPair(owner,name);
        return pair.getValueLabel();
    }


    /**
     * Row holding just a name label at the top of a BorderLayout, with no value component, capped
     * at 500 by 30 pixels.
     */
    protected JPanel addEmptyVerticalPair(JComponent p, String sname) {
        JPanel pair = new JPanel();
        pair.setLayout(new BorderLayout());
        pair.setAlignmentX(Component.LEFT_ALIGNMENT);
        pair.setBackground(getBg());

        JLabel name = new JLabel(sname);

        // Label colors and font are forced only without a custom look, unlike addComboPair, which
        // always sets them.
        if( !GlobalState.get().isCustomLook() ) {
            name.setBackground(getBg());
            name.setForeground(getFg());
            name.setFont(normalFont());
        }

        pair.add(name,BorderLayout.NORTH);

        pair.setMaximumSize(new Dimension(500,30));
        p.add(pair);
        return pair;
    }

    protected void addLabel(JComponent p, String text) {
        addEmptyVerticalPair(p,text);
    }


    protected JComboBox<String> addComboPair(String sname, ActionListener listener) {
        return addComboPair( info, sname, listener);
    }

    protected JComboBox<String> addComboPair(JPanel p, String sname, ActionListener listener) {
        final JComboBox<String> modeSelector = new JComboBox<>();
        // Attached before any items exist, so filling the combo later can already fire it as the
        // first item becomes selected.
        modeSelector.addActionListener(listener);

        JPanel pair = new JPanel();
        pair.setLayout(new BorderLayout());
        pair.setAlignmentX(Component.LEFT_ALIGNMENT);
        pair.setBackground(getBg());

        JLabel name = new JLabel(sname);
        name.setBackground(getBg());
        name.setForeground(getFg());
        name.setFont(normalFont());

        pair.add(name,BorderLayout.WEST);
        pair.add(modeSelector,BorderLayout.EAST);

        pair.setMaximumSize(new Dimension(500,30));
        p.add(pair);
        return modeSelector;
    }

    protected JSlider addSliderPair(String sname, String tooltipText, Consumer<Integer> listener) {
        return addSliderPair( info, sname, tooltipText, listener);
    }

    /**
     * The checkbox variants make the checkbox the row's label and let it enable or disable the
     * slider.
     */
    protected JSlider addSliderPair(JCheckBox sname, String tooltipText, Consumer<Integer> listener) {
        return addSlider( info, sname, tooltipText, null, null, null, listener);
    }

    protected JSlider addSliderPair(JComponent p, JCheckBox sname, String tooltipText, Consumer<Integer> listener) {
        return addSlider( p, sname, tooltipText, null, null, null, listener);
    }

    /**
     * Null bounds and value keep JSlider's defaults of 0 to 100, starting at 50.
     */
    protected JSlider addSliderPair(JComponent p, String sname, String tooltipText, Consumer<Integer> listener) {
        return addSliderPair( p, sname, tooltipText, null, null, null, listener);
    }

    protected JSlider addSliderPair(JComponent p, String sname, String tooltipText, Integer minValue, Integer maxValue, Integer value, Consumer<Integer> listener) {
        return addSlider(p, sname, tooltipText, minValue, maxValue, value, listener);
    }

    /**
     * So this is kinda checkbox-slider, it will be enabled depending on checkbox state
     * @param p Panel to put on
     * @param sname Name or checkbox displayed with slider
     * @param tooltipText Tooltip for slider
     * @param minValue Minimal value of slider
     * @param maxValue Maximal value of slider
     * @param value Initial value of slider
     * @param listener Something, that should be called when value is changed
     * @return Slider
     */
    private JSlider addSlider(JComponent p, Object sname, String tooltipText, Integer minValue, Integer maxValue, Integer value, Consumer<Integer> listener) {
        final JSlider slider = new JSlider();
        if( maxValue != null ) slider.setMaximum(maxValue);
        if( minValue != null ) slider.setMinimum(minValue);
        // The value is set after both bounds so the model clamps it into the final range.
        if( value != null ) slider.setValue(value);

        // Fires on every change, including each step of a drag; listener must not be null.
        slider.addChangeListener(e -> listener.accept(slider.getValue()));

        slider.setBackground(getBg());
        slider.setForeground(getFg());
        slider.setToolTipText(tooltipText);

        JPanel pair = new JPanel();
        pair.setLayout(new BorderLayout());
        pair.setAlignmentX(Component.LEFT_ALIGNMENT);
        pair.setBackground(getBg());


        // The row's label half shows the slider value as text; it is set now and refreshed by a
        // second change listener.
        HorInfoPair hor = getHorInfoPair(sname, slider, pair);
        hor.setValue("" + slider.getValue());
        slider.addChangeListener(v -> hor.setValue("" + slider.getValue()));

        pair.add(slider,BorderLayout.SOUTH);

        // Capped at 500 by 60 pixels, twice a plain row's height, to fit the label and slider
        // stacked.
        pair.setMaximumSize(new Dimension(500,60));
        p.add(pair);
        return slider;
    }

    private HorInfoPair getHorInfoPair(Object sname, JSlider slider, JPanel pair) {
        // A checkbox name gets a CheckBoxInfoPair and toggles the slider's enabled state whenever
        // the box is clicked.
        if(sname instanceof JCheckBox checkBox) {

            final JCheckBox box = ((JCheckBox) sname);
            checkBox.addActionListener( e -> slider.setEnabled( checkBox.isSelected()) );

            return new CheckBoxInfoPair(pair, checkBox);
        } else
            return new HorInfoPair(pair, (String) sname);

    }

    /**
     * Add JTextArea to panel and return it. Label is added above the text area
     * @param p Panel to put on
     * @param label Label text shown above the text area
     * @param tip Tooltip text
     * @return Text area IO object
     */
    protected JTextArea addTextArea(JPanel p, String label, String tip) {
        // Six rows, with columns derived from the tip: a 20-character tip gives 30 columns; tip
        // must not be null.
        final JTextArea f = new JTextArea(6, tip.length()+10);
        // Read-only output area; only code sets its text.
        f.setEditable( false );
        f.setAlignmentX(Component.LEFT_ALIGNMENT);
        f.setBackground(getBg());
        f.setForeground(getFgHighlited());

        f.setToolTipText(tip);

        // Copies the panel's minimum size as it stands at call time.
        f.setMinimumSize(p.getMinimumSize());

        JLabel name = new JLabel(label);
        name.setBackground(getBg());
        name.setForeground(getFg());
        name.setFont(normalFont());
        name.setToolTipText(tip);

        p.add(name);
        p.add(f);
        return f;
    }

    /**
     * The checkbox's own text serves as the label, placed at the right edge of the row.
     */
    protected JCheckBox addCheckBox(JComponent p, String sname) {
        JPanel pair = new JPanel();
        pair.setLayout(new BorderLayout());
        pair.setAlignmentX(Component.LEFT_ALIGNMENT);
        pair.setBackground(getBg());

        final JCheckBox value = new JCheckBox(sname);
        value.setBackground(getBg());
        value.setForeground(getFgHighlited());

        pair.add(value,BorderLayout.EAST);

        pair.setMaximumSize(new Dimension(500,30));
        p.add(pair);
        return value;
    }

    /**
     * Label on the left and a separately captioned checkbox on the right, both in the highlight
     * color.
     */
    protected JCheckBox addCheckBox(JComponent p, String labelName, String cbName) {
        JPanel pair = new JPanel();
        pair.setLayout(new BorderLayout());
        pair.setAlignmentX(Component.LEFT_ALIGNMENT);
        pair.setBackground(getBg());

        JLabel name = new JLabel(labelName);

        final JCheckBox value = new JCheckBox(cbName);
        value.setBackground(getBg());
        value.setForeground(getFgHighlited());

        name.setBackground(getBg());
        name.setForeground(getFgHighlited());
        name.setFont(normalFont());

        pair.add(name,BorderLayout.WEST);
        pair.add(value,BorderLayout.EAST);

        pair.setMaximumSize(new Dimension(500,30));
        p.add(pair);
        return value;
    }


    /**
     * Always adds to the info column, padded by a 4-pixel strut above and below.
     */
    protected JToolBar addToolBar() {
        JToolBar tb = newToolBar();
        info.add(Box.createVerticalStrut(4));
        info.add(tb);
        info.add(Box.createVerticalStrut(4));
        return tb;
    }


}
