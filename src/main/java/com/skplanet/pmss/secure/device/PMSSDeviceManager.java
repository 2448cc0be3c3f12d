/*
 * Reads the SIM's ICCID and line number (MDN). It prefers values fetched over a vendor-specific
 * smart card channel and falls back to TelephonyManager. getInstance hands out one shared instance
 * holding the latest context and the cached card results. When a smartcard service package is
 * installed, each public getter runs init to pick a vendor interface by reflection, then connect,
 * a series of transmitWithChannel exchanges, decoding, and disconnect. Only card-sourced values
 * are cached, and the matching level field records whether the last result came from the card or
 * the framework.
 */
package com.skplanet.pmss.secure.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class PMSSDeviceManager {

	/**
	 * Stored in mSecureICCIDLevel and mSecureMDNLevel so callers can tell where the last returned
	 * value came from.
	 */
	public static final int FROM_FRAMEWORK	= 0;	// from Android Framework M/W.
	public static final int FROM_SMARTCARD	= 1;	// from Smart-card S/W.
	
	/**
	 * init writes one of these into mDeviceVendor, and connect, disconnect and transmit switch on
	 * it to pick the reflective calls; init sets DEVICE_VENDOR_UNKNOWN before probing.
	 */
	public static final int DEVICE_VENDOR_SEC		= 1;	// Vendor:Samsung
	public static final int DEVICE_VENDOR_LGE		= 2;	// Vendor:LG
	public static final int DEVICE_VENDOR_PANTECH	= 3;	// Vendor:Pantech
	public static final int DEVICE_VENDOR_UNKNOWN	= 4;	// Vendor:unknown
	
	/**
	 * Every getInstance call overwrites this, so later getters and the framework fallbacks use the
	 * most recently passed context.
	 */
	private static Context sContext = null;
	private static PMSSDeviceManager sDeviceMgr = null;
	
	/**
	 * Channel number from connect, with -1 meaning none is recorded; transmitWithChannel writes it
	 * into the first command byte.
	 */
	private int mChannel = 0;
	private int mDeviceVendor = 0;
	/**
	 * Vendor object and its class as chosen by init; methods are looked up on mSmartCardClass and
	 * invoked on mSmartCard.
	 */
	private Object mSmartCard = null;
	private Class<?> mSmartCardClass = null;
	private String mSecureMDN = null;
	/**
	 * The level becomes FROM_SMARTCARD only after a non-empty card value has been stored in the
	 * matching string, so the early-return checks in the getters never dereference a null cache.
	 */
	private int mSecureMDNLevel = 0;
	private String mSecureICCID = null;
	private int mSecureICCIDLevel = 0;
	
	/**
	 * Level 0 equals FROM_FRAMEWORK, so the first getter call always probes the card.
	 */
	private PMSSDeviceManager() {
		mSecureMDN = "";
		mSecureMDNLevel = 0;
		mSecureICCIDLevel = 0;
	}
	
	/**
	 * Returns the channel number, or a negative code: -7 when the SIM is not READY, -1 when the
	 * reply check fails or no vendor matched.
	 */
	private int connect() {
		mChannel = -1;
		
		switch (mDeviceVendor) {
			case DEVICE_VENDOR_SEC:
				try {
					Method m = mSmartCardClass.getMethod("connect");
					mChannel = (Integer) m.invoke(mSmartCard);
					// Note: channel value can be read from 'mChannel' variable.
				} catch (Exception e) {
					disconnect();
				}
				break;
			case DEVICE_VENDOR_LGE: {
				// Read TelephonyManager class.
				try {
					// The default TelephonyManager is reached by reflection rather than through
					// sContext; the card is never touched unless the SIM state is READY.
					Class<?> clsTM = Class.forName("android.telephony.TelephonyManager");
					Method m = clsTM.getMethod("getDefault");
					Object oTM = m.invoke(null);
					m = clsTM.getMethod("getSimState");
					int nSimStatus = (Integer)m.invoke(oTM);
					if (nSimStatus != android.telephony.TelephonyManager.SIM_STATE_READY) {
						// If SIM status is not ready, can't access GSMA.
						return -7;
					}
					
					if (mChannel != -1){
						return -2;
					}
					byte[] cmd = new byte[]{};
					byte rsp[] = new byte[3];
					transmit(cmd, rsp);
					// The reply must hold 144 in byte 1 and 0 in byte 2; byte 0, masked to 0..255,
					// becomes the channel.
					if (  ((int)rsp[1] & 0xff) != 144 || ((int)rsp[2] & 0xff) != 0 ) {
						return -1;
					}
					mChannel = (int)rsp[0] & 0xff;
				} catch (Exception e) {
					disconnect();
				}
				break;
			}
			case DEVICE_VENDOR_PANTECH:
				try {
					Method m = mSmartCardClass.getMethod("connect");
					mChannel = (Integer) m.invoke(mSmartCard);
					// Note: channel value can be read from 'mChannel' variable.
				} catch (Exception e) {
					disconnect();
				}
				break;
			default:
				break;
		}
		return mChannel;
	}
		
	/**
	 * Returns 0 on success and negative on failure; the unknown vendor gives -1, and the LGE
	 * branch gives -3 when no channel is recorded.
	 */
	private int disconnect() {
		int ret = 0;
		
		switch (mDeviceVendor) {
			case DEVICE_VENDOR_SEC:
				ret = -1;
				try {
					if (mChannel == -1) {
						// No channel recorded, so channel 1 is passed to the vendor disconnect
						// instead.
						mChannel = 1;
					}
					Method m = mSmartCardClass.getMethod("disconnect", Integer.TYPE);
					ret = (Integer) m.invoke(mSmartCard, mChannel);
				} catch (Exception e) {
					ret = -1;
				}
				break;
			case DEVICE_VENDOR_LGE:{
				try {
					if (mChannel == -1) {
						ret = -3;
						break;
					}
					byte[] cmd = new byte[]{};
					byte rsp[] = new byte[2];
					// mChannel is cleared before sending, so if transmit fails and calls
					// disconnect again, that nested call returns -3 instead of recursing.
					mChannel = -1;
					transmit(cmd, rsp);
					// Success needs 144 then 0 in the reply; any other value returns -1.
					if ( ((int)rsp[0] & 0xff) != 144) {
						ret = -1;
						break;
					} else {
						if (((int)rsp[1] & 0xff) != 0) {
							ret = -1;
							break;
						}
					}
				} catch (Exception e) {
					ret = -1;
				}
				break;
			}
			case DEVICE_VENDOR_PANTECH:
				try {
					Method m = mSmartCardClass.getMethod("disconnect");
					ret = (Integer) m.invoke(mSmartCard);
				} catch (Exception e) {
					ret = -1;
				}
				break;
			default:
				ret = -1;
				break;
		}
		return ret;
	}
	
	/**
	 * Yields "" when init fails or no channel opens, and null when any exchange returns negative.
	 * It yields a decoded string only when the fourth reply is exactly 12 long, and "" otherwise.
	 * The do/while(false) lets each failure break to the return, and the finally closes an opened
	 * channel on every path.
	 */
	private String getDeviceICCID() {
		String ret = "";
		if (init()) {
			do {
				int channel = connect();
				// Channel 0 counts as failure along with negative codes.
				if (channel <= 0) {
					disconnect();
					break;
				}
				try {
					byte[] cmd;
					// One buffer is reused for all four exchanges; only the last reply is decoded.
					byte[] rsp = new byte[100];
					int sw;
					
					cmd = new byte[]{};
					sw = transmitWithChannel(cmd, rsp);
					if (sw < 0) {
						ret = null;
						break;
					}
					
					cmd = new byte[]{};
					sw = transmitWithChannel(cmd, rsp);
					if (sw < 0) {
						ret = null;
						break;
					}
					
					cmd = new byte[]{};
					sw = transmitWithChannel(cmd, rsp);
					if (sw < 0) {
						ret = null;
						break;
					}

					cmd = new byte[]{};
					sw = transmitWithChannel(cmd, rsp);
					if (sw < 0) {
						ret = null;
						break;
					}
					
					if (sw == 12) {
						char[] tempCharArray = new char[21];
						for(int n=0; n < 10; ++n) {
							tempCharArray[(n * 2)] = (char) (rsp[n] & 0x0F);
							tempCharArray[(n * 2)] += (char) ('0');
							if (tempCharArray[(n * 2)] > '9') {
								tempCharArray[(n * 2)] += 0x07;
							}
							tempCharArray[(n * 2 )+ 1] = (char) ((rsp[n] >> 4) & 0x0F);
							tempCharArray[(n * 2) +1] += (char) ('0');
							if (tempCharArray[ (n * 2 )+ 1] > '9') {
								tempCharArray[(n * 2) + 1] += 0x07;
							}
						}
						
						// convert format to string.
						ret = new String(tempCharArray);
					} else {
						ret = "";
						break;
					}
					
				} catch (Exception e) {
					ret = "";
				} finally {
					disconnect();
					if (ret != null && !ret.isEmpty()) {
						int nullIdx = ret.indexOf("");
						if (nullIdx >= 0) {
							ret = ret.substring(0, nullIdx);
						}
					}
				}
				break;
			} while (false);
		}
		
		return ret;
	}
	
	/**
	 * Follows the same flow as getDeviceICCID but accepts any final reply length above 16,
	 * decoding 10 bytes starting at sw - 14; for sw = 20 that is rsp[6] through rsp[15].
	 */
	private String getDeviceMDN() {
		String ret = "";
		if (init()) {
			do {
				int channel = connect();
				if (channel <= 0) {
					disconnect();
					break;
				}
				try {
					byte[] cmd;
					byte[] rsp = new byte[100];
					int sw;
					
					cmd = new byte[]{};
					sw = transmitWithChannel(cmd, rsp);
					if (sw < 0) {
						ret = null;
						break;
					}
					
					cmd = new byte[]{};
					sw = transmitWithChannel(cmd, rsp);
					if (sw < 0) {
						ret = null;
						break;
					}
					
					cmd = new byte[]{};
					sw = transmitWithChannel(cmd, rsp);
					if (sw < 0) {
						ret = null;
						break;
					}

					cmd = new byte[]{};
					sw = transmitWithChannel(cmd, rsp);
					if (sw < 0) {
						ret = null;
						break;
					}
					
					if (sw > 16) {
						char[] tempCharArray = new char[21];
						for(int n=0; n < 10; ++n) {
							tempCharArray[(n * 2)] = (char) (rsp[(sw - 14) + n]  & 0x0F);
							tempCharArray[(n * 2)] += (char) ('0');
							if (tempCharArray[(n * 2)] > '9') {
								tempCharArray[(n * 2)] += 0x07;
							}
							tempCharArray[(n * 2 )+ 1] = (char) ((rsp[(sw - 14) + n] >> 4) & 0x0F);
							tempCharArray[(n * 2) +1] += (char) ('0');
							if (tempCharArray[ (n * 2 )+ 1] > '9') {
								tempCharArray[(n * 2) + 1] += 0x07;
							}
						}
						
						// convert format to string.
						ret = new String(tempCharArray);
					} else {
						ret = "";
						break;
					}
					
				} catch (Exception e) {
					ret = "";
				} finally {
					disconnect();
					if (ret != null && !ret.isEmpty()) {
						int nullIdx = ret.indexOf("");
						if (nullIdx >= 0) {
							ret = ret.substring(0, nullIdx);
						}
					}
				}
				break;
			} while (false);
		}
		
		return ret;
	}
	
	/**
	 * Framework fallbacks read directly from TelephonyManager through the context last passed to
	 * getInstance.
	 */
	private String getFrameworkICCID() {
		TelephonyManager telMng = (TelephonyManager)sContext.getSystemService(Context.TELEPHONY_SERVICE);
		return telMng.getSimSerialNumber();
	}
	
	private String getFrameworkMDN() {
		TelephonyManager telMng = (TelephonyManager)sContext.getSystemService(Context.TELEPHONY_SERVICE);
		return telMng.getLine1Number();
	}
	
	/**
	 * Creates the instance lazily on the first call and replaces the shared context on every call.
	 */
	public static PMSSDeviceManager getInstance(Context context) {
		sContext = context;
		if (sDeviceMgr == null) {
			// Note: No handling for thread-safety now.
			sDeviceMgr = new PMSSDeviceManager();
		}
		
		return sDeviceMgr;
	}

	/**
	 * Probes candidate interfaces in order and moves to the next one only on
	 * ClassNotFoundException. Any other exception, such as a missing method or a failed
	 * invocation, stops probing and returns false with the vendor left UNKNOWN. It runs before
	 * every card read, so detection is redone each time.
	 */
	private boolean init() {
		boolean ret = true;
		mDeviceVendor = DEVICE_VENDOR_UNKNOWN;
		try {
			// STEP-1: Samsung interface only.
			mSmartCardClass = Class.forName("com.android.internal.telephony.SmartcardInternal");
			Method m = mSmartCardClass.getMethod("getInstance");
			mSmartCard = m.invoke(null);
			mDeviceVendor = DEVICE_VENDOR_SEC;
		} catch (ClassNotFoundException e) {
			try {
				// STEP-2: LG interface only.
				Class<?> clsSM = Class.forName("android.os.ServiceManager");
				Method m = clsSM.getMethod("getService", String.class);
				String s = new String("ISmartCardInfo");
				Object oSmartCardInfo = m.invoke(null, s);
				mSmartCardClass = Class.forName("com.android.internal.telephony.ISmartCardInfo$Stub");
				m = mSmartCardClass.getMethod("asInterface", Class.forName("android.os.IBinder"));
				mSmartCard = m.invoke(null, oSmartCardInfo);
				mDeviceVendor = DEVICE_VENDOR_LGE;
			} catch (ClassNotFoundException ee) {
				try {
					// STEP-3: LG interface only.
					Class<?> clsSM = Class.forName("android.os.ServiceManager");
					Method m = clsSM.getMethod("getService", String.class);
					String s = new String("ISmartCardInfo");
					Object oSmartCardInfo = m.invoke(null, s);
					mSmartCardClass = Class.forName("com.lge.uicc.ISmartCardInfo$Stub");
					m = mSmartCardClass.getMethod("asInterface", Class.forName("android.os.IBinder"));
					mSmartCard = m.invoke(null, oSmartCardInfo);
					mDeviceVendor = DEVICE_VENDOR_LGE;
				} catch (ClassNotFoundException eee) {
					try {
						// Last candidate, created with its no-argument constructor.
						mSmartCardClass = Class.forName("com.sktelecom.smartcardio.SmartCardIO");
						mSmartCard = mSmartCardClass.newInstance();
						mDeviceVendor = DEVICE_VENDOR_PANTECH;
					} catch (Exception eeee) {
						ret = false;
					}
				} catch (Exception eee) {
					ret = false;
				}
			} catch (Exception ee) {
				ret = false;
			}
		} catch (Exception e) {
			ret = false;
		}
		return ret;
	}
	
	/**
	 * For SEC and PANTECH, returns whatever the vendor transmit returns. For LGE, it copies the
	 * reply into rsp and returns its length, giving -1 on a nonzero status and -5 when the data
	 * exceeds rsp. Any exception calls disconnect and yields -1, and the unknown vendor yields -1
	 * without a call.
	 */
	private int transmit(byte[] cmd, byte[] rsp) {
		int ret = -1;
		switch (mDeviceVendor) {
			case DEVICE_VENDOR_SEC:
				try {
					Method m = mSmartCardClass.getMethod("transmit",  int.class, byte[].class, byte[].class);
					ret = (Integer) m.invoke(mSmartCard, mChannel, cmd, rsp);
				} catch (Exception e) {
					disconnect();
					ret = -1;
				}
				break;
			case DEVICE_VENDOR_LGE: {
				try {
					Method m = mSmartCardClass.getMethod("smartCardTransmit",  byte[].class);
					Object retObj = m.invoke(mSmartCard, new Object[]{cmd});
					Class retCls = retObj.getClass();
					Field f = retCls.getField("");
					int status = (Integer) f.get(retObj);
					if (status != 0) {
						ret = -1;
					} else {
						f = retCls.getField("data_length");	// read data_length via Reflection.
						int dataLength = (Integer) f.get(retObj);
						// Keeps the arraycopy within rsp; for example, 120 bytes of data against a
						// 100-byte buffer returns -5.
						if (dataLength > rsp.length) {
							ret = -0x05;
						} else {
							f = retCls.getField("data"); // read data via Reflection.
							byte[] data = (byte[]) f.get(retObj);
							System.arraycopy(data, 0, rsp, 0, dataLength);
							ret = dataLength;
						}
					}
				} catch (Exception e) {
					disconnect();
					ret = -1;
				}
				break;
			}
			case DEVICE_VENDOR_PANTECH:
				try {
					Method m = mSmartCardClass.getMethod("transmit",  byte[].class, byte[].class);
					ret = (Integer) m.invoke(mSmartCard, cmd, rsp);
				} catch (Exception e) {
					disconnect();
					ret = -1;
				}
				break;
			default:
				break;
		}
		return ret;
	}
	
	/**
	 * Works on a copy so the caller's array keeps its first byte; the channel replaces byte 0,
	 * truncated to its low 8 bits, and cmd must be at least one byte long.
	 */
	private int transmitWithChannel(byte[] cmd, byte[] rsp) {
		byte[] tmp = new byte[cmd.length];
		System.arraycopy(cmd, 0, tmp, 0, cmd.length);
		tmp[0] = (byte) mChannel;
		return transmit(tmp, rsp);
	}
	
	public Context getContext() {
		return sContext;
	}
	
	/**
	 * Returns the cached card value when one exists. Otherwise it reads the card if a service
	 * answering the ISmartcard action belongs to the SmartcardService package, compared
	 * case-insensitively. A null or empty result falls back to the framework value, which is not
	 * cached, so the next call probes again.
	 */
	public String getSecureICCID() {
		String ret = mSecureICCID;
		if ( (mSecureICCIDLevel == FROM_SMARTCARD) && (! mSecureICCID.isEmpty())) {
			return ret;
		}
		// Check PMSS(com.sktelecom.smartcard.SmartcardService) is installed.
		Intent intent = new Intent("com.sktelecom.smartcard.ISmartcard", null);
		PackageManager pm = sContext.getPackageManager();
		boolean isInstalled = false;
		List<ResolveInfo> rList = pm.queryIntentServices(intent, 0);
		Iterator<ResolveInfo> iter = rList.iterator();
		while(iter.hasNext()) {
			ResolveInfo info = iter.next();
			if ("com.sktelecom.smartcard.SmartcardService".equalsIgnoreCase(info.serviceInfo.packageName)) {
				isInstalled = true;
				break;
			}
		}

		if (isInstalled) {
			ret = getDeviceICCID();
			mSecureICCIDLevel = FROM_SMARTCARD;
		} else {
			ret = "";
		}
		
		if (ret == null || ret.isEmpty()) {
			ret = getFrameworkICCID();
			mSecureICCIDLevel = FROM_FRAMEWORK;
		} else {
			mSecureICCID = ret;
		}
		
		return ret;
	}

	/**
	 * Reflects only the most recent getSecureICCID call; FROM_FRAMEWORK before any call.
	 */
	public int getSecureICCIDLevel() {
		return mSecureICCIDLevel;
	}
	
	/**
	 * Mirrors getSecureICCID for the line number, with its own cache and level.
	 */
	public String getSecureMDN() {
		String ret = mSecureMDN;
		if ( (mSecureMDNLevel == FROM_SMARTCARD) && (! mSecureMDN.isEmpty())) {
			return ret;
		}
		// Check PMSS(com.sktelecom.smartcard.SmartcardService) is installed.
		Intent intent = new Intent("com.sktelecom.smartcard.ISmartcard", null);
		PackageManager pm = sContext.getPackageManager();
		boolean isInstalled = false;
		List<ResolveInfo> rList = pm.queryIntentServices(intent, 0);
		Iterator<ResolveInfo> iter = rList.iterator();
		while(iter.hasNext()) {
			ResolveInfo info = iter.next();
			if ("com.sktelecom.smartcard.SmartcardService".equalsIgnoreCase(info.serviceInfo.packageName)) {
				isInstalled = true;
				break;
			}
		}

		if (isInstalled) {
			ret = getDeviceMDN();
			mSecureMDNLevel = FROM_SMARTCARD;
		} else {
			ret = "";
		}
		
		if (ret == null || ret.isEmpty()) {
			ret = getFrameworkMDN();
			mSecureMDNLevel = FROM_FRAMEWORK;
		} else {
			mSecureMDN = ret;
		}
		
		return ret;
	}

	/**
	 * Reflects only the most recent getSecureMDN call; FROM_FRAMEWORK before any call.
	 */
	public int getSecureMDNLevel() {
		return mSecureMDNLevel;
	}

}
