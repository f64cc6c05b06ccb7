/*
 * Binds the rv_results_value layout: a RelativeLayout root with one TextView child. Inflating or
 * passing an existing root both go through bind, which throws if the TextView is absent and
 * otherwise returns an instance. idRlResults refers to the same object as getRoot.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class RvResultsValueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout idRlResults;

  @NonNull
  public final TextView idTvResultInfo;

  private RvResultsValueBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout idRlResults, @NonNull TextView idTvResultInfo) {
    this.rootView = rootView;
    this.idRlResults = idRlResults;
    this.idTvResultInfo = idTvResultInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvResultsValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvResultsValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters only; when attachToParent is true it must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.rv_results_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvResultsValueBinding bind(@NonNull View rootView) {
    // Taken by cast because findChildViewById does not match the root itself; a root of another
    // type throws ClassCastException.
    RelativeLayout idRlResults = (RelativeLayout) rootView;

    TextView idTvResultInfo = ViewBindings.findChildViewById(rootView, R.id.idTvResultInfo);
    // A single required child needs no labeled block; on failure the exception names
    // idTvResultInfo.
    if (idTvResultInfo == null) {
      String missingId = rootView.getResources().getResourceName(R.id.idTvResultInfo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RvResultsValueBinding((RelativeLayout) rootView, idRlResults, idTvResultInfo);
  }
}
