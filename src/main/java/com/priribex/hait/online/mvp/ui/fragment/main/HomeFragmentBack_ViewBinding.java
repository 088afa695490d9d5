/*
 * Wires seven views of the HomeFragmentBack layout to the fragment's handlerClickHome and later
 * detaches them. The constructor finds each view under the given root, keeps it in a field and
 * gives it a debounced listener that forwards the clicked view, so handlerClickHome must tell the
 * views apart by the view it is handed. unbind undoes this exactly once; a second call throws.
 */
package com.priribex.hait.online.mvp.ui.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class HomeFragmentBack_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which treats null as meaning the bindings are
     * already cleared.
     */
    private HomeFragmentBack target;

    /**
     * These three views are looked up by integer literal rather than by an R.id constant; like the
     * named fields, they are held only so unbind can take their listeners off.
     */
    private View view2131230952;
    private View view2131231304;
    private View view2131231308;
    private View ivHomeSearch;
    private View tvFhSchool;
    private View tvHomeSchoolNewHint;
    private View viewSpaceRead;

    public HomeFragmentBack_ViewBinding(final HomeFragmentBack target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the root lacks this id, with the quoted
        // text in the message, so a layout missing any of the seven views fails the whole binding.
        view = Utils.findRequiredView(source, R.id.tv_home_school_new_hint, "method 'handlerClickHome'");
        this.tvHomeSchoolNewHint = view;
        // The listener captures the final target parameter, not the field, so nulling the field
        // alone would keep the fragment reachable from the view; unbind therefore also clears each
        // listener. A click arriving before an earlier debounced click's re-enable has run is
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClickHome(v);
            }
        });
        view = Utils.findRequiredView(source, 2131230952, "method 'handlerClickHome'");
        this.view2131230952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClickHome(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_search, "method 'handlerClickHome'");
        this.ivHomeSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClickHome(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_space_read, "method 'handlerClickHome'");
        this.viewSpaceRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClickHome(v);
            }
        });
        view = Utils.findRequiredView(source, 2131231304, "method 'handlerClickHome'");
        this.view2131231304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClickHome(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fh_school, "method 'handlerClickHome'");
        this.tvFhSchool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClickHome(v);
            }
        });
        view = Utils.findRequiredView(source, 2131231308, "method 'handlerClickHome'");
        this.view2131231308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClickHome(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The first call nulls target and every view field; a repeat finds target null and reaches
        // the throw.
        if (this.target != null) {
            this.target = null;
            this.tvHomeSchoolNewHint.setOnClickListener(null);
            this.tvHomeSchoolNewHint = null;
            this.view2131230952.setOnClickListener(null);
            this.view2131230952 = null;
            this.ivHomeSearch.setOnClickListener(null);
            this.ivHomeSearch = null;
            this.viewSpaceRead.setOnClickListener(null);
            this.viewSpaceRead = null;
            this.view2131231304.setOnClickListener(null);
            this.view2131231304 = null;
            this.tvFhSchool.setOnClickListener(null);
            this.tvFhSchool = null;
            this.view2131231308.setOnClickListener(null);
            this.view2131231308 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
