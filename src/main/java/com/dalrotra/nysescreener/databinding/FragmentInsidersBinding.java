/*
 * Binds the fragment_insiders layout, a LinearLayout root with a no-data include and one
 * RecyclerView. inflate routes through bind, which wraps the include in an ErrorNoDataBinding and
 * stores the list as a view. If it cannot find an id, bind throws a NullPointerException naming
 * the first one missing.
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

public final class FragmentInsidersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorNoDataBinding dataNotFound;

  @NonNull
  public final RecyclerView idRvInsiders;

  private FragmentInsidersBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorNoDataBinding dataNotFound, @NonNull RecyclerView idRvInsiders) {
    this.rootView = rootView;
    this.dataNotFound = dataNotFound;
    this.idRvInsiders = idRvInsiders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsidersBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it has no container LayoutParams and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root itself is returned and bound. Attaching,
    // when asked, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_insiders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsidersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // dataNotFound is looked up before idRvInsiders, so if both are absent the message names
    // dataNotFound.
    missingId: {
      id = R.id.dataNotFound;
      View dataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (dataNotFound == null) {
        break missingId;
      }
      ErrorNoDataBinding binding_dataNotFound = ErrorNoDataBinding.bind(dataNotFound);

      id = R.id.idRvInsiders;
      RecyclerView idRvInsiders = ViewBindings.findChildViewById(rootView, id);
      if (idRvInsiders == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentInsidersBinding((LinearLayout) rootView, binding_dataNotFound,
          idRvInsiders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
