package com.skt.tmaphot.view

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import android.content.Intent
import com.skt.tmaphot.App
import com.skt.tmaphot.common.TokenCode
import com.skt.tmaphot.stub.TmaphotApiServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Test support: the stand-in API, the login the splash screen would leave, and waiting for the app. */
object Screens {
    fun startServer(): TmaphotApiServer = TmaphotApiServer.startForApp()

    /**
     * Signs in the way SplashActivity leaves it after startAuth. The app names its device to the API by
     * its push token, which it learns with its first request; for a member, the stand-in's registered
     * member is then bound to that token, as if this device had signed up before.
     */
    fun signIn(server: TmaphotApiServer, member: Boolean = true) {
        val repository = (RuntimeEnvironment.getApplication() as App).appComponent.repository
        repository.startAuth().blockingGet()
        ShadowLooper.idleMainLooper()
        if (member) server.store().getAsJsonArray("users")[0].asJsonObject
            .addProperty("device_key", TokenCode.APPLICATION_KEY_FCM_TOKEN)
        val auth = repository.startAuth().blockingGet().result
        TokenCode.ACCESS_UID = auth.userUid!!
        TokenCode.ACCESS_IV = auth.userIv!!
        repository.setUserUid(auth.userUid!!)
        repository.setUserIv(auth.userIv!!)
        repository.setAppLoginSuccess(member)
        repository.setIsMember(member)
        repository.setIsBitBerryConnected(member)
        com.skt.tmaphot.util.ObjSharedPreferenceUtils.savePreferencesBoolean(RuntimeEnvironment.getApplication(), "sbc", member)
        repository.setLoginType("soda")
    }

    /** Runs the main looper while the app's requests come back, until [done] or the time is up. */
    fun settle(ms: Long = 4000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        do {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(30)
        } while (System.currentTimeMillis() < end)
        ShadowLooper.idleMainLooper()
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { settle(1500) }

    /** The next activity [from] started, or null. */
    fun next(from: Activity): Intent? = shadowOf(from).nextStartedActivity
}

/**
 * A screen test against the stand-in API: the server runs for each test, with the member signed in
 * unless [signedIn] is false.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
abstract class ScreenTest(private val signedIn: Boolean = true) {
    protected lateinit var server: TmaphotApiServer
    protected val ctx: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = Screens.startServer()
        if (signedIn) Screens.signIn(server)
    }

    @After
    fun stopServer() = server.stop()

    protected fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Every text shown under [v]. */
    protected fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A table of the stand-in's store. */
    protected fun table(name: String): JsonArray = server.store().getAsJsonArray(name)

    /** The list [id] of [a] once it has more than [after] rows, laid out as a 1080x1920 screen shows it. */
    protected fun rows(a: Activity, id: Int, after: Int = 0): RecyclerView {
        val rv = a.findViewById<RecyclerView>(id)
        Screens.settle { (rv.adapter?.itemCount ?: 0) > after }
        val exactly = View.MeasureSpec.EXACTLY
        a.window.decorView.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly)) }
            .layout(0, 0, 1080, 1920)
        return rv
    }

    /** The view of the dialog fragment shown under [tag], once it is there. */
    protected fun shown(a: FragmentActivity, tag: String): View {
        var v: View? = null
        Screens.settle { (a.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view.also { v = it } != null }
        return v!!
    }
}
