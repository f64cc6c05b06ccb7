/*
 * Binds the activity_results_value layout, a RelativeLayout tree, to typed fields: an ad
 * container, a header section wrapped as HeaderBinding, a CardView, an idLLAds FrameLayout and a
 * RecyclerView. inflate creates the tree and calls bind. bind finds each child by id in a fixed
 * order and throws with the resource name of the first one absent, so every field of a returned
 * binding is set.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class ActivityResultsValueBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final FrameLayout adContainerView;

  @NonNull public final HeaderBinding header;

  @NonNull public final CardView idCvResultValue;

  /**
   * Typed as FrameLayout here, unlike the LinearLayout idLLAds of the master-details and graph
   * bindings, so the view with this id in this layout must be a FrameLayout for bind to succeed.
   */
  @NonNull public final FrameLayout idLLAds;

  @NonNull public final RecyclerView idRvResultsValue;

  private ActivityResultsValueBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull HeaderBinding header,
      @NonNull CardView idCvResultValue, @NonNull FrameLayout idLLAds,
      @NonNull RecyclerView idRvResultsValue) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.header = header;
    this.idCvResultValue = idCvResultValue;
    this.idLLAds = idLLAds;
    this.idRvResultsValue = idRvResultsValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultsValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultsValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; attachment waits for the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_results_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultsValueBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Any failed lookup breaks out to the throw below, skipping the constructor, with id left at
    // the view that was not found.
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
      // HeaderBinding.bind runs on the header view as soon as it is found, before the card, ad and
      // list lookups.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.idCvResultValue;
      CardView idCvResultValue = ViewBindings.findChildViewById(rootView, id);
      if (idCvResultValue == null) {
        break missingId;
      }

      id = R.id.idLLAds;
      FrameLayout idLLAds = ViewBindings.findChildViewById(rootView, id);
      if (idLLAds == null) {
        break missingId;
      }

      id = R.id.idRvResultsValue;
      RecyclerView idRvResultsValue = ViewBindings.findChildViewById(rootView, id);
      if (idRvResultsValue == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast requires a RelativeLayout root and throws
      // a ClassCastException otherwise.
      return new ActivityResultsValueBinding((RelativeLayout) rootView, adContainerView,
          binding_header, idCvResultValue, idLLAds, idRvResultsValue);
    }
    // A missing idRvResultsValue, for example, yields a message ending in id/idRvResultsValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
