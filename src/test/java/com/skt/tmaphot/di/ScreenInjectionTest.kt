/*
 * Starts GuideChargeActivity under Robolectric with the real App and checks how the screen and its
 * view model are wired. The injected view model keeps the activity as its navigator, and a second
 * injection through getBuildComponent() leaves the same view model in place. The second test
 * passes four error codes to handleError and collects whatever reaches the fallback callback.
 */
package com.skt.tmaphot.di

import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.error.ErrorResponse
import com.skt.tmaphot.view.activity.GuideChargeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** App builds the app graph; a screen injects itself through DaggerActivityComponent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ScreenInjectionTest {

    @Test
    fun screenGetsItsViewModelFromTheActivityComponentAndBecomesItsNavigator() {
        // setup() runs create, start and resume, so injection is done before the view model is
        // read.
        val activity = Robolectric.buildActivity(GuideChargeActivity::class.java).setup().get()
        val viewModel = activity.viewModel
        // The screen assigns itself as navigator; view models read it in either form.
        assertSame(activity, viewModel.navigator)
        assertSame(activity, viewModel.getNavigator())
        // A second injection hands back the view model the activity already holds.
        activity.getBuildComponent().inject(activity)
        assertSame(viewModel, activity.viewModel)
    }

    @Test
    fun handleErrorDropsCode400102AndGivesLocalTextToNetworkAndUnknownErrors() {
        val activity = Robolectric.buildActivity(GuideChargeActivity::class.java).setup().get()
        val messages = mutableListOf<String>()
        // Code 400102 is expected to produce no callback at all, so it adds nothing to messages.
        activity.handleError(ErrorResponse(400102, false, "ignored")) { messages += it.message }
        activity.handleError(ErrorResponse(-2, false, "")) { messages += it.message }
        activity.handleError(ErrorResponse(-1, false, "")) { messages += it.message }
        activity.handleError(ErrorResponse(500100, false, "from server")) { messages += it.message }
        // Four calls yield three messages. The empty texts of -2 and -1 are replaced by the
        // network-error and common-error strings, in that order, while 500100 passes the server's
        // own text through.
        assertEquals(listOf(activity.getString(R.string.network_error_message),
            activity.getString(R.string.message_for_common_error_toast), "from server"), messages)
    }
}
