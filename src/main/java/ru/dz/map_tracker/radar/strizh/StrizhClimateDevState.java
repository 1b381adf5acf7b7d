package ru.dz.map_tracker.radar.strizh;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HexFormat;

import ru.dz.map_tracker.info.pair.BitMapDescriptor;

/**
 * Parsed reply to the READ_STATE command, in one of two binary layouts told apart only by byte
 * length. All multi-byte fields are little-endian.
 */
public class StrizhClimateDevState {

	final int fatalError;
	final int errors;
	final int warnings;
	final short i230ma;
	final short u230v;
	final short vbat24mv;
	private final byte tMin;
	private final byte tMax;
	private final byte tHum;
	private final int hum;
	private final byte tTarget;
	private final int sygnalsFlags;
	private final int workMode;
	private final int targetMode;
	private final int climateFlags;

	/**
	 * 21 bytes are 1+1+1+2+2+1+2+2+2+1+1+1+1+1+2. errors, warnings and sygnalsFlags are 16-bit
	 * here.
	 */
	private static final int VERSION_2_5_MESSAGE_BYTE_LENGTH = 21;
	/**
	 * 27 bytes are the same layout, but errors, warnings and sygnalsFlags widen to 4 bytes each
	 * (21 + 3*2 = 27).
	 */
	private static final int VERSION_3_0_MESSAGE_BYTE_LENGTH = 27;

