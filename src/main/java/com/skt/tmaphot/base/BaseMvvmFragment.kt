/*
 * Mirrors the activity base for fragments: inject in onCreate, inflate the binding in
 * onCreateView, then attach the view model and lifecycle in onViewCreated. Attaching after the
 * view exists lets the binding follow the view's lifecycle rather than the fragment's. Loading and
 * error views are looked up in the fragment's own view, so they do nothing while view is null, and
 * error handling is delegated to the host activity.
 */
package com.skt.tmaphot.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.error.ErrorResponse
import com.skt.tmaphot.util.rx.throttleClick
import javax.inject.Inject

abstract class BaseMvvmFragment<T : ViewDataBinding, V : BaseViewModel<*>> : BaseFragment(), BaseNavigator {

    protected lateinit var binding: T

    @Inject
    lateinit var viewModel: V
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so viewModel is set by the time onViewCreated binds it.
        performDependencyInjection(getBuildComponent())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setVariable(getBindingVariable(), viewModel)
        // viewLifecycleOwner stops binding updates when the view is destroyed, even if the
        // fragment itself lives on in the back stack.
        binding.setLifecycleOwner(viewLifecycleOwner)
        // Applies the new variable at once instead of on the next frame.
        binding.executePendingBindings()
    }

    /**
     * If the fragment is detached or the host is not a BaseMvvmActivity, the error is dropped and
     * the callback never runs.
     */
    override fun handleError(errorResponse: ErrorResponse, unknownErrorCallback: ((ErrorResponse) -> Unit)?) {
        ((activity as? BaseMvvmActivity<*, *>))?.handleError(
            errorResponse, unknownErrorCallback
        )
    }


    override fun showLoadingView() {
        view?.findViewById<RelativeLayout>(R.id.loading_root_layout)?.apply {
            visibility = View.VISIBLE
        }
    }

    override fun hideLoadingView() {
        view?.findViewById<RelativeLayout>(R.id.loading_root_layout)?.apply {
            visibility = View.GONE
        }
    }

    override fun showErrorView(errorResponse: ErrorResponse?) {
        // Unlike the activity, failures here are swallowed with no toast.
        runCatching {
            view?.findViewById<CardView>(R.id.error_root_cv)?.let { rootView ->
                view?.findViewById<TextView>(R.id.error_message_tv).let { errorMsgTv ->
                    rootView.visibility = View.VISIBLE
                    // errorMsgTv is nullable here, so a missing text view leaves the card visible
                    // with no message set.
                    errorMsgTv?.text = errorResponse?.message ?: getString(R.string.message_for_common_error_toast)
                    rootView.throttleClick().subscribe {
                        retry()
                    }
                }
            }
        }
    }

    override fun hideErrorView() {
        view?.findViewById<CardView>(R.id.error_root_cv)?.apply {
            visibility = View.GONE
        }
    }

    open fun retry() {

    }
}
