/*
 * Gives typed access to the views of the rv_search layout so callers skip repeated lookups. Both
 * inflate overloads end in bind, which looks up each required child by ID in a fixed order and
 * builds the holder only if all are present. The root doubles as the rlNewsData field, so the
 * layout's root must be a RelativeLayout or the cast throws ClassCastException.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class RvSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final TextView idTvName;

  @NonNull
  public final RelativeLayout rlNewsData;

  private RvSearchBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvSearch,
      @NonNull TextView idTvName, @NonNull RelativeLayout rlNewsData) {
    this.rootView = rootView;
    this.cvSearch = cvSearch;
    this.idTvName = idTvName;
    this.rlNewsData = rlNewsData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the view detached and without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards so that bind gets the layout's own
    // root, not the parent. Asking to attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.rv_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvSearchBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child breaks out past the constructor to one error path. The id variable still
    // holds the ID that failed, and the error path turns it into a resource name for the message.
    missingId: {
      id = R.id.cvSearch;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.idTvName;
      TextView idTvName = ViewBindings.findChildViewById(rootView, id);
      if (idTvName == null) {
        break missingId;
      }

      // rlNewsData is the root rather than a child, so it needs no lookup.
      RelativeLayout rlNewsData = (RelativeLayout) rootView;

      return new RvSearchBinding((RelativeLayout) rootView, cvSearch, idTvName, rlNewsData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
