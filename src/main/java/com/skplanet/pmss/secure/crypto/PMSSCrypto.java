/*
 * Builds an AES cipher keyed from device values. MDN and ICCID from PMSSDeviceManager, plus the
 * IMEI, are each SHA-1 hashed behind a salt key; the three digests are joined and MD5 hashed, and
 * the 16-byte result becomes a 32-character hex string used as key bytes, with an IV cut from that
 * string. The MDN and ICCID are read once in the constructor; the IMEI is read on every cipher
 * request.
 */
package com.skplanet.pmss.secure.crypto;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.skplanet.pmss.secure.device.PMSSDeviceManager;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PMSSCrypto {
	private final String mVer = "1.0.0";
	
	private PMSSDeviceManager mDeviceMgr;
	private Context mContext;
	private byte[] mKey;
	
	private String mSecureMDN;
	private String mSecureICCID;
	
	public PMSSCrypto(PMSSDeviceManager mgr) {
		this(mgr, "PMSS_HASH_KEY_PLACEHOLDER");
	}
	
	public PMSSCrypto(PMSSDeviceManager mgr, String hashKey) {
		// getBytes uses the platform default charset.
		this(mgr, hashKey.getBytes());
	}
	
	public PMSSCrypto(PMSSDeviceManager mgr, byte[] hashKey) {
		mDeviceMgr = mgr;
		mContext = mDeviceMgr.getContext();
		// Copying keeps later changes to the caller's array from altering the salt.
		mKey = new byte[hashKey.length];
		System.arraycopy(hashKey, 0, mKey, 0, hashKey.length);
		
		// If the device manager throws, the fields stay null and sha1WithSalt later hashes them as
		// empty strings.
		try {
			mSecureMDN = mDeviceMgr.getSecureMDN();
			mSecureICCID = mDeviceMgr.getSecureICCID();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
	
	private String getIMEI() {
		TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return tm.getDeviceId();
		} catch (SecurityException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Each SHA-1 digest is 20 bytes, so src is 60 bytes and MD5 reduces it to 16; returns null if
	 * MD5 is unavailable.
	 */
	private byte[] makeDeviceHashKey() {
		byte[] bHashKey = null;
		try {
			byte[] secMDN = sha1WithSalt(mSecureMDN);
			byte[] secICCID = sha1WithSalt(mSecureICCID);
			byte[] secIMEI = sha1WithSalt(getIMEI());
			
			MessageDigest md = MessageDigest.getInstance("MD5");
			
			byte[] src = new byte[secMDN.length + secICCID.length + secIMEI.length];
			System.arraycopy(secMDN, 0, src, 0, secMDN.length);
			System.arraycopy(secICCID, 0, src, secMDN.length, secICCID.length);
			System.arraycopy(secIMEI, 0, src, secMDN.length + secICCID.length, secIMEI.length);
			
			bHashKey = md.digest(src);

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return bHashKey;
	}
	
	private byte[] sha1WithSalt(String data) {
		byte[] hashBytes = null;
		try {
			if(data == null)
				data = "";
			MessageDigest sha1 = MessageDigest.getInstance("SHA1");
			// The salt goes in before the data, so the digest covers salt followed by data.
			sha1.update(mKey);
			hashBytes = sha1.digest(data.getBytes());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return hashBytes;
	}
	
	public Cipher getDeviceKeyCipherInstance(int opmode) {
		Cipher ci = null;
		
		String iv = null;
		
		String argkey = null;
		
		// Signum 1 keeps the value positive; toString(16) drops leading zeros, so a digest
		// starting 0x00 0x1A gives 30 characters, padded back to 32.
		BigInteger hash = new BigInteger(1, makeDeviceHashKey());
		argkey = hash.toString(16);
		while (argkey.length() < 32)
			argkey = "0" + argkey;
		// The 32 ASCII hex characters give a 32-byte key.
		SecretKeySpec key = new SecretKeySpec(argkey.getBytes(), "AES");
		
		// Characters 4 to 19 give 16 bytes, the AES block size an IV needs.
		iv = argkey.substring(4, 20);
		IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
		
		// Errors are only printed: the result is null if getInstance fails, or an uninitialized
		// cipher if init fails.
		try {
			ci = Cipher.getInstance("AES/CBC/PKCS5Padding");
			ci.init(opmode, key, ips);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		}
		
		return ci;
	}
	
	String getVersion() {
		return mVer;
	}
}
