/*
 * Provides a generic activity base that inflates a data-bound layout, hands it an injected view
 * model, and implements the navigator callbacks for loading, error and retry UI. onCreate runs
 * dependency injection before data binding, because performDataBinding passes viewModel to the
 * layout and an unset lateinit would throw. Loading and error views are found by fixed ids, so a
 * layout without them skips the change. handleError rewrites the message for two internal codes
 * before handing the response to an optional callback, and the fragment base forwards its errors
 * here.
 */
package com.skt.tmaphot.base

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.error.ErrorResponse
import com.skt.tmaphot.util.rx.throttleClick
import javax.inject.Inject

abstract class BaseMvvmActivity<T : ViewDataBinding, V : BaseViewModel<*>> : BaseActivity(), BaseNavigator {

    /**
     * Assigned only in performDataBinding, so reading it before onCreate has run throws.
     */
    protected lateinit var binding: T

    @Inject
    lateinit var viewModel: V
        protected set

    val viewDataBinding: T?
        get() = binding

    /**
     * Subclasses return the generated id of the layout variable that receives viewModel.
     */
    abstract fun getBindingVariable(): Int

    private fun performDataBinding() {
        binding = DataBindingUtil.setContentView(
            this, getLayoutRes()
        )
        binding.setVariable(getBindingVariable(), viewModel)
        // With a lifecycle owner, LiveData used in binding expressions refreshes the views while
        // the activity is active.
        binding.setLifecycleOwner(this)
    }

    /**
     * Code 400102 is dropped: no message change and no callback. Code -2 gets the network error
     * string, -1 the common error string, and any other code keeps its own message; the callback
     * then runs if given. Example: code -2 with message "x" reaches the callback with the network
     * error text.
     */
    override fun handleError(errorResponse: ErrorResponse, unknownErrorCallback: ((ErrorResponse) -> Unit)?) {
        if (errorResponse.code != 400102) {
            when (errorResponse.code) {
                -2 -> {
                    errorResponse.message = getString(R.string.network_error_message)
                }
                -1 -> {
                    errorResponse.message = getString(R.string.message_for_common_error_toast)
                }
            }
            unknownErrorCallback?.invoke(errorResponse)
        }
    }

    override fun showLoadingView() {
        // findViewById returns null when the layout has no loading_root_layout, and the safe call
        // then does nothing.
        findViewById<RelativeLayout>(R.id.loading_root_layout)?.apply {
            visibility = View.VISIBLE
        }
    }

    override fun hideLoadingView() {
        findViewById<RelativeLayout>(R.id.loading_root_layout)?.apply {
            visibility = View.GONE
        }
    }

    override fun showErrorView(errorResponse: ErrorResponse?) {
        // A missing error_message_tv makes the text assignment throw; onFailure then falls back to
        // a toast when a response exists. A missing error_root_cv shows nothing, not even a toast.
        runCatching {
            findViewById<CardView>(R.id.error_root_cv)?.let { rootView ->
                findViewById<TextView>(R.id.error_message_tv).let { errorMsgTv ->
                    rootView.visibility = View.VISIBLE
                    // A null response or a null message falls back to the common error string.
                    errorMsgTv.text = errorResponse?.message ?: getString(R.string.message_for_common_error_toast)
                    // Clicks on the card, filtered by throttleClick, call retry.
                    rootView.throttleClick().subscribe {
                        retry()
                    }
                }
            }
        }.onFailure {
            errorResponse?.let { response ->
                Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun hideErrorView() {
        findViewById<CardView>(R.id.error_root_cv)?.apply {
            visibility = View.GONE
        }
    }

    /**
     * Does nothing by default; override it to repeat the failed work when the error card is
     * tapped.
     */
    open fun retry() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        performDependencyInjection(getBuildComponent())
        performDataBinding()
    }
}
