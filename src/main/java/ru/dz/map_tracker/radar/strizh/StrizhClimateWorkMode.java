package ru.dz.map_tracker.radar.strizh;

/**
 * Device work modes. code is the number used on the wire, and toString also returns it, so a mode
 * printed in the change log shows as its number.
 */
public enum StrizhClimateWorkMode {
		wmtOff( 0 ), // – аппаратно отключено
		wmtIdle( 1 ), // – ожидание: системное СПО в норме
		wmtIdle2( 2 ), // – ожидание: дежурное СПО в норме
		wmtWork( 3 ), // – работа – нормальный режим работы при напряжении 230 В .-
		wmtForcedWork( 4 ), // , даже если системное СПО находится в ошибке
		wmtForcedOff( 5 ), // – аварийное выключение. При этом теплоинтенсивные элементы беспрепятственно обесточиваются
		wmtManual( 6 ),
		wmWorkStart( 7 ),
		wmInit( 8 ),
		wmError( 9 ),
		wmWorkStop( 10 ),
	    ;

	public final int code;

	StrizhClimateWorkMode( final int code ){
		this.code = code;
	}

	@Override
	public String toString() {
		return ""+code;
	}

}