	/**
	 * Field order inside each case must match the wire order exactly, because every get advances
	 * the buffer position. Any other length throws, so an object is never half-filled.
	 */
	public StrizhClimateDevState(final byte[] bin) {
		final ByteBuffer bb = ByteBuffer.wrap(bin).order(ByteOrder.LITTLE_ENDIAN);
		switch(bin.length){
		case VERSION_2_5_MESSAGE_BYTE_LENGTH:
			// значение режима работы
			workMode = bb.get() & 0xff;
			// значение целевого режима работы
			targetMode = bb.get() & 0xff;
			// бит_0:критическая ошибка ОС- бит_6:резерв -
			fatalError = bb.get() & 0xff;
			// COM1SLS [0..3F] 6 бит анализ системного СПО на глобальном уровне
			errors = bb.getShort();
			// COM1SLS [0..3F] 6 бит ошибки на системном уровне
			warnings = bb.getShort();
			// бит_0:отладочный режим- бит_1:готовность- бит_2:119 вольт_Норма- бит_3:119 вольт_Опасность- бит_4:119 вольт_Ожидание- бит_5:система отключена- бит_6:воздушный поток _Ош
			climateFlags = bb.get() & 0xff;
			// i230мА - ток 230В
			i230ma = bb.getShort();
			// U230В - напряжение  230В
			u230v = bb.getShort();
			// Uакб - напряжение аккумулятора
			vbat24mv = bb.getShort();
			// tМin - мин возм темп, tМax - макс возм темп
			tMin = bb.get();
			// tMin and tMax stay signed bytes, so values below zero survive, e.g. 0xF6 reads as
			// -10.
			tMax = bb.get();
			// tHum - текущая температура влагомера - hum - текущая влажность
			tHum = bb.get();
			// Masked to 0..255 because humidity is read as unsigned; without the mask 0xC8 would
			// become -56.
			hum = bb.get() & 0xff;
			// tTarget - target температура
			tTarget = bb.get();
			// бит_0...11:состояния отдельных устройств
			// 		0:1 - источник питания 1 годен - 1:2 - источник питания 2 годен - 2:3 - источник питания 3 годен
			//		3:4 - источник питания 1 вкл - 4:5 - источник питания 2 вкл - 5:6 - источник питания 3 вкл
			//		6:7 - компьютер 1 включен - 7:8 - компьютер 2 включен - 8:AC0 (главное) есть 230В
			//		9:HEATER (подогрев) включен - 10:CLIMAT (вентилятор) включен - 11:воздушные потоки внешнего вентилятора в норме
			sygnalsFlags = bb.getShort();
			// In this layout errors, warnings and sygnalsFlags come from getShort and are
			// sign-extended, so a set bit 15 gives a negative int.
			break;
		case VERSION_3_0_MESSAGE_BYTE_LENGTH:
			// значение режима работы
			workMode = bb.get() & 0xff;
			// значение целевого режима работы
			targetMode = bb.get() & 0xff;
			// бит_0:критическая ошибка ОС- бит_6:резерв -
			fatalError = bb.get() & 0xff;
			// COM1SLS [0..3F] 6 бит анализ системного СПО на глобальном уровне
			errors = bb.getInt();
			// COM1SLS [0..3F] 6 бит ошибки на системном уровне
			warnings = bb.getInt();
			// бит_0:отладочный режим- бит_1:готовность- бит_2:119 вольт_Норма- бит_3:119 вольт_Опасность- бит_4:119 вольт_Ожидание- бит_5:система отключена- бит_6:воздушный поток _Ош
			climateFlags = bb.get() & 0xff;
			// i230мА - ток 230В
			i230ma = bb.getShort();
			// U230В - напряжение  230В
			u230v = bb.getShort();
			// Uакб - напряжение аккумулятора
			vbat24mv = bb.getShort();
			// tМin - мин возм темп, tМax - макс возм темп
			tMin = bb.get();
			tMax = bb.get();
			// tHum - текущая температура влагомера - hum - текущая влажность
			tHum = bb.get();
			hum = bb.get() & 0xff;
			// tTarget - target температура
			tTarget = bb.get();
			// 31...28 3 бит  - -
			// 27...24 3 бит сост поплавковых датчиков
			// 27	-	0 -дренаж 1 - норма 	(флаг 1 или 0 в нормальном режиме, а в коде - 6)
			// 26	-	0 -норма 1 - мало 		(флаг 1 или 0 в нормальном режиме, а в коде - 0)
			// 25	-	0 -норма 1 - много		(флаг 1 или 0 в нормальном режиме, а в коде - 0)
			// 24	-	0 -норма 1 - авария		(флаг 1 или 0 в нормальном режиме, а в коде - 0)
			// 23...22 2 бит - -
			// 21	-	0 - ват24  			1 - аккум (флаг 1 или 0 в нормальном режиме, а в коде - 1)
			// 20	-	0 - can2_err 		1 - can2_ok (флаг 1 или 0 в нормальном режиме, а в коде - 1)
			// 19	-	0 - can1_err 		1 - can1_ok (флаг 1 или 0 в нормальном режиме, а в коде - 1)
			// 18	-	0 - COM4ERR 		1 - COM4OK (флаг 1 или 0 в нормальном режиме, а в коде - 1)
			// 17	-	0 - COM3ERR 		1 - COM3OK (флаг 1 или 0 в нормальном режиме, а в коде - 1)
			// 16	-	0 - COM2ERR 		1 - COM2OK (флаг 1 или 0 в нормальном режиме, а в коде - 1)
			// 15	-	0 - COM1ERR 		1 - COM1OK (флаг 1 или 0 в нормальном режиме, а в коде - 0)
			// 14	-	0 - SLSERR 			1 - SLSOK (флаг 1 или 0 в нормальном режиме, а в коде - 0)
			// 13	-	0 - 12V_24V_ERROR 	1 - 12V_24V_OK (флаг 1 или 0 в нормальном режиме, а в коде - 0)
			// 12	-	0 - IIC2ERROR 		1 - IIC2OK (флаг 1 или 0 в нормальном режиме, а в коде - 1)
			// 11	-	0 - IIC1ERROR 		1 - IIC1OK (флаг 1 или 0 в нормальном режиме, а в коде - 1)
			// 10	-	0 - AIRFLOW ERROR 	1 - AIRFLOW OK (флаг 1 или 0 в нормальном режиме, а в коде - 0)
			// 9	-	0 - CLIMAT ERROR 	1 - -
			// 8	-	0 - HEATER ERROR 	1 -
			// 7	-	0 - AC0ERR 			1 - AC0OK (флаг 1 или 0 в нормальном режиме, а в коде - 0)
			// 6	-	0 - -				1 - PCB8ON (флаг 1 или 0 в нормальном режиме, а в коде - 1)
			// 5	-	0 - -				1 - PCB7ON (флаг 1 или 0 в нормальном режиме, а в коде - 1)
			// 4	-	0 - PG-ERR			1 - DCDCDCB3ON (флаг 1 или 0 в нормальном режиме, а в коде - 0)
			// 3	-	0 - -				1 - DCDCDCB2ON (флаг 1 или 0 в нормальном режиме, а в коде - 1)
			// 2	-	0 - -				1 - DCDCDCB1ON (флаг 1 или 0 в нормальном режиме, а в коде - 1)
			// 1	-	0 - PG-ERR			1 - DCDCDCB3OK (флаг 1 или 0 в нормальном режиме, а в коде - 0)
			// 0	-	0 - PG-ERR			1 - DCDCDCB2OK (флаг 1 или 0 в нормальном режиме, а в коде - 1) - и больше система не читает ничего, а 1-й байт вообще не приходил
			sygnalsFlags = bb.getInt();
			break;
		// Lengths other than 21 or 27 are rejected here; matches() applies the same rule to hex
		// text before parsing.
		default: throw new RuntimeException("Unsupported response format of READ_STATE request");
		}
	}

