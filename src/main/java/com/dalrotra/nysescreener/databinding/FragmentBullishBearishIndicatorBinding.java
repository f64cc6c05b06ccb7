/*
 * Gives typed access to a layout with a LinearLayout root holding an included no-data block, a
 * CardView and a RecyclerView. bind checks the included block first and hands it to
 * ErrorNoDataBinding.bind, so that block's TextView is required too, then checks the card and the
 * list; any missing id ends with a NullPointerException naming it.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class FragmentBullishBearishIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; its getRoot is the view found under the dataNotFound id.
   */
  @NonNull
  public final ErrorNoDataBinding dataNotFound;

  @NonNull
  public final CardView idCvIndicator;

  @NonNull
  public final RecyclerView idRvIndicator;

  private FragmentBullishBearishIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorNoDataBinding dataNotFound, @NonNull CardView idCvIndicator,
      @NonNull RecyclerView idRvIndicator) {
    this.rootView = rootView;
    this.dataNotFound = dataNotFound;
    this.idCvIndicator = idCvIndicator;
    this.idRvIndicator = idRvIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBullishBearishIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBullishBearishIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate keeps root as the LinearLayout; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bullish_bearish_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBullishBearishIndicatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dataNotFound;
      // Looked up as a plain View; the nested bind decides the type it needs.
      View dataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (dataNotFound == null) {
        break missingId;
      }
      // Throws from inside the nested bind if idTvNoData is absent there, before idCvIndicator is
      // checked, and with ClassCastException if the included root is not a LinearLayout.
      ErrorNoDataBinding binding_dataNotFound = ErrorNoDataBinding.bind(dataNotFound);

      id = R.id.idCvIndicator;
      CardView idCvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (idCvIndicator == null) {
        break missingId;
      }

      id = R.id.idRvIndicator;
      RecyclerView idRvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (idRvIndicator == null) {
        break missingId;
      }

      return new FragmentBullishBearishIndicatorBinding((LinearLayout) rootView,
          binding_dataNotFound, idCvIndicator, idRvIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
