/*
 * Gives typed access to the activity_symbols layout: an ad container, a no-data include, a header,
 * a card and a symbols list, under a LinearLayout root. inflate creates the hierarchy and hands it
 * to bind. bind resolves each child by id in declaration order and throws on the first one
 * missing. Two of the children are includes, which are wrapped in their own bindings. Both views
 * are exposed, but this class does not toggle visibility between the list and the no-data view.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class ActivitySymbolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  /**
   * Typed wrapper for the included no-data layout, created by ErrorNoDataBinding.bind.
   */
  @NonNull
  public final ErrorNoDataBinding dataNotFound;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final CardView idCvSymbols;

  @NonNull
  public final RecyclerView idRvSymbols;

  /**
   * Private; bind supplies arguments that it has already checked for null.
   */
  private ActivitySymbolsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull ErrorNoDataBinding dataNotFound,
      @NonNull HeaderBinding header, @NonNull CardView idCvSymbols,
      @NonNull RecyclerView idRvSymbols) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.dataNotFound = dataNotFound;
    this.header = header;
    this.idCvSymbols = idCvSymbols;
    this.idRvSymbols = idRvSymbols;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySymbolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySymbolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does it only on request and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_symbols, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySymbolsBinding bind(@NonNull View rootView) {
    // The last id attempted, which the error path reports.
    int id;
    missingId: {
      id = R.id.adContainerView;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.dataNotFound;
      View dataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (dataNotFound == null) {
        break missingId;
      }
      // dataNotFound is wrapped as soon as it is found, and this happens before the header lookup.
      // If both includes are absent, the message names dataNotFound.
      ErrorNoDataBinding binding_dataNotFound = ErrorNoDataBinding.bind(dataNotFound);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.idCvSymbols;
      CardView idCvSymbols = ViewBindings.findChildViewById(rootView, id);
      if (idCvSymbols == null) {
        break missingId;
      }

      id = R.id.idRvSymbols;
      RecyclerView idRvSymbols = ViewBindings.findChildViewById(rootView, id);
      if (idRvSymbols == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivitySymbolsBinding((LinearLayout) rootView, adContainerView,
          binding_dataNotFound, binding_header, idCvSymbols, idRvSymbols);
    }
    // Reached only by a break from one of the lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
