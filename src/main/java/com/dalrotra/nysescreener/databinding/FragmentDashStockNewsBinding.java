/*
 * Binds the fragment_dash_stock_news layout, whose LinearLayout root holds a no-data include, a
 * header include and a RecyclerView. Each include becomes a nested binding, so dataNotFound and
 * header are binding objects rather than views. inflate defers to bind, which either returns a
 * binding with every field set or throws naming the first missing id.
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

public final class FragmentDashStockNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorNoDataBinding dataNotFound;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final RecyclerView idRvOptionNews;

  private FragmentDashStockNewsBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorNoDataBinding dataNotFound, @NonNull HeaderBinding header,
      @NonNull RecyclerView idRvOptionNews) {
    this.rootView = rootView;
    this.dataNotFound = dataNotFound;
    this.header = header;
    this.idRvOptionNews = idRvOptionNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashStockNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container LayoutParams and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashStockNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, comes back for bind. Attaching
    // is done by addView when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dash_stock_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashStockNewsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the order dataNotFound, header, idRvOptionNews. A break leaves id at the
    // lookup that failed, so if header is absent the message names header even when the list is
    // also absent.
    missingId: {
      id = R.id.dataNotFound;
      View dataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (dataNotFound == null) {
        break missingId;
      }
      ErrorNoDataBinding binding_dataNotFound = ErrorNoDataBinding.bind(dataNotFound);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.idRvOptionNews;
      RecyclerView idRvOptionNews = ViewBindings.findChildViewById(rootView, id);
      if (idRvOptionNews == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException after
      // all lookups passed.
      return new FragmentDashStockNewsBinding((LinearLayout) rootView, binding_dataNotFound,
          binding_header, idRvOptionNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
