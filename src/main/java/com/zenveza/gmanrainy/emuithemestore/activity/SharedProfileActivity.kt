/*
 * Activity that inflates the shared-profile layout through view binding and sets it as its
 * content, with no further logic.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenveza.gmanrainy.emuithemestore.databinding.ActivitySharedProfileBinding

class SharedProfileActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySharedProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before binding.root is read, because the lateinit field
        // throws if it is accessed before assignment.
        binding = ActivitySharedProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
