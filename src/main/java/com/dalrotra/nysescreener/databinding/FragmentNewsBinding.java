/*
 * Binds the fragment_news layout: a no-data section wrapped in its own binding and a RecyclerView.
 * inflate creates the layout and passes its root to bind. bind resolves both children or throws
 * naming the one it could not find.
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

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Sub-binding created from the found dataNotFound view through ErrorNoDataBinding.bind.
   */
  @NonNull
  public final ErrorNoDataBinding dataNotFound;

  @NonNull
  public final RecyclerView idRvOptionNews;

  private FragmentNewsBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorNoDataBinding dataNotFound, @NonNull RecyclerView idRvOptionNews) {
    this.rootView = rootView;
    this.dataNotFound = dataNotFound;
    this.idRvOptionNews = idRvOptionNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent supplies only layout params. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The dataNotFound lookup runs first. If it is absent, the message names dataNotFound, and
      // the RecyclerView is never searched.
      id = R.id.dataNotFound;
      View dataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (dataNotFound == null) {
        break missingId;
      }
      // The found view goes to ErrorNoDataBinding.bind before the next lookup. Whatever that call
      // throws surfaces here, ahead of this method's own missing-view error.
      ErrorNoDataBinding binding_dataNotFound = ErrorNoDataBinding.bind(dataNotFound);

      id = R.id.idRvOptionNews;
      RecyclerView idRvOptionNews = ViewBindings.findChildViewById(rootView, id);
      if (idRvOptionNews == null) {
        break missingId;
      }

      return new FragmentNewsBinding((LinearLayout) rootView, binding_dataNotFound, idRvOptionNews);
    }
    // Resolves the id left by the failed lookup into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
