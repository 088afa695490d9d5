package com.priribex.hait.online.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.squareup.leakcanary.RefWatcher;

public class FragmentLifecycleLogger extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        b.a.a_2.b(f.toString() + " - onFragmentAttached");
    }


    @Override
    public void onFragmentCreated(FragmentManager fm, final Fragment f, Bundle savedInstanceState) {
        b.a.a_2.b(f.toString() + " - onFragmentCreated");

        f.setRetainInstance(true);

    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        b.a.a_2.b(f.toString() + " - onFragmentViewCreated");
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        b.a.a_2.b(f.toString() + " - onFragmentActivityCreated");
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        b.a.a_2.b(f.toString() + " - onFragmentStarted");
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        b.a.a_2.b(f.toString() + " - onFragmentResumed");
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        b.a.a_2.b(f.toString() + " - onFragmentPaused");
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        b.a.a_2.b(f.toString() + " - onFragmentStopped");
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        b.a.a_2.b(f.toString() + " - onFragmentSaveInstanceState");
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        b.a.a_2.b(f.toString() + " - onFragmentViewDestroyed");
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        b.a.a_2.b(f.toString() + " - onFragmentDestroyed");
        //在 Fragment 界面销毁时, 监测此 Fragment 相关的内存泄露问题
        ((RefWatcher) com.jess.arms.c.a_2.b(f.getActivity()).i()
                .a(com.jess.arms.b.a.c.d(RefWatcher.class.getName()))).watch(f);

    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        b.a.a_2.b(f.toString() + " - onFragmentDetached");
    }
}
