/*
 * Holds one public int constant, MARKET, whose value is zero.
 */
package com.obrara.pickat;

public class Market {

	public static final int MARKET = 0;
}
