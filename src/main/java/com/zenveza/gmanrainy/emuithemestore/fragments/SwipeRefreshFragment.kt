/*
 * A base for list pages that use the pull_refresh_fragment layout: subclasses call initViewBinding
 * with the created view, then use these helpers to control the spinner and to show info views over
 * the recycler view.
 */
package com.zenveza.gmanrainy.emuithemestore.fragments

import android.view.View

import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.PullRefreshFragmentBinding

abstract class SwipeRefreshFragment : BaseFragment() {

    /**
     * Set only in initViewBinding; every other member here reads it, so calling one first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PullRefreshFragmentBinding

    override fun getLayout(): Int {
        return R.layout.pull_refresh_fragment
    }

    fun initViewBinding(view: View) {
        binding = PullRefreshFragmentBinding.bind(view).apply {
            // Each pull calls the subclass's onRefresh, and the spinner keeps turning until
            // cancelRefreshing clears it.
            swipeRefresh.setOnRefreshListener {
                onRefresh()
            }
        }
    }

    abstract fun onRefresh()

    fun cancelRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }

    fun disableSwipeRefresh() {
        binding.swipeRefresh.isEnabled = false
    }

    fun enableSwipeRefresh() {
        binding.swipeRefresh.isEnabled = true
    }

    val isRefreshing get() = binding.swipeRefresh.isRefreshing

    /**
     * All four info helpers target R.id.recyclerview inside binding.root; closeInfoView hands them
     * to the base class's two-argument version.
     */
    fun showNothingFoundView() {
        showInfoNothingFoundView(binding.root, R.id.recyclerview)
    }

    fun showErrorView() {
        showInfoErrorView(binding.root, R.id.recyclerview)
    }

    fun showLoadingView() {
        showInfoLoadingView(binding.root, R.id.recyclerview)
    }

    fun closeInfoView() {
        closeInfoView(binding.root, R.id.recyclerview)
    }
}
