/*
 * Gives typed access to the activity_stock_screener_list layout: an ad container, a header and a
 * RecyclerView for the screener list, under a RelativeLayout root. inflate creates the layout and
 * bind resolves the three children by id. bind fails with a NullPointerException that names the
 * first child it cannot find. A returned binding therefore holds only non-null views.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class ActivityStockScreenerListBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final FrameLayout adContainerView;

  /**
   * Typed binding for the included header, so its inner views are reachable through it.
   */
  @NonNull public final HeaderBinding header;

  /**
   * The list view only; nothing here sets up its adapter or layout manager.
   */
  @NonNull public final RecyclerView idRvStockScreener;

  private ActivityStockScreenerListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull HeaderBinding header,
      @NonNull RecyclerView idRvStockScreener) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.header = header;
    this.idRvStockScreener = idRvStockScreener;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockScreenerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockScreenerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater. Requesting it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_stock_screener_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockScreenerListBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup for use in the error message.
    int id;
    missingId: {
      id = R.id.adContainerView;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.idRvStockScreener;
      RecyclerView idRvStockScreener = ViewBindings.findChildViewById(rootView, id);
      if (idRvStockScreener == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new ActivityStockScreenerListBinding((RelativeLayout) rootView, adContainerView,
          binding_header, idRvStockScreener);
    }
    // The resource name, such as package:id/idRvStockScreener, makes the exception point at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
