/*
 * Turns the fragment_dash layout into an object with typed references to its buttons, cards, lists
 * and text views, plus a nested binding for the header include. Both inflate overloads end in
 * bind, which is the single place these references are found. bind can also be called on a view
 * tree inflated elsewhere. It checks every required id before building anything, so a caller gets
 * either a binding whose fields are all non-null or a NullPointerException that names the first
 * absent id. The fields are final and set once in the private constructor, so a new view tree
 * needs a new bind call.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dalrotra.nysescreener.R;

public final class FragmentDashBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view object passed to bind, narrowed
   * to LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final MaterialButton idBtnApply;

  @NonNull
  public final MaterialButton idBtnReset;

  @NonNull
  public final MaterialButton idBtnSave;

  @NonNull
  public final MaterialCardView idCvNewFilter;

  @NonNull
  public final MaterialCardView idCvResult;

  @NonNull
  public final MaterialCardView idCvSavedFilter;

  @NonNull
  public final LinearLayout idRlAddCriteria;

  @NonNull
  public final LinearLayout idRlCriteriaButtons;

  @NonNull
  public final RelativeLayout idRlMarket;

  @NonNull
  public final RecyclerView idRvNewFilter;

  @NonNull
  public final RecyclerView idRvResults;

  @NonNull
  public final RecyclerView idRvSavedFilter;

  @NonNull
  public final TextView idTvMarketTitle;

  @NonNull
  public final TextView idTvMarketValue;

  @NonNull
  public final TextView idTvNewFilterTitle;

  @NonNull
  public final TextView idTvResults;

  /**
   * Private, so instances come only from bind after every argument has been found; each argument
   * is stored as given.
   */
  private FragmentDashBinding(@NonNull LinearLayout rootView, @NonNull HeaderBinding header,
      @NonNull MaterialButton idBtnApply, @NonNull MaterialButton idBtnReset,
      @NonNull MaterialButton idBtnSave, @NonNull MaterialCardView idCvNewFilter,
      @NonNull MaterialCardView idCvResult, @NonNull MaterialCardView idCvSavedFilter,
      @NonNull LinearLayout idRlAddCriteria, @NonNull LinearLayout idRlCriteriaButtons,
      @NonNull RelativeLayout idRlMarket, @NonNull RecyclerView idRvNewFilter,
      @NonNull RecyclerView idRvResults, @NonNull RecyclerView idRvSavedFilter,
      @NonNull TextView idTvMarketTitle, @NonNull TextView idTvMarketValue,
      @NonNull TextView idTvNewFilterTitle, @NonNull TextView idTvResults) {
    this.rootView = rootView;
    this.header = header;
    this.idBtnApply = idBtnApply;
    this.idBtnReset = idBtnReset;
    this.idBtnSave = idBtnSave;
    this.idCvNewFilter = idCvNewFilter;
    this.idCvResult = idCvResult;
    this.idCvSavedFilter = idCvSavedFilter;
    this.idRlAddCriteria = idRlAddCriteria;
    this.idRlCriteriaButtons = idRlCriteriaButtons;
    this.idRlMarket = idRlMarket;
    this.idRvNewFilter = idRvNewFilter;
    this.idRvResults = idRvResults;
    this.idRvSavedFilter = idRvSavedFilter;
    this.idTvMarketTitle = idTvMarketTitle;
    this.idTvMarketValue = idTvMarketValue;
    this.idTvNewFilterTitle = idTvNewFilterTitle;
    this.idTvResults = idTvResults;
  }

  /**
   * Overrides the View-returning getRoot of ViewBinding with the narrower LinearLayout type, so
   * callers can use layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no LayoutParams and the view is not
    // attached, so the caller must place getRoot in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach. LayoutInflater would otherwise
    // return the parent instead of the inflated view, and bind needs the layout's own root. A
    // non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_dash, parent, false);
    // When attachToParent is true, parent must be non-null; the root is then added as the last
    // child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every break missingId skips the return below and lands on the throw, with id still holding
    // the id that failed. For example, if idBtnReset is absent, id equals R.id.idBtnReset when the
    // block exits. Ids are tried in alphabetical order, so if idBtnSave and idTvResults are both
    // absent, idBtnSave is the one reported.
    missingId: {
      id = R.id.header;
      // The header include is found as a plain View and handed to HeaderBinding.bind, so the
      // stored field is that nested binding rather than the raw view.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.idBtnApply;
      // findChildViewById searches the views below rootView, and its generic return lets the
      // result be assigned straight to MaterialButton. A view of a different class under this id
      // throws ClassCastException here instead of counting as missing.
      MaterialButton idBtnApply = ViewBindings.findChildViewById(rootView, id);
      if (idBtnApply == null) {
        break missingId;
      }

      id = R.id.idBtnReset;
      MaterialButton idBtnReset = ViewBindings.findChildViewById(rootView, id);
      if (idBtnReset == null) {
        break missingId;
      }

      id = R.id.idBtnSave;
      MaterialButton idBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (idBtnSave == null) {
        break missingId;
      }

      id = R.id.idCvNewFilter;
      MaterialCardView idCvNewFilter = ViewBindings.findChildViewById(rootView, id);
      if (idCvNewFilter == null) {
        break missingId;
      }

      id = R.id.idCvResult;
      MaterialCardView idCvResult = ViewBindings.findChildViewById(rootView, id);
      if (idCvResult == null) {
        break missingId;
      }

      id = R.id.idCvSavedFilter;
      MaterialCardView idCvSavedFilter = ViewBindings.findChildViewById(rootView, id);
      if (idCvSavedFilter == null) {
        break missingId;
      }

      id = R.id.idRlAddCriteria;
      LinearLayout idRlAddCriteria = ViewBindings.findChildViewById(rootView, id);
      if (idRlAddCriteria == null) {
        break missingId;
      }

      id = R.id.idRlCriteriaButtons;
      LinearLayout idRlCriteriaButtons = ViewBindings.findChildViewById(rootView, id);
      if (idRlCriteriaButtons == null) {
        break missingId;
      }

      id = R.id.idRlMarket;
      RelativeLayout idRlMarket = ViewBindings.findChildViewById(rootView, id);
      if (idRlMarket == null) {
        break missingId;
      }

      id = R.id.idRvNewFilter;
      RecyclerView idRvNewFilter = ViewBindings.findChildViewById(rootView, id);
      if (idRvNewFilter == null) {
        break missingId;
      }

      id = R.id.idRvResults;
      RecyclerView idRvResults = ViewBindings.findChildViewById(rootView, id);
      if (idRvResults == null) {
        break missingId;
      }

      id = R.id.idRvSavedFilter;
      RecyclerView idRvSavedFilter = ViewBindings.findChildViewById(rootView, id);
      if (idRvSavedFilter == null) {
        break missingId;
      }

      id = R.id.idTvMarketTitle;
      TextView idTvMarketTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTvMarketTitle == null) {
        break missingId;
      }

      id = R.id.idTvMarketValue;
      TextView idTvMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (idTvMarketValue == null) {
        break missingId;
      }

      id = R.id.idTvNewFilterTitle;
      TextView idTvNewFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTvNewFilterTitle == null) {
        break missingId;
      }

      id = R.id.idTvResults;
      TextView idTvResults = ViewBindings.findChildViewById(rootView, id);
      if (idTvResults == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's root to be a
      // LinearLayout; a tree with another root type throws ClassCastException here.
      return new FragmentDashBinding((LinearLayout) rootView, binding_header, idBtnApply, idBtnReset,
          idBtnSave, idCvNewFilter, idCvResult, idCvSavedFilter, idRlAddCriteria,
          idRlCriteriaButtons, idRlMarket, idRvNewFilter, idRvResults, idRvSavedFilter,
          idTvMarketTitle, idTvMarketValue, idTvNewFilterTitle, idTvResults);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends with, for example, id/idTvResults when that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
