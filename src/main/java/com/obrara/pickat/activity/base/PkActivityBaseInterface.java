/*
 * Declares what a base activity provides: singleton and barcode image cache setup, receiver
 * registration, foreground check, a loading indicator, login checks, and starting login, camera or
 * gallery.
 */
package com.obrara.pickat.activity.base;

public interface PkActivityBaseInterface
{
	void initSingleton();

	void initBarcodeImgCache();

	void registerReceiver();

	void unRegisterReceiver();

	boolean isForeground();

	void showIndicator(String message);

	void showIndicator(boolean isTrasParent, String message);
	
	boolean isShowingIndicator();

	void hideIndicator();

	boolean isLogin();

	void doStartLoginActivity();

	void doStartCamera();

	void doStartGallery();
}
