/*
 * Gives typed access to the card, image view and three text views of the rv_market layout, rooted
 * in a LinearLayout. The inflate methods build the row and pass it to bind, which looks up the
 * five children in field order. bind returns a binding only when all five are found; otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class RvMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView idCvMarket;

  @NonNull
  public final ImageView idIvImage;

  @NonNull
  public final TextView idTvPercent;

  @NonNull
  public final TextView idTvSymbols;

  @NonNull
  public final TextView idTvTitle;

  /**
   * Called only from bind after every lookup has returned non-null, which backs the NonNull marks
   * on the fields.
   */
  private RvMarketBinding(@NonNull LinearLayout rootView, @NonNull CardView idCvMarket,
      @NonNull ImageView idIvImage, @NonNull TextView idTvPercent, @NonNull TextView idTvSymbols,
      @NonNull TextView idTvTitle) {
    this.rootView = rootView;
    this.idCvMarket = idCvMarket;
    this.idIvImage = idIvImage;
    this.idTvPercent = idTvPercent;
    this.idTvSymbols = idTvSymbols;
    this.idTvTitle = idTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the row root. The optional attach below uses addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvMarketBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the error path, skipping the remaining lookups.
    missingId: {
      id = R.id.idCvMarket;
      CardView idCvMarket = ViewBindings.findChildViewById(rootView, id);
      if (idCvMarket == null) {
        break missingId;
      }

      id = R.id.idIvImage;
      ImageView idIvImage = ViewBindings.findChildViewById(rootView, id);
      if (idIvImage == null) {
        break missingId;
      }

      id = R.id.idTvPercent;
      TextView idTvPercent = ViewBindings.findChildViewById(rootView, id);
      if (idTvPercent == null) {
        break missingId;
      }

      id = R.id.idTvSymbols;
      TextView idTvSymbols = ViewBindings.findChildViewById(rootView, id);
      if (idTvSymbols == null) {
        break missingId;
      }

      id = R.id.idTvTitle;
      TextView idTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new RvMarketBinding((LinearLayout) rootView, idCvMarket, idIvImage, idTvPercent,
          idTvSymbols, idTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
