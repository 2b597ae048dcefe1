/*
 * Looks up the required customBanner view in the bound source and assigns it, cast, to the
 * target's field; unbind sets that field back to null.
 */
package com.quanetia.app;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customBanner, "field 'customBanner'");
    target.customBanner = finder.castView(view, R.id.customBanner, "field 'customBanner'");
  }

  @Override public void unbind(T target) {
    target.customBanner = null;
  }
}
