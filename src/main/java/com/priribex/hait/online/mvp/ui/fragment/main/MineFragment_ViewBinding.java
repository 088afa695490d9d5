/*
 * Binds five views of the MineFragment layout to its handlerClick method through debounced click
 * listeners and removes those bindings in unbind. Every listener passes on the view that was
 * clicked, so one handler serves all five; unbind may run once and throws on a repeat.
 */
package com.priribex.hait.online.mvp.ui.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class MineFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind to mark the bindings cleared; each listener calls the fragment through its
     * own captured reference, not through this field.
     */
    private MineFragment target;

    private View tvFmInformation;
    private View tvFmSetting;
    private View viewSpace;
    private View tvFmClass;
    private View tvFmData;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if tv_fm_setting is not under source, so the fragment's
        // layout must contain all five ids.
        view = Utils.findRequiredView(source, R.id.tv_fm_setting, "method 'handlerClick'");
        this.tvFmSetting = view;
        // Taps inside the debounce window after an earlier debounced tap are dropped before
        // doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fm_information, "method 'handlerClick'");
        this.tvFmInformation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_space, "method 'handlerClick'");
        this.viewSpace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fm_class, "method 'handlerClick'");
        this.tvFmClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fm_data, "method 'handlerClick'");
        this.tvFmData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Listeners are removed before the view fields are nulled, since each removal goes through
        // its field; dropping the listeners is what lets the views release the fragment.
        if (this.target != null) {
            this.target = null;
            this.tvFmSetting.setOnClickListener(null);
            this.tvFmSetting = null;
            this.tvFmInformation.setOnClickListener(null);
            this.tvFmInformation = null;
            this.viewSpace.setOnClickListener(null);
            this.viewSpace = null;
            this.tvFmClass.setOnClickListener(null);
            this.tvFmClass = null;
            this.tvFmData.setOnClickListener(null);
            this.tvFmData = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
