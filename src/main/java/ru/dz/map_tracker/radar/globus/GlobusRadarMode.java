/*
 * Lists the Globus radar range modes, each pairing a numeric mode code with a range named in
 * kilometres.
 */
package ru.dz.map_tracker.radar.globus;

/**
 * Available modes of Globus radar operation
 */
public enum GlobusRadarMode {
      Distance6km( 0 ,  6 )
    , Distance10km( 1, 10 )
    , Distance20km( 2, 20 )
    , Distance40km( 3, 40 )
    ;

    final int modeCode;
    final int modeRange;

    GlobusRadarMode( int code, int range )
    {
        modeCode = code;
        modeRange = range;
    }

    /**
     * Returns radar mode code
     */
    public int getModeCode()
    {
        return modeCode;
    }

    public int getModeRange()
    {
        return modeRange;
    }

    /**
     * Scans all modes in order; an unknown code such as 7 falls back to Distance6km instead of
     * failing.
     */
    public static GlobusRadarMode getByCode(int code)
    {
        for( GlobusRadarMode m : GlobusRadarMode.values() )
        {
            if( m.getModeCode() == code )
                return m;
        }

        return GlobusRadarMode.Distance6km;
    }
}
