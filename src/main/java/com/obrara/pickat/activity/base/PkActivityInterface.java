/*
 * Declares two setup hooks: reading intent data and building the activity layout.
 */
package com.obrara.pickat.activity.base;

public interface PkActivityInterface
{
	void setIntentData();

	void initActivityLayout();
	
}
