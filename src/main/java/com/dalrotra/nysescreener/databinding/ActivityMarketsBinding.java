/*
 * Binds a markets layout, rooted at a RelativeLayout, to a RecyclerView, cancel and save
 * MaterialButtons, the LinearLayout idRlCriteriaButtons, ad containers and a nested HeaderBinding.
 * Both inflate methods hand the new root to bind. bind runs seven lookups in field-name order and
 * throws a NullPointerException naming the first absent id; on success every field of the returned
 * holder is set.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrotra.nysescreener.R;

public final class ActivityMarketsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final MaterialButton idBtnCancel;

  @NonNull
  public final MaterialButton idBtnSave;

  /**
   * idLLAds is a FrameLayout here, not a LinearLayout as in some other screens.
   */
  @NonNull
  public final FrameLayout idLLAds;

  /**
   * Declared as LinearLayout; bind casts the found view to that type, so changing the layout
   * element requires changing this field.
   */
  @NonNull
  public final LinearLayout idRlCriteriaButtons;

  @NonNull
  public final RecyclerView idRvMarkets;

  private ActivityMarketsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull HeaderBinding header,
      @NonNull MaterialButton idBtnCancel, @NonNull MaterialButton idBtnSave,
      @NonNull FrameLayout idLLAds, @NonNull LinearLayout idRlCriteriaButtons,
      @NonNull RecyclerView idRvMarkets) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.header = header;
    this.idBtnCancel = idBtnCancel;
    this.idBtnSave = idBtnSave;
    this.idLLAds = idLLAds;
    this.idRlCriteriaButtons = idRlCriteriaButtons;
    this.idRvMarkets = idRvMarkets;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the layout root for bind's RelativeLayout cast; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_markets, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketsBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the message after the block names the failed one.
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
      // The header view was already checked for null, so HeaderBinding.bind receives a real view.
      HeaderBinding binding_header = HeaderBinding.bind(header);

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

      id = R.id.idLLAds;
      FrameLayout idLLAds = ViewBindings.findChildViewById(rootView, id);
      if (idLLAds == null) {
        break missingId;
      }

      id = R.id.idRlCriteriaButtons;
      LinearLayout idRlCriteriaButtons = ViewBindings.findChildViewById(rootView, id);
      if (idRlCriteriaButtons == null) {
        break missingId;
      }

      id = R.id.idRvMarkets;
      // RecyclerView is checked last; a layout missing only this view still runs all six earlier
      // lookups before the throw.
      RecyclerView idRvMarkets = ViewBindings.findChildViewById(rootView, id);
      if (idRvMarkets == null) {
        break missingId;
      }

      return new ActivityMarketsBinding((RelativeLayout) rootView, adContainerView, binding_header,
          idBtnCancel, idBtnSave, idLLAds, idRlCriteriaButtons, idRvMarkets);
    }
    // Converts the int id to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
