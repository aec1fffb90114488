/*
 * Forwards the URI this activity was started with to ARouter for navigation, then finishes at
 * once, so the activity never stays on screen.
 */
package com.zalrotia.grapes.router.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter

class SchameFilterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val data = intent.data

        ARouter.getInstance()
                .build(data)
                .navigation()
        finish()
    }
}
