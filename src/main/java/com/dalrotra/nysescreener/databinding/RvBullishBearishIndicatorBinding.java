/*
 * Gives typed access to the views of the rv_bullish_bearish_indicator layout. Both inflate methods
 * end in bind, which checks the one required child and either returns a binding or throws. bind
 * can also take a root that was inflated elsewhere.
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

public final class RvBullishBearishIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout idRlMarket;

  @NonNull
  public final TextView idTvTitle;

  private RvBullishBearishIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout idRlMarket, @NonNull TextView idTvTitle) {
    this.rootView = rootView;
    this.idRlMarket = idRlMarket;
    this.idTvTitle = idTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvBullishBearishIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvBullishBearishIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout parameters. Attaching happens
    // below, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.rv_bullish_bearish_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvBullishBearishIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout idRlMarket = (RelativeLayout) rootView;

      id = R.id.idTvTitle;
      TextView idTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTvTitle == null) {
        // id still holds R.id.idTvTitle here, so the message below names this view.
        break missingId;
      }

      return new RvBullishBearishIndicatorBinding((RelativeLayout) rootView, idRlMarket, idTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
