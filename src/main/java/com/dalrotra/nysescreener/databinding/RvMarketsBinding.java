/*
 * Holds typed references to the views of the rv_markets layout: the root RelativeLayout, a
 * selection ImageView and a title TextView. Both inflate overloads end in bind, which can also be
 * called on an already inflated view. bind checks each required child and throws with the resource
 * name of the first ID it cannot find.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class RvMarketsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idIvSelection;

  @NonNull
  public final RelativeLayout idRlMarket;

  @NonNull
  public final TextView idTvTitle;

  private RvMarketsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView idIvSelection,
      @NonNull RelativeLayout idRlMarket, @NonNull TextView idTvTitle) {
    this.rootView = rootView;
    this.idIvSelection = idIvSelection;
    this.idRlMarket = idRlMarket;
    this.idTvTitle = idTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvMarketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvMarketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so parent can still supply layout params, then added by hand,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rv_markets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvMarketsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this labeled block leaves id naming
    // the child that was not found.
    missingId: {
      id = R.id.idIvSelection;
      ImageView idIvSelection = ViewBindings.findChildViewById(rootView, id);
      if (idIvSelection == null) {
        break missingId;
      }

      // The root itself serves as idRlMarket, so both fields point to the same RelativeLayout, and
      // a root of any other type fails this cast.
      RelativeLayout idRlMarket = (RelativeLayout) rootView;

      id = R.id.idTvTitle;
      TextView idTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTvTitle == null) {
        break missingId;
      }

      return new RvMarketsBinding((RelativeLayout) rootView, idIvSelection, idRlMarket, idTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
