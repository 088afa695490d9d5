package com.priribex.hait.online.mvp.ui.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

/**
 * Binds eleven views of HomeFragment to the single handlerClick. Each listener passes the tapped
 * view, so the handler must tell the sources apart by that view.
 */
public final class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;
    /**
     * These fields exist only for unbind. The ones named by number were looked up with a literal
     * id rather than R.id, so they keep working only while the layout's generated ids keep those
     * values.
     */
    private View view2131231304;
    private View view2131231316;
    private View view2131231308;
    private View view2131231305;
    private View view2131231406;
    private View view2131231407;
    private View view2131230952;
    private View tvFhNewsHint1;
    private View tvFhSchool;
    private View tvHomeSearch;
    private View viewFhClass;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming handlerClick when the id is
        // missing. Every view bound here needs a matching pair of lines in unbind, or its listener
        // keeps a reference to the fragment after unbinding.
        view = Utils.findRequiredView(source, 2131231304, "method 'handlerClick'");
        this.view2131231304 = view;
        // The debouncing listener drops taps that arrive while clicks are still disabled after a
        // previous one, so a quick double tap reaches handlerClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131231316, "method 'handlerClick'");
        this.view2131231316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131231308, "method 'handlerClick'");
        this.view2131231308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fh_school, "method 'handlerClick'");
        this.tvFhSchool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_fh_class, "method 'handlerClick'");
        this.viewFhClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131231305, "method 'handlerClick'");
        this.view2131231305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131231406, "method 'handlerClick'");
        this.view2131231406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131231407, "method 'handlerClick'");
        this.view2131231407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fh_news_hint1, "method 'handlerClick'");
        this.tvFhNewsHint1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_search, "method 'handlerClick'");
        this.tvHomeSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131230952, "method 'handlerClick'");
        this.view2131230952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Setting target to null before clearing makes this method one-shot: a second call throws
        // rather than dereferencing views that are already nulled.
        if (this.target != null) {
            this.target = null;
            this.view2131231304.setOnClickListener(null);
            this.view2131231304 = null;
            this.view2131231316.setOnClickListener(null);
            this.view2131231316 = null;
            this.view2131231308.setOnClickListener(null);
            this.view2131231308 = null;
            this.tvFhSchool.setOnClickListener(null);
            this.tvFhSchool = null;
            this.viewFhClass.setOnClickListener(null);
            this.viewFhClass = null;
            this.view2131231305.setOnClickListener(null);
            this.view2131231305 = null;
            this.view2131231406.setOnClickListener(null);
            this.view2131231406 = null;
            this.view2131231407.setOnClickListener(null);
            this.view2131231407 = null;
            this.tvFhNewsHint1.setOnClickListener(null);
            this.tvFhNewsHint1 = null;
            this.tvHomeSearch.setOnClickListener(null);
            this.tvHomeSearch = null;
            this.view2131230952.setOnClickListener(null);
            this.view2131230952 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
