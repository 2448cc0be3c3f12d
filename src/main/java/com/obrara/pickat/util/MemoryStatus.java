package com.obrara.pickat.util;

import java.text.DecimalFormat;

/**
 * Memory sizes for logs and cache budgets.
 */
public class MemoryStatus {

	/**
	 * Bytes given in whole megabytes (rounded down), e.g. 64 MB of bytes gives 64.
	 */
	public static long getSize(long bytes) {
		return bytes / (1024L * 1024L);
	}

	/**
	 * Readable size, e.g. 1536 gives "1.5KB", 3 * 1024 * 1024 gives "3MB".
	 */
	public static String getFormatSize(long bytes) {
		DecimalFormat df = new DecimalFormat("#,##0.#");
		if (bytes >= 1024L * 1024L * 1024L) {
			return df.format(bytes / (1024.0 * 1024.0 * 1024.0)) + "GB";
		} else if (bytes >= 1024L * 1024L) {
			return df.format(bytes / (1024.0 * 1024.0)) + "MB";
		} else if (bytes >= 1024L) {
			return df.format(bytes / 1024.0) + "KB";
		}
		return bytes + "B";
	}
}
