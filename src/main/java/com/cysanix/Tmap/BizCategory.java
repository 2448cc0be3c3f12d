/*
 * Holds one business category at three levels, each as a code and a name.
 */
package com.cysanix.Tmap;

/**
 * One business category of TMapData.getBizCategory.
 */
public class BizCategory {
	public String upperBizCode;
	public String upperBizName;
	public String middleBizCode;
	public String middleBizName;
	public String lowerBizCode;
	public String lowerBizName;
}
