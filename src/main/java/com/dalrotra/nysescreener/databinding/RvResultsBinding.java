/*
 * Binds the rv_results layout, whose RelativeLayout root holds a single TextView. Both inflate
 * overloads end in bind, which returns an instance only when that TextView is found. The
 * idRlResults field is the root itself.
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

public final class RvResultsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout idRlResults;

  @NonNull
  public final TextView idTvResultInfo;

  private RvResultsBinding(@NonNull RelativeLayout rootView,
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
  public static RvResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.rv_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvResultsBinding bind(@NonNull View rootView) {
    // Cast rather than looked up because the root is not among its own children; this throws
    // ClassCastException if the root is not a RelativeLayout.
    RelativeLayout idRlResults = (RelativeLayout) rootView;

    TextView idTvResultInfo = ViewBindings.findChildViewById(rootView, R.id.idTvResultInfo);
    // With only one lookup, the failure is handled inline rather than through a labeled block; the
    // message names idTvResultInfo.
    if (idTvResultInfo == null) {
      String missingId = rootView.getResources().getResourceName(R.id.idTvResultInfo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RvResultsBinding((RelativeLayout) rootView, idRlResults, idTvResultInfo);
  }
}
