/*
 * Gives typed access to the card, text view and image view of the rv_home_screen layout, rooted in
 * a LinearLayout. inflate builds the tree and hands it to bind. bind requires all three children
 * and throws naming the first one that is missing.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class RvHomeScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView idCvScreen;

  @NonNull
  public final TextView idTvName;

  @NonNull
  public final ImageView ivNews;

  private RvHomeScreenBinding(@NonNull LinearLayout rootView, @NonNull CardView idCvScreen,
      @NonNull TextView idTvName, @NonNull ImageView ivNews) {
    this.rootView = rootView;
    this.idCvScreen = idCvScreen;
    this.idTvName = idTvName;
    this.ivNews = ivNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root, which bind needs. The addView
    // below attaches it when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvHomeScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.idCvScreen;
      // The search covers descendants of rootView, not rootView itself.
      CardView idCvScreen = ViewBindings.findChildViewById(rootView, id);
      if (idCvScreen == null) {
        break missingId;
      }

      id = R.id.idTvName;
      TextView idTvName = ViewBindings.findChildViewById(rootView, id);
      if (idTvName == null) {
        break missingId;
      }

      id = R.id.ivNews;
      ImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new RvHomeScreenBinding((LinearLayout) rootView, idCvScreen, idTvName, ivNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