	public StrizhClimateDevState(final String contents) {
		// Hex text must have even length and hex digits only, or parseHex throws. 42 characters
		// give 21 bytes and 54 give 27.
		this(HexFormat.of().parseHex(contents));
	}

	// бит_0:отладочный режим
	public boolean isDebugMode(){
		// Tests bit 0 of climateFlags; the methods below test bits 1 to 6 with masks 2, 4, 0x10
		// and so on.
		if ((climateFlags & 1) != 0)
			return true;
		else
			return false;
	}

	// бит_1:готовность
	public boolean isPrepareGood(){
		if ( (climateFlags & 2) != 0)
			return true;
		else
			return false;
	}

	// бит_2:119 вольт_Норма
	public boolean isPower230(){
		if ( (climateFlags & 4) !=0)
			return true;
		else
			return false;
	}

	// бит_3:119 вольт_Опасность
	public boolean isPower230Bad(){
		if ( (climateFlags & 8) !=0)
			return true;
		else
			return false;
	}

	// бит_4:119 вольт_Ожидание
	public boolean isPower230Good(){
		if ( (climateFlags & 0x10) !=0)
			return true;
		else
			return false;
	}

	// бит_5:система отключена
	public boolean isClimateDisabled(){
		if ( (climateFlags & 0x20) !=0)
			return true;
		else
			return false;
	}

	// бит_6:воздушный поток _Ош
	public boolean isAirFlow(){
		if ( (climateFlags & 0x40) !=0)
			return true;
		else
			return false;
	}

	// --------------------------------- Sygnals Flags
    // 		0:1 - источник питания 1 годен - 1:2 - источник питания 2 годен - 2:3 - источник питания 3 годен
    //		3:4 - источник питания 1 вкл - 4:5 - источник питания 2 вкл - 5:6 - источник питания 3 вкл
    //		6:7 - компьютер 1 включен - 7:8 - компьютер 2 включен - 8:AC0 (главное) есть 230В
    //		9:HEATER (подогрев) включен - 10:CLIMAT (вентилятор) включен - 11:воздушные потоки внешнего вентилятора в норме

	private static final String SygnalsFlagsNamesLongOn[] = {
			"напряжение DC/DC преобразователя 1 OK",
			"напряжение DC/DC преобразователя 2 OK",
			"напряжение DC/DC преобразователя 3 OK",

			"DC/DC преобразователь 1 включен",
			"DC/DC преобразователь 2 включен",
			"DC/DC преобразователь 3 включен",

			"компьютер 1 включен",
			"компьютер 2 включен",

			"реле AC0 (главное) включено",
			"подогрев воздуха включен",
			"внешний вентилятор включен",
			"воздушный поток внешнего вентилятора в норме",
	};

