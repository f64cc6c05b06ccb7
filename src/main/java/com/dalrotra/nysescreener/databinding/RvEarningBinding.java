/*
 * Gives typed access to the four text views of the rv_earning layout and to its LinearLayout root,
 * which is also exposed as idllEarning. Both inflate methods finish in bind. bind finds the text
 * views in order, casts the root, and throws naming the first text view it cannot find.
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

public final class RvEarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvDate;

  @NonNull
  public final TextView idTvEstimate;

  @NonNull
  public final TextView idTvReported;

  @NonNull
  public final TextView idTvSurprise;

  /**
   * Holds the same object that rootView and getRoot() return.
   */
  @NonNull
  public final LinearLayout idllEarning;

  private RvEarningBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvDate,
      @NonNull TextView idTvEstimate, @NonNull TextView idTvReported,
      @NonNull TextView idTvSurprise, @NonNull LinearLayout idllEarning) {
    this.rootView = rootView;
    this.idTvDate = idTvDate;
    this.idTvEstimate = idTvEstimate;
    this.idTvReported = idTvReported;
    this.idTvSurprise = idTvSurprise;
    this.idllEarning = idllEarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvEarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root keeps no parent layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.rv_earning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvEarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // idTvDate is checked first, so a row missing both idTvDate and idTvSurprise reports
      // idTvDate.
      id = R.id.idTvDate;
      TextView idTvDate = ViewBindings.findChildViewById(rootView, id);
      if (idTvDate == null) {
        break missingId;
      }

      id = R.id.idTvEstimate;
      TextView idTvEstimate = ViewBindings.findChildViewById(rootView, id);
      if (idTvEstimate == null) {
        break missingId;
      }

      id = R.id.idTvReported;
      TextView idTvReported = ViewBindings.findChildViewById(rootView, id);
      if (idTvReported == null) {
        break missingId;
      }

      id = R.id.idTvSurprise;
      TextView idTvSurprise = ViewBindings.findChildViewById(rootView, id);
      if (idTvSurprise == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is another layout type.
      LinearLayout idllEarning = (LinearLayout) rootView;

      return new RvEarningBinding((LinearLayout) rootView, idTvDate, idTvEstimate, idTvReported,
          idTvSurprise, idllEarning);
    }
    // id names the missing view, and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
