/*
 * Binds the rv_symbols layout, a RelativeLayout root holding one required TextView. Both inflate
 * overloads funnel into bind. bind casts the root first, then looks up idTvResultInfo, and throws
 * NullPointerException with its resource name if it is absent. idRlResults and getRoot return the
 * same view.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class RvSymbolsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout idRlResults;

  @NonNull
  public final TextView idTvResultInfo;

  private RvSymbolsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout idRlResults,
      @NonNull TextView idTvResultInfo) {
    this.rootView = rootView;
    this.idRlResults = idRlResults;
    this.idTvResultInfo = idTvResultInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvSymbolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvSymbolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and only then added, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.rv_symbols, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvSymbolsBinding bind(@NonNull View rootView) {
    // The cast runs before the child lookup, so a root of the wrong type fails with
    // ClassCastException even when the child exists.
    RelativeLayout idRlResults = (RelativeLayout) rootView;

    int id;
    // id is set before the lookup so the error path after the block can name the missing view.
    missingId: {
      id = R.id.idTvResultInfo;
      TextView idTvResultInfo = ViewBindings.findChildViewById(rootView, id);
      if (idTvResultInfo == null) {
        break missingId;
      }

      return new RvSymbolsBinding((RelativeLayout) rootView, idRlResults, idTvResultInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
