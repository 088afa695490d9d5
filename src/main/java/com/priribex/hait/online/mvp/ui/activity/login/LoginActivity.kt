package com.priribex.hait.online.mvp.ui.activity.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.priribex.hait.online.R
import com.priribex.hait.online.mvp.ui.adapter.pager.TabFragmentAdapter
import com.priribex.hait.online.mvp.ui.fragment.login.LoginFragment
import com.priribex.hait.online.mvp.ui.fragment.login.RegisterFragment
import kotlinx.android.synthetic.main.activity_login.*

/**
 * 登录/注册: two tabs, LoginFragment and RegisterFragment.
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val fragments = listOf<Fragment>(LoginFragment(), RegisterFragment())
        val titles = listOf("登录", "注册")
        vp_al.adapter = TabFragmentAdapter(supportFragmentManager, fragments, titles)
        titles.forEach { etl_al.addTab(it) }
        etl_al.setupWithViewPager(vp_al)
        vp_al.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(etl_al.tabLayout))
    }
}
