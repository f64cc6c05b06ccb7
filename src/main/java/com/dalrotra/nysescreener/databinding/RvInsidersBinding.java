/*
 * Gives typed access to the two text views of the rv_insiders layout, rooted in a LinearLayout.
 * Either inflate method ends in bind. bind looks up idTvInfo and then idTvSourceName, and throws
 * if either is absent.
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

public final class RvInsidersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvInfo;

  @NonNull
  public final TextView idTvSourceName;

  private RvInsidersBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvInfo,
      @NonNull TextView idTvSourceName) {
    this.rootView = rootView;
    this.idTvInfo = idTvInfo;
    this.idTvSourceName = idTvSourceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvInsidersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvInsidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so bind always gets the inflated row's own root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_insiders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvInsidersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so the thrown message can name whichever view was not found.
      id = R.id.idTvInfo;
      TextView idTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (idTvInfo == null) {
        break missingId;
      }

      id = R.id.idTvSourceName;
      TextView idTvSourceName = ViewBindings.findChildViewById(rootView, id);
      if (idTvSourceName == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new RvInsidersBinding((LinearLayout) rootView, idTvInfo, idTvSourceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
