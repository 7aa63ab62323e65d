package com.dordavia.freefirew;

import com.dordavia.freefirew.utils.JosnData;

public class Config {

	public static String JSON_URL = "https://drawings.example/freefire/drawing.json";

	/**
	 * Read by every adapter and ad handler, so it must be assigned before any of them run.
	 */
	public static JosnData josnData;
	
	public static final String admob = "admob";
	public static final String applovin = "applovin";
	
}
