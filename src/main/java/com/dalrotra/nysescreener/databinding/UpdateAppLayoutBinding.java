/*
 * Wraps the update_app_layout card: a CardView root holding an icon, a title, an info text and two
 * text actions. bind looks up all five children by ID before building the holder, so a layout that
 * matches only in part never yields a binding. The first missing child, in field order, is named
 * in the thrown NullPointerException. The root is cast to CardView only after every lookup
 * succeeds.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class UpdateAppLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateInfo;

  private UpdateAppLayoutBinding(@NonNull CardView rootView, @NonNull ImageView ivCancel,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle, @NonNull TextView tvUpdate,
      @NonNull TextView tvUpdateInfo) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.tvUpdateInfo = tvUpdateInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the view gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so that the view handed to bind is the
    // card itself and not the parent.
    View root = inflater.inflate(R.layout.update_app_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAppLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks to the error path. For example, if
    // tvCancel is absent, the checks stop there and the later three are never looked up.
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tvUpdateInfo;
      TextView tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      // The cast comes last, so a root of the wrong type is reported as ClassCastException only
      // once all five children are found.
      return new UpdateAppLayoutBinding((CardView) rootView, ivCancel, tvCancel, tvTitle, tvUpdate,
          tvUpdateInfo);
    }
    // The raw integer ID is turned into its full resource name in the package:type/entry form, so
    // the message shows something like the package name followed by id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
