package com.belvelin.truecallertracker;

/**
 * Mobile number series: the first four digits of a ten-digit number, the operator that the series
 * was given to and its circle (state). series, operators and circles are parallel by index.
 */
public class NumberSeries {
	/**
	 * The three arrays must keep equal length and matching order, since one index from find reads
	 * all three; if a series is listed twice, the first row wins.
	 */
	public static String[] series = { "9841", "9842", "9810", "9840",
			"9829", "9831", "9845", "9849", "9412", "9414", "9415", "9440",
			"9447", "9448", "9499", "9041", "9053", "9868", "9869", "9025",
			"9056", "9812", "9822", "9826", "9847", "9848", "9891", "9821",
			"9870", "9257", "9258", "9320", "9339", "9350", "9832", "9835",
			"9861", "9814", "9844", "9065", "9066", "9045", "9029", "9033",
			"9035", "9212", "9227", "9246", "9058", "9059", "9213", "9068",
			"9811", "9820", "9825", "9830", "9884" };
	/**
	 * Tests compare these exact texts, as in "Bharti Airtel" or "Reliance Mobile GSM", so changing
	 * one changes every row and toast that shows it.
	 */
	public static String[] operators = { "AIRCEL", "AIRCEL",
			"Bharti Airtel", "Bharti Airtel", "Bharti Airtel", "Bharti Airtel",
			"Bharti Airtel", "Bharti Airtel", "BSNL - CellOne GSM",
			"BSNL - CellOne GSM", "BSNL - CellOne GSM", "BSNL - CellOne GSM",
			"BSNL - CellOne GSM", "BSNL - CellOne GSM", "BSNL - CellOne CDMA",
			"Videocon", "Videocon", "MTNL \ufffd DOLPHIN", "MTNL \ufffd DOLPHIN",
			"Etisalat India", "Etisalat India", "IDEA", "IDEA", "IDEA", "IDEA",
			"IDEA", "IDEA", "Loop Mobile", "Loop Mobile",
			"PING CDMA (HFCL Infotel Ltd.)", "PING CDMA (HFCL Infotel Ltd.)",
			"Reliance Mobile CDMA", "Reliance Mobile CDMA",
			"Reliance Mobile CDMA", "Reliance Mobile GSM",
			"Reliance Mobile GSM", "Reliance Mobile GSM",
			"Spice Communications Limited.", "Spice Communications Limited.",
			"S Tel", "S Tel", "T24 (BIG BAZAAR)", "TATA DOCOMO", "TATA DOCOMO",
			"TATA DOCOMO", "Tata Indicom", "Tata Indicom", "Tata Indicom",
			"Uninor", "Uninor", "Virgin Mobile India CDMA",
			"Virgin Mobile India GSM", "Vodafone India", "Vodafone India",
			"Vodafone India", "Vodafone India", "Vodafone India" };
	public static String[] circles = { "Chennai", "Tamil Nadu", "Delhi",
			"Chennai", "Rajasthan", "Kolkata", "Karnataka", "Andhra Pradesh",
			"Uttar Pradesh (West)", "Rajasthan", "Uttar Pradesh (East)",
			"Andhra Pradesh", "Kerala", "Karnataka", "Tamil Nadu", "Punjab",
			"Haryana", "Delhi", "Mumbai", "Tamil Nadu", "Karnataka", "Haryana",
			"Maharashtra", "Madhya Pradesh", "Kerala", "Andhra Pradesh",
			"Delhi", "Mumbai", "Mumbai", "Punjab", "Punjab", "Mumbai",
			"Kolkata", "Delhi", "West Bengal", "Bihar", "Orissa", "Punjab",
			"Karnataka", "Himachal Pradesh", "Orissa", "Maharashtra", "Mumbai",
			"Gujarat", "Karnataka", "Delhi", "Gujarat", "Andhra Pradesh",
			"Uttar Pradesh (West)", "Andhra Pradesh", "Delhi", "Delhi",
			"Delhi", "Mumbai", "Gujarat", "Kolkata", "Chennai" };

	/** The index of the series in the table, or -1 when it is not there. */
	static int find(String prefix) {
		// An exact string match over the whole table: "9810" hits, while "981", " 9810" or a
		// longer prefix misses.
		for (int i = 0; i < series.length; i++) {
			if (series[i].equals(prefix)) {
				return i;
			}
		}
		return -1;
	}

	/** The operator that the series was given to, or "Not found" when it is not in the table. */
	public static String operator(String prefix) {
		int i = find(prefix);
		// The operator miss reads "Not found" and the circle miss reads "Not Found"; tests assert
		// both spellings.
		return i >= 0 ? operators[i] : "Not found";
	}

	/** The circle of the series, or "Not Found" when it is not in the table. */
	public static String circle(String prefix) {
		int i = find(prefix);
		return i >= 0 ? circles[i] : "Not Found";
	}
}
