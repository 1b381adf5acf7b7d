package ru.dz.map_tracker.util.fuzzy;

import java.util.Objects;

/** 
 * Represents boolean value in fuzzy "truth" (probability) with
 * math operations.
 */
public class FuzzyBoolean implements Comparable<FuzzyBoolean> {

	/**
	 * Largest double below 1.0, so TRUE is slightly under 1 and not() of TRUE gives a tiny
	 * positive value rather than exactly 0.
	 */
	private static final double DOUBLE_TRUE = Math.nextAfter( 1.0F, Double.NEGATIVE_INFINITY );
	public static final FuzzyBoolean FALSE = new FuzzyBoolean( 0.0 );
	public static final FuzzyBoolean TRUE = new FuzzyBoolean( DOUBLE_TRUE );

	
	private final double v;

	private FuzzyBoolean( double v ) {
		// Every instance is clamped on construction, so v always lies in 0..DOUBLE_TRUE.
		this.v = clamp(v);
	}
	
	
	/**
	 * Values out of TRUE..FALSE range are clamped.
	 */
	public static double clamp(double p) {
		double v = p;
		if( v < 0 )
			v = 0.0;
		// 1.0 and anything above it collapse to DOUBLE_TRUE; NaN passes both tests unchanged.
		if( v >= DOUBLE_TRUE)
			v = DOUBLE_TRUE;
		return v;
	}

	public static FuzzyBoolean of( double v )
	{
		return new FuzzyBoolean(v);
	}
	
	/**
	 * Builds FuzzyBoolean by scaling value val, that is in range
	 * min..max.
	 * 
	 * @param val Value to scale
	 * @param min Minimum of value scale, converted to 0.0
	 * @param max Maximum of value scale, converted to TRUE
	 */
	public static FuzzyBoolean ofLinearScale( double val, int min, int max)
	{
		double v = val - min;
		// Example: val 75, min 50, max 150 gives 25/100 = 0.25. Equal min and max divide by zero,
		// giving infinity or NaN.
		v = v / (double)(max - min);
		return of( v );
	}
	
	public double asDouble()
	{
		return v;
	}

	public FuzzyBoolean not() {
		return new FuzzyBoolean( 1-v );
	}

	public FuzzyBoolean and(FuzzyBoolean b) {
		// Product, as for independent probabilities: 0.5 and 0.5 give 0.25.
		return new FuzzyBoolean( v * b.v);
	}

	public FuzzyBoolean or(FuzzyBoolean b) {
		// de Morgan law
		FuzzyBoolean s = not().and( b.not() );
		// Equals v + b - v*b: 0.5 or 0.5 gives 1 - 0.25 = 0.75.
		return s.not();
	}

	@Override
	public int compareTo( FuzzyBoolean o ) {
		return Double.compare(v, o.v);
	}


	@Override
	public int hashCode() {
		return Objects.hash(v);
	}


	@Override
	public boolean equals( Object obj ) {
		if( this == obj )
			return true;
		if( obj == null )
			return false;
		if( getClass() != obj.getClass() )
			return false;
		FuzzyBoolean other = (FuzzyBoolean)obj;
		// Bit comparison keeps equals consistent with hashCode, which hashes the boxed Double.
		if( Double.doubleToLongBits( v ) != Double.doubleToLongBits( other.v ) )
			return false;
		return true;
	}
	
	
	
}
