/*
 * A fixed promo page: it binds the pixi_promo_fragment layout and answers every fragment hook with
 * a no-op, so refresh and filter requests leave it unchanged.
 */
package com.zenveza.gmanrainy.emuithemestore.fragments

import android.os.Bundle
import android.view.View

import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.PixiPromoFragmentBinding

class PixiPromoFragment : BaseFragment() {
    private lateinit var binding: PixiPromoFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PixiPromoFragmentBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.pixi_promo_fragment
    }

    override fun clearFragments() {
    }

    /**
     * The action button is hidden here, so getFabIcon and getFabText return -1 instead of a
     * resource id.
     */
    override fun hideFab(): Boolean {
        return true
    }

    override fun getFabIcon(): Int {
        return -1
    }

    override fun getFabText(): Int {
        return -1
    }

    override fun scrollToTop() {
    }

    override fun openFilterDialog() {
    }

    override fun refreshFragment() {
    }

    companion object {
        /**
         * Holds the latest newInstance result and stays unset until the first call.
         */
        lateinit var instance: PixiPromoFragment

        fun newInstance(): PixiPromoFragment {
            instance = PixiPromoFragment()
            return instance
        }
    }
}
