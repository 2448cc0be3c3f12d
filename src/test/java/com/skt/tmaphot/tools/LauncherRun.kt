package com.skt.tmaphot.tools

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.skt.tmaphot.R
import com.skt.tmaphot.stub.TmaphotApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

/**
 * Not a test (surefire's default includes skip this name): the README's start command,
 *   mvn -q test-compile exec:exec@launch
 * It starts the stand-in API server on 127.0.0.1 and points the app at it, starts the manifest's
 * launcher activity under Robolectric and lets the app go on: every activity the app starts is
 * started in turn, and a consent dialog is answered with its OK button, the way a user would.
 * It stops on the main screen (or when nothing happens any more), prints the screen's view tree
 * and writes a PNG of it (target/launcher.png, or -Dlauncher.png=...).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherRun {
    @Test
    fun launch() {
        val server = TmaphotApiServer.startForApp()
        val pickat = com.obrara.pickat.stub.PickatApiServer.startForApp()
        try {
            val ctx = RuntimeEnvironment.getApplication()
            val intent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
                ?: error("no MAIN/LAUNCHER activity in the manifest")
            println("stand-in API: " + server.baseUrl() + " , " + server.bankUrl())
            println("launcher: " + intent.component)
            var activity: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className)
                .asSubclass(Activity::class.java), intent).setup().visible().get()
            var quiet = 0
            val deadline = System.currentTimeMillis() + 60_000
            while (System.currentTimeMillis() < deadline && quiet < 40) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
                ShadowLooper.idleMainLooper()
                var acted = answerConsent(activity)
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                    ?: shadowOf(activity).nextStartedActivity
                if (next?.component?.packageName == ctx.packageName) {
                    println("started: " + next.component!!.className)
                    activity = Robolectric.buildActivity(Class.forName(next.component!!.className)
                        .asSubclass(Activity::class.java), next).setup().visible().get()
                    acted = true
                }
                quiet = if (acted) 0 else quiet + 1
                if (activity.javaClass.simpleName == "MainActivity" && quiet > 20) break
            }
            ShadowLooper.idleMainLooper()
            println("screen: " + activity.javaClass.name)
            val root = activity.window.decorView
            dump(root, 0)
            val w = 480; val h = 800
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, w, h)
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            val out = File(System.getProperty("launcher.png", "target/launcher.png"))
            FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: " + out.absolutePath)
        } finally {
            server.stop()
            pickat.stop()
        }
    }

    /** Taps OK on a consent dialog (the splash's permission notice) if one is showing. */
    private fun answerConsent(activity: Activity): Boolean {
        val fm = (activity as? FragmentActivity)?.supportFragmentManager ?: return false
        for (f in fm.fragments) {
            if (f !is DialogFragment || f.javaClass.simpleName != "PermissionDF") continue
            val ok = f.view?.findViewById<View>(R.id.ok_btn) ?: continue
            println("consent: " + f.javaClass.simpleName + " -> OK")
            ok.performClick()
            return true
        }
        return false
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility == View.GONE) return
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val id = if (v.id != View.NO_ID) try { " @" + v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" } else ""
        println("  ".repeat(depth) + v.javaClass.name + id + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
