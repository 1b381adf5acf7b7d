/*
 * Edits a low and a high integer bound with a two-thumb RangeSlider limited to min..max. Both
 * values are read from the suppliers at construction and on reload, and both are written to the
 * consumers on accept. The slider is disabled when the dialog is not editable.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;
import ru.dz.map_tracker.ui.widgets.slider.RangeSlider;

public class RangeSliderConfig implements IConfigItem {

    /**
     * The slider's value is the low bound and its upper value is the high bound.
     */
    final RangeSlider rs;

    private Supplier<Integer> sLow;
    private Supplier<Integer> sHi;

    private Consumer<Integer> cLow;
    private Consumer<Integer> cHi;

    public RangeSliderConfig(IConfigDialog owner, JComponent tab, String name, Consumer<Integer> cLow, Consumer<Integer> cHi,
                                Supplier<Integer> sLow, Supplier<Integer> sHi, int min, int max) {

        this.cLow = cLow;
        this.cHi = cHi;
        this.sLow = sLow;
        this.sHi = sHi;

        rs = new RangeSlider(min, max);
        rs.setPaintLabels(true);
        rs.setPaintTicks( true );

        setFieldUiParameters(rs);

        load();
        rs.setEnabled( owner.isEditable() );

        owner.addAcceptor( this::store );
        owner.addReloader( this::load );

        makeVerticalBox( tab, rs, name );
    }

    private void load() {
        // The low value is set before the upper value.
        rs.setValue(sLow.get());
        rs.setUpperValue(sHi.get());
    }

    /**
     * Always returns true, so this item never blocks acceptance.
     */
    private boolean store() {
        cLow.accept(rs.getValue());
        cHi.accept(rs.getUpperValue());
        return true;
    }

    public void setToolTipText(String string) {
        rs.setToolTipText( string );
    }

}
