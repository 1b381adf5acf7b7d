/*
 * Shows a String-to-Boolean map as a bit grid with one label per key in key-set order; a true
 * entry shows its key in upper case and a false one in lower case, e.g. "Pump" becomes "PUMP" or
 * "pump".
 */
package ru.dz.map_tracker.info.pair;

import java.util.Map;

import javax.swing.JComponent;

import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;

/**
 * Bit map panel. Uses names from keys and values from the given map.
 */
public class BooleanMapPanel  extends AbstractBitPanel implements IConfigUiDefaults {

    private final Map<String,Boolean> map;
    private final String[] names;
    private final String[] namesLower;
    private final String[] namesUpper;

    public BooleanMapPanel(Map<String,Boolean> map, JComponent tab, String name ) {
        this(map, tab, name, N_BITS_PER_LINE );
    }

    public BooleanMapPanel(Map<String,Boolean> map, JComponent tab, String name, int nBitsPerLine ) {
        super( map.size(), name, tab, nBitsPerLine );
        this.map = map;
        // Keys are copied once here, so keys added to the map later get no label; reload re-reads
        // only the values.
        names = map.keySet().toArray(String[]::new);
        namesLower = new String[names.length];
        namesUpper = new String[names.length];

        for( int i = 0; i < namesLower.length; i++ )
        {
            namesLower[i] = names[i].toLowerCase();
            namesUpper[i] = names[i].toUpperCase();
        }

        fillPanel();
    }

    @Override
    protected String getBitName(int nBit, boolean value) {
        if( namesUpper == null || namesUpper == null )
            return "?";
        if( value )
            return namesUpper[nBit];
        return namesLower[nBit];

    }

    /**
     * Pulls the current value of each copied key from the map and updates that key's label.
     */
    public void reload()
    {
        for( int i = 0; i < namesLower.length; i++ )
            setBitValue( i, map.get(names[i]));
    }

}
