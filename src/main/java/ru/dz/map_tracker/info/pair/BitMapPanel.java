/*
 * Binds the bit grid to a BitMapDescriptor: the descriptor's size sets the label count and its on
 * or off name sets each label's text.
 */
package ru.dz.map_tracker.info.pair;

import javax.swing.JComponent;

import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;

/**
 *  Bit map panel. Uses names from descriptor.
 *  @see BitMapDescriptor
 */
public class BitMapPanel  extends AbstractBitPanel implements IConfigUiDefaults {

    private final BitMapDescriptor desc;

    public BitMapPanel(BitMapDescriptor desc, JComponent tab, String name ) {
        this(desc, tab, name, N_BITS_PER_LINE );
    }

    public BitMapPanel(BitMapDescriptor desc, JComponent tab, String name, int nBitsPerLine ) {
        super( desc.getSize(), name, tab, nBitsPerLine );
        this.desc = desc;

        // Called only after desc is assigned, because fillPanel asks getBitName for every label's
        // text.
        fillPanel();
    }

    @Override
    protected String getBitName(int nBit, boolean value) {
        return desc == null ? "?" : desc.getBitName(nBit, value);

    }
}
