/*
 * Binds spn_view, a layout made of a single TextView. bind only casts the root and never looks
 * anything up by ID, and text1 and getRoot refer to the same view. inflate builds the view
 * detached, optionally adds it to the parent, then binds it.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrotra.nysescreener.R;

public final class SpnViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SpnViewBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpnViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the TextView itself as the returned root, which bind
    // requires.
    View root = inflater.inflate(R.layout.spn_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpnViewBinding bind(@NonNull View rootView) {
    // Checks for a null root, throwing with the message "rootView" instead of
    // failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that isn't a TextView fails here with ClassCastException, since no child IDs are
    // checked.
    TextView text1 = (TextView) rootView;

    return new SpnViewBinding((TextView) rootView, text1);
  }
}
