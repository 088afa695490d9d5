/*
 * Shows the static notices layout, with no data loading or behaviour of its own.
 */
package com.priribex.hait.online.mvp.ui.activity.message

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.priribex.hait.online.R

// 通知
class NoticesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notices)
    }
}
