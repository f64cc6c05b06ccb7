/*
 * Binds the rv_saved_filter layout, a LinearLayout root with one TextView child. Both inflate
 * overloads end in bind, which throws naming idTvTitle if that child is absent and otherwise
 * builds the instance. idllSaveFilter is the root itself, the same object getRoot returns.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class RvSavedFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvTitle;

  @NonNull
  public final LinearLayout idllSaveFilter;

  private RvSavedFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvTitle,
      @NonNull LinearLayout idllSaveFilter) {
    this.rootView = rootView;
    this.idTvTitle = idTvTitle;
    this.idllSaveFilter = idllSaveFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvSavedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvSavedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the view detached while a non-null parent still supplies layout parameters;
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.rv_saved_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvSavedFilterBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress, so a break reports it; here only idTvTitle can fail.
    missingId: {
      id = R.id.idTvTitle;
      TextView idTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTvTitle == null) {
        break missingId;
      }

      // The root is cast instead of searched for, since findChildViewById looks only at children;
      // this throws ClassCastException if the root is not a LinearLayout.
      LinearLayout idllSaveFilter = (LinearLayout) rootView;

      return new RvSavedFilterBinding((LinearLayout) rootView, idTvTitle, idllSaveFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
