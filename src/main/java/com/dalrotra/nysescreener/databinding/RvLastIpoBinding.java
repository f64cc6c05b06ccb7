/*
 * Gives typed access to the four text views of the rv_last_ipo layout and to its LinearLayout
 * root, which is exposed again as idllLastIpo. inflate creates the row and hands it to bind. bind
 * also accepts a root inflated elsewhere, finds the four text views in order, and throws naming
 * the first absent one.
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

public final class RvLastIpoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvCPrice;

  @NonNull
  public final TextView idTvDate;

  @NonNull
  public final TextView idTvName;

  @NonNull
  public final TextView idTvOPrice;

  /**
   * Same object as rootView; no separate view is looked up for it.
   */
  @NonNull
  public final LinearLayout idllLastIpo;

  private RvLastIpoBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvCPrice,
      @NonNull TextView idTvDate, @NonNull TextView idTvName, @NonNull TextView idTvOPrice,
      @NonNull LinearLayout idllLastIpo) {
    this.rootView = rootView;
    this.idTvCPrice = idTvCPrice;
    this.idTvDate = idTvDate;
    this.idTvName = idTvName;
    this.idTvOPrice = idTvOPrice;
    this.idllLastIpo = idllLastIpo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvLastIpoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvLastIpoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so inflate returns the row's own root for bind. When
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_last_ipo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvLastIpoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order: idTvCPrice, idTvDate, idTvName, then idTvOPrice.
      id = R.id.idTvCPrice;
      TextView idTvCPrice = ViewBindings.findChildViewById(rootView, id);
      if (idTvCPrice == null) {
        break missingId;
      }

      id = R.id.idTvDate;
      TextView idTvDate = ViewBindings.findChildViewById(rootView, id);
      if (idTvDate == null) {
        break missingId;
      }

      id = R.id.idTvName;
      TextView idTvName = ViewBindings.findChildViewById(rootView, id);
      if (idTvName == null) {
        break missingId;
      }

      id = R.id.idTvOPrice;
      TextView idTvOPrice = ViewBindings.findChildViewById(rootView, id);
      if (idTvOPrice == null) {
        break missingId;
      }

      // Taken by casting the root after the text views are found; a root of another type throws
      // ClassCastException.
      LinearLayout idllLastIpo = (LinearLayout) rootView;

      return new RvLastIpoBinding((LinearLayout) rootView, idTvCPrice, idTvDate, idTvName,
          idTvOPrice, idllLastIpo);
    }
    // For a row lacking only idTvOPrice, id equals R.id.idTvOPrice here, and its resource name is
    // put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
