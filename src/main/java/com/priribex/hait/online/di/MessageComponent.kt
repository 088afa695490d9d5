/*
 * Declares injection for MessageActivity alone; its Builder joins the AppComponent with a
 * MessageContract.MessageView before build() returns the component.
 */
package com.priribex.hait.online.di

import com.priribex.hait.online.mvp.contract.MessageContract
import com.priribex.hait.online.mvp.ui.activity.message.MessageActivity
import com.jess.arms.di.component.AppComponent

/**
 * Message组件
 */
interface MessageComponent {
    fun inject(activity: MessageActivity)

    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder

        fun view(messageView: MessageContract.MessageView): Builder

        fun build(): MessageComponent
    }
}
