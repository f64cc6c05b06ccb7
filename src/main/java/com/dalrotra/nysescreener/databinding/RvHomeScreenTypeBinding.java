/*
 * Gives typed access to the card and text view of the rv_home_screen_type layout, rooted in a
 * LinearLayout. The inflate methods pass the new root to bind, which finds both children or throws
 * naming the missing one.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class RvHomeScreenTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView idCvScreenType;

  @NonNull
  public final TextView idTvName;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private RvHomeScreenTypeBinding(@NonNull LinearLayout rootView, @NonNull CardView idCvScreenType,
      @NonNull TextView idTvName) {
    this.rootView = rootView;
    this.idCvScreenType = idCvScreenType;
    this.idTvName = idTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvHomeScreenTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvHomeScreenTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attachment, if asked for,
    // happens through addView below.
    View root = inflater.inflate(R.layout.rv_home_screen_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvHomeScreenTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both children are missing, only idCvScreenType is reported, because the first failed
      // lookup leaves the block.
      id = R.id.idCvScreenType;
      CardView idCvScreenType = ViewBindings.findChildViewById(rootView, id);
      if (idCvScreenType == null) {
        break missingId;
      }

      id = R.id.idTvName;
      TextView idTvName = ViewBindings.findChildViewById(rootView, id);
      if (idTvName == null) {
        break missingId;
      }

      return new RvHomeScreenTypeBinding((LinearLayout) rootView, idCvScreenType, idTvName);
    }
    // Turns the failing int id into a name of the form package:id/idTvName for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
