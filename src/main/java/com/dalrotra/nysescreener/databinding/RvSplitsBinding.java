/*
 * Holds typed references to the views of the rv_splits layout: a LinearLayout root with a date
 * TextView and a value TextView. inflate builds the view tree detached, optionally attaches it,
 * and hands it to bind. bind resolves the two children by ID and throws NullPointerException
 * naming the first one that is absent. The root is exposed twice, through getRoot and as
 * idllSplits.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class RvSplitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvDate;

  @NonNull
  public final TextView idTvValue;

  @NonNull
  public final LinearLayout idllSplits;

  private RvSplitsBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvDate,
      @NonNull TextView idTvValue, @NonNull LinearLayout idllSplits) {
    this.rootView = rootView;
    this.idTvDate = idTvDate;
    this.idTvValue = idTvValue;
    this.idllSplits = idllSplits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvSplitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvSplitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false so the returned view is the inflated root. The parent is
    // still passed so it can supply layout params. Adding the view by hand afterwards gives the
    // same tree.
    View root = inflater.inflate(R.layout.rv_splits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvSplitsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked in field order, so if both are absent the message names idTvDate.
      id = R.id.idTvDate;
      TextView idTvDate = ViewBindings.findChildViewById(rootView, id);
      if (idTvDate == null) {
        break missingId;
      }

      id = R.id.idTvValue;
      TextView idTvValue = ViewBindings.findChildViewById(rootView, id);
      if (idTvValue == null) {
        break missingId;
      }

      // A layout whose root isn't a LinearLayout throws ClassCastException here.
      LinearLayout idllSplits = (LinearLayout) rootView;

      return new RvSplitsBinding((LinearLayout) rootView, idTvDate, idTvValue, idllSplits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
