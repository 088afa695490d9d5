/*
 * Turns a carrier code into the label shown to users.
 */
package com.priribex.hait.online.mvp.ui.dialog;

public class CarrierHelper {

	/**
	 * Operator code to display label, the same mapping WifiAccountAdapter uses.
	 */
	public static String normalize(String operator) {
		// Any unlisted code reads as 教职工. A null operator throws NullPointerException, as a switch
		// on a String does.
		switch (operator) {
			case "CUCC":
				return "中国联通";
			case "CTCC":
				return "中国电信";
			case "CMCC":
				return "中国移动";
			default:
				return "教职工";
		}
	}
}
