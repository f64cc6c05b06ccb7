/*
 * Binds the rv_power layout: a RelativeLayout root holding a LinearLayout and two TextViews. Both
 * inflate overloads end in bind, which finds each child by id, throws naming the first missing
 * one, and otherwise builds the instance. The rlNewsData field is the root itself.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class RvPowerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cvTime;

  @NonNull
  public final TextView idTvCircleDot;

  @NonNull
  public final TextView idTvName;

  @NonNull
  public final RelativeLayout rlNewsData;

  /**
   * Private; bind supplies the root as both rootView and rlNewsData.
   */
  private RvPowerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout cvTime,
      @NonNull TextView idTvCircleDot, @NonNull TextView idTvName,
      @NonNull RelativeLayout rlNewsData) {
    this.rootView = rootView;
    this.cvTime = cvTime;
    this.idTvCircleDot = idTvCircleDot;
    this.idTvName = idTvName;
    this.rlNewsData = rlNewsData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only contributes layout parameters here; attaching happens below, and with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.rv_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvPowerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing child; e.g. a
    // missing idTvCircleDot is reported before idTvName is ever searched.
    missingId: {
      id = R.id.cvTime;
      LinearLayout cvTime = ViewBindings.findChildViewById(rootView, id);
      if (cvTime == null) {
        break missingId;
      }

      id = R.id.idTvCircleDot;
      TextView idTvCircleDot = ViewBindings.findChildViewById(rootView, id);
      if (idTvCircleDot == null) {
        break missingId;
      }

      id = R.id.idTvName;
      TextView idTvName = ViewBindings.findChildViewById(rootView, id);
      if (idTvName == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only children; a
      // non-RelativeLayout root throws ClassCastException.
      RelativeLayout rlNewsData = (RelativeLayout) rootView;

      return new RvPowerBinding((RelativeLayout) rootView, cvTime, idTvCircleDot, idTvName,
          rlNewsData);
    }
    // Only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
