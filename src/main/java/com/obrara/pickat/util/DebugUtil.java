/*
 * Formats the runtime's maximum heap and the native heap bytes currently allocated, and logs both
 * as warnings under the given tag.
 */
package com.obrara.pickat.util;

import android.os.Debug;

import com.obrara.pickat.log.SmartLog;

public class DebugUtil
{
	public static void printNativeHeap(String tag)
	{
	}
	
	private static void showMemoryStatusLog(String tag)
	{
		String maxMemorySize = MemoryStatus.getFormatSize(Runtime.getRuntime().maxMemory());
		String nativeHeapSize = MemoryStatus.getFormatSize(Debug.getNativeHeapAllocatedSize());
		SmartLog.getInstance().w(tag, "최대 메모리 : " + maxMemorySize);
		SmartLog.getInstance().w(tag, "사용 메모리 : " + nativeHeapSize);
	}
}
