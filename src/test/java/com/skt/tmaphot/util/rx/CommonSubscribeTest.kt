/*
 * Feeds failing Singles to commonSubscribe with a RecordingNavigator. It checks the ErrorResponse
 * codes and messages that reach the navigator, the error lambda and a per-code handler map. An
 * HTTP error carries the server's JSON body. A body that isn't JSON, or an empty one, gives -1,
 * and an UnknownHostException gives -2.
 */
package com.skt.tmaphot.util.rx

import com.skt.tmaphot.base.BaseNavigator
import com.skt.tmaphot.repository.model.error.ErrorResponse
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import java.net.UnknownHostException

/** How commonSubscribe turns a failed request into an ErrorResponse and whom it hands it to. */
@RunWith(RobolectricTestRunner::class)
class CommonSubscribeTest {

    private class RecordingNavigator : BaseNavigator {
        /**
         * Every ErrorResponse that handleError receives, kept in order, so a test can check which
         * errors the navigator saw.
         */
        val handled = mutableListOf<ErrorResponse>()
        override fun handleError(errorResponse: ErrorResponse, unknownErrorCallback: ((ErrorResponse) -> Unit)?) {
            handled += errorResponse
            // Passing the error on to the callback is how the error lambda in the first test
            // receives it.
            unknownErrorCallback?.invoke(errorResponse)
        }
        override fun showErrorView(errorResponse: ErrorResponse?) {}
        override fun hideErrorView() {}
        override fun showLoadingView() {}
        override fun hideLoadingView() {}
    }

    /**
     * Wraps the status and body in a Retrofit error Response, the form a failed Retrofit call
     * raises.
     */
    private fun httpError(status: Int, body: String) =
        HttpException(Response.error<String>(status, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun serverErrorBodyGoesThroughTheNavigatorToTheErrorCallback() {
        val navigator = RecordingNavigator()
        val got = mutableListOf<ErrorResponse>()
        Single.error<String>(httpError(400, """{"code":400200,"status":false,"message":"denied"}"""))
            .commonSubscribe(navigator, success = { throw AssertionError("no success expected") }, error = { got += it })
        assertEquals(listOf(400200), navigator.handled.map { it.code })
        assertEquals("denied", got.single().message)

        // A body that is not JSON and an empty body both become code -1.
        Single.error<String>(httpError(500, "<html>")).commonSubscribe(navigator, { }, onError = { got += it })
        Single.error<String>(httpError(500, "")).commonSubscribe(navigator, { }) { got += it }
        // The same navigator and list collect all three calls: 400200 from the JSON body, then -1
        // for each body that isn't JSON.
        assertEquals(listOf(400200, -1, -1), got.map { it.code })
    }

    @Test
    fun networkFailureIsCodeMinusTwoAndAUsecaseHandlerTakesItOverFromTheNavigator() {
        val navigator = RecordingNavigator()
        val usecase = mutableListOf<Int>()
        // The map entry for -2 takes the error first, so neither the navigator nor the final
        // callback is reached.
        Single.error<String>(UnknownHostException()).commonSubscribe(
            navigator, { }, hashMapOf(-2 to { e: ErrorResponse -> usecase += e.code }), { throw AssertionError("callback skipped") })
        assertEquals(listOf(-2), usecase)
        assertTrue(navigator.handled.isEmpty())

        Single.error<String>(UnknownHostException()).commonSubscribe(navigator, onSuccess = { }, onError = { })
        // With no handler for -2, the navigator gets it.
        assertEquals(listOf(-2), navigator.handled.map { it.code })
    }
}
