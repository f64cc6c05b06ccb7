/*
 * Gives typed access to the views of the rv_coming_ipo layout: three text views found by id, and
 * the LinearLayout root itself. inflate creates the row and hands it to bind. bind can also wrap a
 * root inflated elsewhere, and it throws if any of the three text views is absent.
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

public final class RvComingIpoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvDate;

  @NonNull
  public final TextView idTvName;

  @NonNull
  public final TextView idTvRange;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final LinearLayout idllComingIpo;

  private RvComingIpoBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvDate,
      @NonNull TextView idTvName, @NonNull TextView idTvRange,
      @NonNull LinearLayout idllComingIpo) {
    this.rootView = rootView;
    this.idTvDate = idTvDate;
    this.idTvName = idTvName;
    this.idTvRange = idTvRange;
    this.idllComingIpo = idllComingIpo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvComingIpoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvComingIpoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The addView call below does the attaching,
    // and it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.rv_coming_ipo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvComingIpoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.idTvRange;
      TextView idTvRange = ViewBindings.findChildViewById(rootView, id);
      if (idTvRange == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it needs no lookup. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout idllComingIpo = (LinearLayout) rootView;

      return new RvComingIpoBinding((LinearLayout) rootView, idTvDate, idTvName, idTvRange,
          idllComingIpo);
    }
    // id is whichever of the three ids failed; for example, it is R.id.idTvRange when only the
    // range view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
