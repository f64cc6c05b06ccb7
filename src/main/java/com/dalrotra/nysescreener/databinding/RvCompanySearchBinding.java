/*
 * Gives typed access to the card and two text views of the rv_company_search layout, rooted in a
 * LinearLayout. Both inflate methods end in bind. bind looks up the card first, then the two text
 * views, and returns a binding only when all three are found.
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

public final class RvCompanySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final TextView idTvName;

  @NonNull
  public final TextView idTvSymbol;

  private RvCompanySearchBinding(@NonNull LinearLayout rootView, @NonNull CardView cvSearch,
      @NonNull TextView idTvName, @NonNull TextView idTvSymbol) {
    this.rootView = rootView;
    this.cvSearch = cvSearch;
    this.idTvName = idTvName;
    this.idTvSymbol = idTvSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvCompanySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters written on the inflated root in the layout are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvCompanySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.rv_company_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvCompanySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvSearch;
      // findChildViewById searches the root's descendants, so the card may sit at any depth below
      // the root.
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.idTvName;
      TextView idTvName = ViewBindings.findChildViewById(rootView, id);
      if (idTvName == null) {
        break missingId;
      }

      id = R.id.idTvSymbol;
      TextView idTvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (idTvSymbol == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout; any other root throws
      // ClassCastException.
      return new RvCompanySearchBinding((LinearLayout) rootView, cvSearch, idTvName, idTvSymbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
