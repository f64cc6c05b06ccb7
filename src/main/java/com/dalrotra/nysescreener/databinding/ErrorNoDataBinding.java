/*
 * Gives typed access to a layout whose root is a LinearLayout holding one required TextView. Both
 * inflate overloads end in bind, which looks up the TextView under the root and throws if it is
 * absent, so a returned instance never holds a null field.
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

public final class ErrorNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvNoData;

  /**
   * The same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout llErrorData;

  private ErrorNoDataBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvNoData,
      @NonNull LinearLayout llErrorData) {
    this.rootView = rootView;
    this.idTvNoData = idTvNoData;
    this.llErrorData = llErrorData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent; parent
    // only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.error_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorNoDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, for
    // the message below.
    missingId: {
      id = R.id.idTvNoData;
      TextView idTvNoData = ViewBindings.findChildViewById(rootView, id);
      if (idTvNoData == null) {
        break missingId;
      }

      LinearLayout llErrorData = (LinearLayout) rootView;

      return new ErrorNoDataBinding((LinearLayout) rootView, idTvNoData, llErrorData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
