/*
 * Binds a feedback form layout, rooted at a RelativeLayout, to its submit button, three EditText
 * fields, an ad container and a nested HeaderBinding. bind checks the six children in field-name
 * order and throws on the first one absent, so the holder it returns has every field set. Both
 * inflate methods end in bind.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrotra.nysescreener.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final EditText etUSerName;

  @NonNull
  public final HeaderBinding header;

  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull MaterialButton btnSubmit,
      @NonNull EditText etEmail, @NonNull EditText etFeedback, @NonNull EditText etUSerName,
      @NonNull HeaderBinding header) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etFeedback = etFeedback;
    this.etUSerName = etUSerName;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of parent, which bind needs; parent still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Set before each lookup so that it names the failed view when control leaves the block.
    int id;
    missingId: {
      id = R.id.adContainerView;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      // The resource id is btn_submit while the field is btnSubmit; error messages show the
      // resource name, so search layouts for btn_submit, not the field name.
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // Same split as above: a missing view here is reported as et_feedback.
      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.etUSerName;
      EditText etUSerName = ViewBindings.findChildViewById(rootView, id);
      if (etUSerName == null) {
        break missingId;
      }

      // header comes last here, so a layout lacking it is detected only after the five other
      // lookups succeed.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      // The cast throws ClassCastException when the root is not a RelativeLayout, even with every
      // child present.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, adContainerView, btnSubmit,
          etEmail, etFeedback, etUSerName, binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
