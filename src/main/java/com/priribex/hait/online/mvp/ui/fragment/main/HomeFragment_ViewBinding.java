/*
 * Binds eleven views of the HomeFragment layout to the fragment's single handlerClick method and
 * unbinds them again. Each view is found under the source root, stored for later cleanup and given
 * a debounced listener that passes the clicked view, so handlerClick learns which of the eleven
 * was tapped and has to branch on it. The fields and the listeners are the only state; unbind
 * removes both and may run only once per binding object.
 */
package com.priribex.hait.online.mvp.ui.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; unbind reads it to detect a repeated
     * call.
     */
    private HomeFragment target;
    /**
     * These fields exist only for unbind.
     */
    private View tvFhGoStatistic;
    private View tvFhPayment;
    private View tvFhNavigation;
    private View tvFhInformationPerfect;
    private View tvGoNewsList;
    private View viewFhWifi;
    private View tvFhuClassHint1;
    private View tvFhNewsHint1;
    private View tvFhSchool;
    private View tvHomeSearch;
    private View viewFhClass;

    /**
     * Lookups run in a fixed order and each must succeed; if the fifth, view_fh_class, is absent,
     * the first four views already carry listeners when the exception escapes, and no binding
     * object is returned that could unbind them.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when no view carries this id; the quoted
        // text goes into that message to name the handler that needed it.
        view = Utils.findRequiredView(source, R.id.tv_fh_go_statistic, "method 'handlerClick'");
        this.tvFhGoStatistic = view;
        // The anonymous listener holds the target parameter directly, so it keeps the fragment
        // alive for as long as the view holds the listener; this is why unbind detaches every
        // listener rather than only nulling target. A second tap that lands before the earlier
        // tap's posted re-enable runs never reaches handlerClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fh_payment, "method 'handlerClick'");
        this.tvFhPayment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fh_navigation, "method 'handlerClick'");
        this.tvFhNavigation = view;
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
        view = Utils.findRequiredView(source, R.id.tv_fh_information_perfect, "method 'handlerClick'");
        this.tvFhInformationPerfect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_news_list, "method 'handlerClick'");
        this.tvGoNewsList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_fh_wifi, "method 'handlerClick'");
        this.viewFhWifi = view;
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
        view = Utils.findRequiredView(source, R.id.tv_fhu_class_hint1, "method 'handlerClick'");
        this.tvFhuClassHint1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handlerClick(v);
            }
        });
    }

    /**
     * Clears in the same order the constructor bound; each view field is used for
     * setOnClickListener(null) before it is nulled, so those two steps cannot be swapped.
     */
    @Override
    public void unbind() {
        // A second call finds target already null and throws instead of dereferencing the now-null
        // view fields.
        if (this.target != null) {
            this.target = null;
            this.tvFhGoStatistic.setOnClickListener(null);
            this.tvFhGoStatistic = null;
            this.tvFhPayment.setOnClickListener(null);
            this.tvFhPayment = null;
            this.tvFhNavigation.setOnClickListener(null);
            this.tvFhNavigation = null;
            this.tvFhSchool.setOnClickListener(null);
            this.tvFhSchool = null;
            this.viewFhClass.setOnClickListener(null);
            this.viewFhClass = null;
            this.tvFhInformationPerfect.setOnClickListener(null);
            this.tvFhInformationPerfect = null;
            this.tvGoNewsList.setOnClickListener(null);
            this.tvGoNewsList = null;
            this.viewFhWifi.setOnClickListener(null);
            this.viewFhWifi = null;
            this.tvFhNewsHint1.setOnClickListener(null);
            this.tvFhNewsHint1 = null;
            this.tvHomeSearch.setOnClickListener(null);
            this.tvHomeSearch = null;
            this.tvFhuClassHint1.setOnClickListener(null);
            this.tvFhuClassHint1 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
