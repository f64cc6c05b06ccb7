/*
 * Binds the fragment_dash_news layout, which has a LinearLayout root, a no-data include and one
 * RecyclerView, and no header. Both inflate overloads route through bind, which either returns a
 * binding with both fields set or throws a NullPointerException carrying the missing view's
 * resource name.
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

public final class FragmentDashNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorNoDataBinding headerNoData;

  @NonNull
  public final RecyclerView idRvDashNews;

  private FragmentDashNewsBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorNoDataBinding headerNoData, @NonNull RecyclerView idRvDashNews) {
    this.rootView = rootView;
    this.headerNoData = headerNoData;
    this.idRvDashNews = idRvDashNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself. When attachToParent is
    // true the root is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_dash_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashNewsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // headerNoData is checked before idRvDashNews, so if both are absent the message names
    // headerNoData.
    missingId: {
      id = R.id.headerNoData;
      View headerNoData = ViewBindings.findChildViewById(rootView, id);
      if (headerNoData == null) {
        break missingId;
      }
      ErrorNoDataBinding binding_headerNoData = ErrorNoDataBinding.bind(headerNoData);

      id = R.id.idRvDashNews;
      RecyclerView idRvDashNews = ViewBindings.findChildViewById(rootView, id);
      if (idRvDashNews == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDashNewsBinding((LinearLayout) rootView, binding_headerNoData,
          idRvDashNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
