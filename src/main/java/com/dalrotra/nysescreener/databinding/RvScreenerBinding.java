/*
 * Binds the rv_screener layout to typed fields: a LinearLayout root containing a CardView, four
 * TextViews and an ImageView. Both inflate overloads end in bind, which looks up each child in a
 * fixed order. If any child is absent, bind throws naming the first one missing; otherwise it
 * calls the private constructor. The rlNewsData field is the root view itself.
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

public final class RvScreenerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView idCvScreener;

  @NonNull
  public final TextView idTvPrice;

  @NonNull
  public final TextView idTvPricePercent;

  @NonNull
  public final TextView idTvSymbol;

  @NonNull
  public final TextView idTvVol;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout rlNewsData;

  /**
   * Private so that instances come only from bind; rootView and rlNewsData get the same object.
   */
  private RvScreenerBinding(@NonNull LinearLayout rootView, @NonNull CardView idCvScreener,
      @NonNull TextView idTvPrice, @NonNull TextView idTvPricePercent,
      @NonNull TextView idTvSymbol, @NonNull TextView idTvVol, @NonNull ImageView ivArrow,
      @NonNull LinearLayout rlNewsData) {
    this.rootView = rootView;
    this.idCvScreener = idCvScreener;
    this.idTvPrice = idTvPrice;
    this.idTvPricePercent = idTvPricePercent;
    this.idTvSymbol = idTvSymbol;
    this.idTvVol = idTvVol;
    this.ivArrow = ivArrow;
    this.rlNewsData = rlNewsData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvScreenerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvScreenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the view by hand lets a non-null parent shape the
    // layout parameters either way. attachToParent true requires a non-null parent, otherwise
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.rv_screener, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvScreenerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id, so a break carries out the id of the first missing view.
    // For example, with idTvPrice present but idTvPricePercent absent, the error names
    // idTvPricePercent and idTvSymbol, idTvVol and ivArrow are never searched.
    missingId: {
      id = R.id.idCvScreener;
      CardView idCvScreener = ViewBindings.findChildViewById(rootView, id);
      if (idCvScreener == null) {
        break missingId;
      }

      id = R.id.idTvPrice;
      TextView idTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (idTvPrice == null) {
        break missingId;
      }

      id = R.id.idTvPricePercent;
      TextView idTvPricePercent = ViewBindings.findChildViewById(rootView, id);
      if (idTvPricePercent == null) {
        break missingId;
      }

      id = R.id.idTvSymbol;
      TextView idTvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (idTvSymbol == null) {
        break missingId;
      }

      id = R.id.idTvVol;
      TextView idTvVol = ViewBindings.findChildViewById(rootView, id);
      if (idTvVol == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only the root's
      // children; a non-LinearLayout root throws ClassCastException.
      LinearLayout rlNewsData = (LinearLayout) rootView;

      return new RvScreenerBinding((LinearLayout) rootView, idCvScreener, idTvPrice,
          idTvPricePercent, idTvSymbol, idTvVol, ivArrow, rlNewsData);
    }
    // Only a break gets here; getResourceName turns the int id into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
