/*
 * Static settings shared by the whole app: the JSON source address, its parsed data, and the two
 * ad-network keys.
 */
package com.dordavia.freefirew;

import com.dordavia.freefirew.utils.JsonData;

public class Config {

	public static String JSON_URL = "https://drawings.example/freefire/drawing.json";

	/**
	 * Stays null until assigned; the adapters and ad handlers read it directly.
	 */
	public static JsonData jsonData;
	
	public static final String admob = "admob";
	public static final String applovin = "applovin";
	
}
