/*
 * Encrypts a payload with AES in CBC mode with PKCS5 padding under a fresh random 16-byte IV, and
 * returns the IV followed by the ciphertext; a reader splits the first BLOCK_SIZE bytes off as the
 * IV.
 */
package com.obrara.pickat.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCryptHelper
{

	public static final String CIPHER_SPEC = "AES/CBC/PKCS5Padding";
	public static final String CIPHER_ALGO = "AES";
	public static final String STR_ENCODING = "utf-8";
	public static final int BLOCK_SIZE = 16;
	
	

	
	public static byte[] encrypt(final byte[] keyBytes
			, final byte[] payload) 
	{
		try
		{
			final SecretKeySpec key = new SecretKeySpec(keyBytes, CIPHER_ALGO);
			final byte[] iv_bytes = new byte[AESCryptHelper.BLOCK_SIZE];
			final SecureRandom sr = new SecureRandom();
			sr.nextBytes(iv_bytes);
			IvParameterSpec iv = new IvParameterSpec(iv_bytes);
			
			final Cipher cipher = Cipher.getInstance(AESCryptHelper.CIPHER_SPEC);
			
			cipher.init(Cipher.ENCRYPT_MODE, key, iv);
			final int output_len = cipher.getOutputSize(payload.length);
			// Example: a 20-byte payload pads to 32, so the output is 48 bytes, with the IV in
			// bytes 0 to 15. A key of the wrong length for AES makes init fail, which surfaces as
			// RuntimeException.
			final byte[] output = new byte[output_len + AESCryptHelper.BLOCK_SIZE];
			
			//Copy IV bytes to the beginning of the output
			System.arraycopy(iv_bytes, 0, output, 0, iv_bytes.length);
			cipher.doFinal(payload, 0, payload.length, output, AESCryptHelper.BLOCK_SIZE);
			
			return output;
		}
		catch (Exception e) 
		{
			throw new RuntimeException("Encrypt failed", e);
		}
	}
}
