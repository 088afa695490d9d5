/*
 * Attaches one debounced click listener to each of twelve views on this home screen, a photo view
 * and eleven hint views, and detaches them all on unbind. Every listener forwards to the same
 * handlerClick, so the activity decides what to do from the clicked view's id. The constructor
 * needs all twelve ids in the source layout and fails at the first one that is missing. unbind is
 * valid exactly once after construction.
 */
package com.priribex.hait.online.mvp.ui.activity.information.informationPerfect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priribex.hait.online.R;

public final class PerfectHomeActivity_ViewBinding implements Unbinder {
  private PerfectHomeActivity target;

  /**
   * Each view field exists only so unbind can reach the view again to clear its listener; no field
   * is read anywhere else in this class.
   */
  private View photoView;

  private View nationHintView;

  private View politicsHintView;

  private View qqHintView;

  private View wxHintView;

  private View studyHintView;

  private View familyHintView;

  private View reportHintView;

  private View phoneHintView;

  private View addressHintView;

  private View hobbyHintView;

  private View emailHintView;

  public PerfectHomeActivity_ViewBinding(final PerfectHomeActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in field order and findRequiredView throws at the first absent id. For example,
    // if tv_aph_nation_hint is missing, the photo listener is already set when construction fails.
    view = Utils.findRequiredView(source, R.id.tv_aph_photo, "method 'handlerClick'");
    photoView = view;
    // Anonymous listeners capture the final constructor parameter target, so each one keeps the
    // activity alive independently of the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aph_nation_hint, "method 'handlerClick'");
    nationHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aph_politics_hint, "method 'handlerClick'");
    politicsHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aph_qq_hint, "method 'handlerClick'");
    qqHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aph_wx_hint, "method 'handlerClick'");
    wxHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aph_study_hint, "method 'handlerClick'");
    studyHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aph_family_hint, "method 'handlerClick'");
    familyHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aph_report_hint, "method 'handlerClick'");
    reportHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aph_phone_hint, "method 'handlerClick'");
    phoneHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aph_address_hint, "method 'handlerClick'");
    addressHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aph_hobby_hint, "method 'handlerClick'");
    hobbyHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
    // This is the last of the twelve lookups. Adding a clickable view to the layout means adding a
    // field, a lookup here and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.tv_aph_email_hint, "method 'handlerClick'");
    emailHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handlerClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws before any view field is dereferenced,
    // so it never hits a NullPointerException on the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Setting each listener to null releases the activity from the view. Nulling the field
    // afterwards lets the view be collected once this binding is its last holder.
    photoView.setOnClickListener(null);
    photoView = null;
    nationHintView.setOnClickListener(null);
    nationHintView = null;
    politicsHintView.setOnClickListener(null);
    politicsHintView = null;
    qqHintView.setOnClickListener(null);
    qqHintView = null;
    wxHintView.setOnClickListener(null);
    wxHintView = null;
    studyHintView.setOnClickListener(null);
    studyHintView = null;
    familyHintView.setOnClickListener(null);
    familyHintView = null;
    reportHintView.setOnClickListener(null);
    reportHintView = null;
    phoneHintView.setOnClickListener(null);
    phoneHintView = null;
    addressHintView.setOnClickListener(null);
    addressHintView = null;
    hobbyHintView.setOnClickListener(null);
    hobbyHintView = null;
    emailHintView.setOnClickListener(null);
    emailHintView = null;
  }
}
