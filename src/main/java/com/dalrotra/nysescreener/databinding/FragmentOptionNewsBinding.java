/*
 * Binds the fragment_option_news layout: a no-data section wrapped in its own binding and a
 * RecyclerView stored as idRvOptionNews. inflate creates the layout and passes its root to bind.
 * bind resolves both children in order and builds the instance, or throws naming the first absent
 * one.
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

public final class FragmentOptionNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by passing the found headerNoData view to ErrorNoDataBinding.bind, so its inner views
   * are reached through this field.
   */
  @NonNull
  public final ErrorNoDataBinding headerNoData;

  @NonNull
  public final RecyclerView idRvOptionNews;

  private FragmentOptionNewsBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorNoDataBinding headerNoData, @NonNull RecyclerView idRvOptionNews) {
    this.rootView = rootView;
    this.headerNoData = headerNoData;
    this.idRvOptionNews = idRvOptionNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. The view is added to it only when
    // attachToParent is true, which also requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_option_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Looked up before the RecyclerView. If both are absent, only headerNoData appears in the
      // error.
      id = R.id.headerNoData;
      View headerNoData = ViewBindings.findChildViewById(rootView, id);
      if (headerNoData == null) {
        break missingId;
      }
      // Binds the no-data section before moving on. An exception from ErrorNoDataBinding.bind
      // stops the method before the RecyclerView is looked up.
      ErrorNoDataBinding binding_headerNoData = ErrorNoDataBinding.bind(headerNoData);

      id = R.id.idRvOptionNews;
      RecyclerView idRvOptionNews = ViewBindings.findChildViewById(rootView, id);
      if (idRvOptionNews == null) {
        break missingId;
      }

      // The root cast requires this layout's root to be a LinearLayout.
      return new FragmentOptionNewsBinding((LinearLayout) rootView, binding_headerNoData,
          idRvOptionNews);
    }
    // Reports whichever id was recorded last before the break, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
