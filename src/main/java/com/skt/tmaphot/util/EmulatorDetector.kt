package com.skt.tmaphot.util

import android.content.Context
import android.os.Build
import java.io.File

/**
 * Tells an emulator from a device by its build properties and the files an emulator image carries.
 * The check runs on a worker thread; the listener is called there (callers post to the UI thread).
 */
class EmulatorDetector private constructor(private val context: Context) {

    interface OnEmulatorDetectorListener {
        fun onResult(isEmulator: Boolean)
    }

    fun detect(listener: OnEmulatorDetectorListener) {
        Thread { listener.onResult(isEmulator()) }.start()
    }

    private fun isEmulator(): Boolean = checkBuild() || checkFiles()

    private fun checkBuild(): Boolean =
        Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("unknown") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                Build.HARDWARE in EMULATOR_HARDWARE ||
                Build.PRODUCT.startsWith("sdk") ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))

    private fun checkFiles(): Boolean = EMULATOR_FILES.any { File(it).exists() }

    companion object {
        private val EMULATOR_HARDWARE = setOf("goldfish", "ranchu", "vbox86")
        private val EMULATOR_FILES = arrayOf(
            "/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace", "/system/bin/qemu-props", "/dev/socket/genyd", "/dev/socket/baseband_genyd"
        )

        @JvmStatic
        fun with(context: Context): EmulatorDetector? = EmulatorDetector(context.applicationContext ?: context)
    }
}
