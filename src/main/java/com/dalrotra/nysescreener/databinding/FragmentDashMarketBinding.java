/*
 * Binds the fragment_dash_market layout, whose LinearLayout root holds a header include, a no-data
 * include and one RecyclerView. Each include is wrapped in its own nested binding, while the list
 * is stored as the view itself. inflate defers to bind, which either returns a fully populated
 * object or throws naming the first missing id.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class FragmentDashMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ErrorNoDataBinding headerNoData;

  @NonNull
  public final RecyclerView idRvDashMarket;

  private FragmentDashMarketBinding(@NonNull LinearLayout rootView, @NonNull HeaderBinding header,
      @NonNull ErrorNoDataBinding headerNoData, @NonNull RecyclerView idRvDashMarket) {
    this.rootView = rootView;
    this.header = header;
    this.headerNoData = headerNoData;
    this.idRvDashMarket = idRvDashMarket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is returned and bound.
    // When attaching is requested it is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dash_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashMarketBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Ids are tried in the order header, headerNoData, idRvDashMarket; when several are absent,
    // the exception names the first in that order.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.headerNoData;
      // Found as a plain View and wrapped by ErrorNoDataBinding.bind, so headerNoData holds the
      // nested binding.
      View headerNoData = ViewBindings.findChildViewById(rootView, id);
      if (headerNoData == null) {
        break missingId;
      }
      ErrorNoDataBinding binding_headerNoData = ErrorNoDataBinding.bind(headerNoData);

      id = R.id.idRvDashMarket;
      RecyclerView idRvDashMarket = ViewBindings.findChildViewById(rootView, id);
      if (idRvDashMarket == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException is thrown even though
      // every lookup passed.
      return new FragmentDashMarketBinding((LinearLayout) rootView, binding_header,
          binding_headerNoData, idRvDashMarket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
