/*
 * Binds the rv_master_data layout: a LinearLayout root, also exposed as llNewsData, and three
 * required TextViews, idTvPricePercent, idTvSymbol and idTvVol. bind looks them up in that order
 * and stops at the first missing one, so the error names only that ID even if later ones are also
 * absent.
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

public final class RvMasterDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvPricePercent;

  @NonNull
  public final TextView idTvSymbol;

  @NonNull
  public final TextView idTvVol;

  @NonNull
  public final LinearLayout llNewsData;

  private RvMasterDataBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvPricePercent,
      @NonNull TextView idTvSymbol, @NonNull TextView idTvVol, @NonNull LinearLayout llNewsData) {
    this.rootView = rootView;
    this.idTvPricePercent = idTvPricePercent;
    this.idTvSymbol = idTvSymbol;
    this.idTvVol = idTvVol;
    this.llNewsData = llNewsData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvMasterDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvMasterDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps parent's layout params, and the manual addView means a null parent
    // is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.rv_master_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvMasterDataBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it holds the ID that failed, and
    // getResourceName turns it into a readable name for the exception message.
    missingId: {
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

      // The root is cast rather than looked up, so llNewsData and getRoot return the same
      // LinearLayout.
      LinearLayout llNewsData = (LinearLayout) rootView;

      return new RvMasterDataBinding((LinearLayout) rootView, idTvPricePercent, idTvSymbol, idTvVol,
          llNewsData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
