/*
 * Holds typed references to the views of the rv_new_filter layout: a LinearLayout root containing
 * two EditTexts, an ImageView, a RelativeLayout, a TextView and a nested LinearLayout. Both
 * inflate overloads end in bind, which looks up each child by id and only then calls the private
 * constructor. Since bind is the only way to get an instance, every public field is non-null once
 * one exists.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class RvNewFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText idEdtMaxValue;

  @NonNull
  public final EditText idEdtMinValue;

  @NonNull
  public final ImageView idIvNext;

  @NonNull
  public final RelativeLayout idRlNewFilter;

  @NonNull
  public final TextView idTvTitle;

  @NonNull
  public final LinearLayout idllNumber;

  /**
   * Private so that an instance exists only after bind has found every required child.
   */
  private RvNewFilterBinding(@NonNull LinearLayout rootView, @NonNull EditText idEdtMaxValue,
      @NonNull EditText idEdtMinValue, @NonNull ImageView idIvNext,
      @NonNull RelativeLayout idRlNewFilter, @NonNull TextView idTvTitle,
      @NonNull LinearLayout idllNumber) {
    this.rootView = rootView;
    this.idEdtMaxValue = idEdtMaxValue;
    this.idEdtMinValue = idEdtMinValue;
    this.idIvNext = idIvNext;
    this.idRlNewFilter = idRlNewFilter;
    this.idTvTitle = idTvTitle;
    this.idllNumber = idllNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvNewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvNewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters without attaching the view;
    // attaching happens just below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.rv_new_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvNewFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view in lookup order. For example, if idEdtMaxValue is found but idEdtMinValue is not, the
    // error names idEdtMinValue and no later lookups run.
    missingId: {
      id = R.id.idEdtMaxValue;
      EditText idEdtMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (idEdtMaxValue == null) {
        break missingId;
      }

      id = R.id.idEdtMinValue;
      EditText idEdtMinValue = ViewBindings.findChildViewById(rootView, id);
      if (idEdtMinValue == null) {
        break missingId;
      }

      id = R.id.idIvNext;
      ImageView idIvNext = ViewBindings.findChildViewById(rootView, id);
      if (idIvNext == null) {
        break missingId;
      }

      id = R.id.idRlNewFilter;
      RelativeLayout idRlNewFilter = ViewBindings.findChildViewById(rootView, id);
      if (idRlNewFilter == null) {
        break missingId;
      }

      id = R.id.idTvTitle;
      TextView idTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTvTitle == null) {
        break missingId;
      }

      id = R.id.idllNumber;
      LinearLayout idllNumber = ViewBindings.findChildViewById(rootView, id);
      if (idllNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new RvNewFilterBinding((LinearLayout) rootView, idEdtMaxValue, idEdtMinValue, idIvNext,
          idRlNewFilter, idTvTitle, idllNumber);
    }
    // Reached only through a break; getResourceName turns the stored int id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
