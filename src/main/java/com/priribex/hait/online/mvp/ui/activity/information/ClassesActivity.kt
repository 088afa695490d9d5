/*
 * Shows the activity_classes layout and nothing else, with no presenter, data or listeners.
 */
package com.priribex.hait.online.mvp.ui.activity.information

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.priribex.hait.online.R

class ClassesActivity : AppCompatActivity(){


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classes)
    }
}