	/**
	 * Index i names bit i of sygnalsFlags. This array, SygnalsFlagsNamesOff and
	 * SygnalsFlagsNamesLongOn must keep the same length and order.
	 */
	private static final String SygnalsFlagsNamesOn[] = {
			"DC/DC 1 OK",
			"DC/DC 2 OK",
			"DC/DC 3 OK",

			"DC/DC 1 ON",
			"DC/DC 2 ON",
			"DC/DC 3 ON",

			"PC 1 ON",
			"PC 2 ON",

			"AC0 ON",
			"Heater ON",
			"Vent ON",
			"Air Flow OK",
	};

	private static final String SygnalsFlagsNamesOff[] = {
			"DC/DC 1 Fail",
			"DC/DC 2 Fail",
			"DC/DC 3 Fail",

			"DC/DC 1 Off",
			"DC/DC 2 Off",
			"DC/DC 3 Off",

			"PC 1 Off",
			"PC 2 Off",

			"AC0 Off",
			"Heater Off",
			"Vent Off",
			"Air Flow Absent",
	};

	/**
	 * Built once and shared by every instance; the On and Off arrays are paired by index.
	 */
	private static final BitMapDescriptor bmd = new BitMapDescriptor( SygnalsFlagsNamesOn, SygnalsFlagsNamesOff);

	public static  BitMapDescriptor getBitMapDescriptor() {
		return bmd;
	}


	public int getSygnalsFlags() {
		return sygnalsFlags;
	}

	/**
	 * Walks from the lowest bit up, one name per bit. Only the first 12 bits are reported, since
	 * the loop stops at the end of the names array. Example: 0x5 gives DC/DC 1 OK true, DC/DC 2 OK
	 * false, DC/DC 3 OK true.
	 */
	static String DecodeSygnalsFlags(int sygnalsFlags){
		String res="";
		int v = sygnalsFlags;
		for( String s : SygnalsFlagsNamesOn ){
			boolean on = (v&1)!=0;
			v>>=1;
			res +=s+": "+on+"\n";
		}
		return res;
	}

	@Override
	public String toString() {
		return String
				.format("StrizhClimateDevState [fatalError=%s, errors=%s, warnings=%s, i230ma=%s, u230v=%s, vbat24mv=%s, tMin=%s, tMax=%s, tHum=%s, hum=%s, tTarget=%s, sygnalsFlags=%s, workMode=%s, targetMode=%s, isDebugMode()=%s, isPrepareGood()=%s, isPower230()=%s, isPower230Bad()=%s, isPower230Good()=%s, isClimateDisabled()=%s, isAirFlow()=%s]",
						fatalError, errors, warnings, i230ma, u230v, vbat24mv, tMin, tMax, tHum, hum, tTarget,
						sygnalsFlags, workMode, targetMode, isDebugMode(), isPrepareGood(), isPower230(), isPower230Bad(),
						isPower230Good(), isClimateDisabled(), isAirFlow());
	}

	public void dump() {
		System.out.printf("TEST READ_STATE reply: %s", this);
		System.out.printf("\nSygnalFlags:\n\n%s", DecodeSygnalsFlags(sygnalsFlags));
	}

	/**
	 * 42 hex characters, so this sample takes the 21-byte branch.
	 */
	final private static String TEST_HEX = "0303000000000056D007EA0090010F0F0F2907FF0D";
	public static void main(String[] args) {
		final StrizhClimateDevState cs = new StrizhClimateDevState( TEST_HEX );
		cs.dump();
	}

	public static boolean matches(final String contents) {
		// 42 and 54 are twice the two accepted byte lengths. Upper and lower case hex are both
		// allowed, matching what HexFormat parses.
		if( ( contents.length() != 42 && contents.length() !=54 ) || !contents.chars().allMatch(StrizhClimateDevState::isHex)){
			return false;
		}
		return true;
	}

	private static boolean isHex(final int c) {
		if( Character.isDigit(c) || (c>='a' && c<='f') || (c>='A' && c<='F') )
			return true;
		return false;
	}

	public int getHumidity() {
		return hum;
	}

	public int getHumidityTemperature() {
		return tHum;
	}

	public int getTempMin() {
		return tMin;
	}

	public int getTempMax() {
		return tMax;
	}

	public int getAcVoltage() {
		return u230v;
	}

	public int getDcVoltage() {
		return vbat24mv;
	}

	public int getAcCurrent() {
		return i230ma;
	}
}
