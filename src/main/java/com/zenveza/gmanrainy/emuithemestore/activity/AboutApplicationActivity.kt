/*
 * Runs the about screen: it shows the version name, opens the privacy policy in an external
 * viewer, and counts taps on the animation so that a long press after ten or more opens the
 * configuration screen. Tapping the version label toasts the version code.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.ActivityAboutApplicationBinding
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import nz.co.trademe.konfigure.android.ui.ConfigActivity

class AboutApplicationActivity : BaseAppCompatActivity() {
    private val binding by lazy { ActivityAboutApplicationBinding.inflate(layoutInflater) }
    /**
     * Only ever grows and belongs to this instance, so counted taps are lost when the activity is
     * recreated.
     */
    private var clickCounter = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.privacyPolicyButton.setOnClickListener { openPrivacyPolicy() }

        binding.lottieAnimationView.setOnClickListener {
            clickCounter += 1
        }
        binding.lottieAnimationView.setOnLongClickListener {
            // Hidden config screen after enough taps
            if (clickCounter >= 10) {
                ConfigActivity.start(this)
            }
            // Returning true consumes the long press even when fewer than ten taps were counted,
            // so no ordinary click follows it.
            true
        }

        // If the version name is null, the label keeps its layout text and gets no click listener.
        Utils.getAppVersionName(context).also { versionName ->
            if (versionName != null) {
                binding.currentVersionTextView.text = getString(R.string.version_nav_footer, versionName)
                binding.currentVersionTextView.setOnClickListener {
                    try {
                        Toast.makeText(context, "Version code: " + Config.VERSION_CODE, Toast.LENGTH_SHORT).show()
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

    private fun openPrivacyPolicy() = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/projects/hwtf/other/privacy_policy.html")))
}
