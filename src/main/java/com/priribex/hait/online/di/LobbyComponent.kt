/*
 * Declares injection for LobbyFragment and LobbySearchActivity; its Builder pairs the AppComponent
 * with an ApplyContract.ApplyView, so both lobby screens share the apply view contract.
 */
package com.priribex.hait.online.di

import com.priribex.hait.online.mvp.contract.ApplyContract
import com.priribex.hait.online.mvp.ui.activity.lobby.LobbySearchActivity
import com.priribex.hait.online.mvp.ui.fragment.main.LobbyFragment
import com.jess.arms.di.component.AppComponent

/**
 * Lobby组件
 */
interface LobbyComponent {
    fun inject(fragment: LobbyFragment)

    fun inject(activity: LobbySearchActivity)

    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder

        fun view(lobbyView: ApplyContract.ApplyView): Builder

        fun build(): LobbyComponent
    }
}
