/*
 * Gives typed access to the activity_criteria layout: an ad container, a header, Cancel and Save
 * buttons and a criteria list. inflate creates the hierarchy and bind resolves each view by id.
 * bind stops at the first view that is absent and throws with that view's resource name. A
 * successfully built instance holds only non-null views under a LinearLayout root.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrotra.nysescreener.R;

public final class ActivityCriteriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final MaterialButton idBtnCancel;

  @NonNull
  public final MaterialButton idBtnSave;

  @NonNull
  public final RecyclerView idRvCriteria;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityCriteriaBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull HeaderBinding header,
      @NonNull MaterialButton idBtnCancel, @NonNull MaterialButton idBtnSave,
      @NonNull RecyclerView idRvCriteria) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.header = header;
    this.idBtnCancel = idBtnCancel;
    this.idBtnSave = idBtnSave;
    this.idRvCriteria = idRvCriteria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout params from the XML are not applied until the
    // caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView below. This means a null
    // parent combined with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_criteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCriteriaBinding bind(@NonNull View rootView) {
    // Records the id just attempted, so the error path can say which view was missing.
    int id;
    missingId: {
      id = R.id.adContainerView;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      // The checks run in order, so if both buttons are absent the message names idBtnCancel, not
      // idBtnSave.
      id = R.id.idBtnCancel;
      MaterialButton idBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (idBtnCancel == null) {
        break missingId;
      }

      id = R.id.idBtnSave;
      MaterialButton idBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (idBtnSave == null) {
        break missingId;
      }

      id = R.id.idRvCriteria;
      RecyclerView idRvCriteria = ViewBindings.findChildViewById(rootView, id);
      if (idRvCriteria == null) {
        break missingId;
      }

      return new ActivityCriteriaBinding((LinearLayout) rootView, adContainerView, binding_header,
          idBtnCancel, idBtnSave, idRvCriteria);
    }
    // Only reached via break missingId, which means one of the lookups above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
