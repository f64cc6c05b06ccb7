/*
 * Inflates and binds the fragment_market_type layout, which holds a header include, two
 * FrameLayouts and a RecyclerView. The header include becomes a nested HeaderBinding, while the
 * other three are stored as views. inflate routes through bind, which returns a binding only when
 * all four ids are found and otherwise throws a NullPointerException naming the first one missing.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

/**
 * Binds R.layout.fragment_market_type. Its root is a RelativeLayout, so getRoot
 * and the cast use that type.
 */
public final class FragmentMarketTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final FrameLayout idLLAds;

  @NonNull
  public final RecyclerView idRvMarketsType;

  private FragmentMarketTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull HeaderBinding header,
      @NonNull FrameLayout idLLAds, @NonNull RecyclerView idRvMarketsType) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.header = header;
    this.idLLAds = idLLAds;
    this.idRvMarketsType = idRvMarketsType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container LayoutParams and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, is returned and bound.
    // Attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_market_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketTypeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the order adContainerView, header, idLLAds, idRvMarketsType. A break leaves
    // id at the one that failed, so if adContainerView is absent, nothing else is checked.
    missingId: {
      id = R.id.adContainerView;
      // Assigned as FrameLayout, so a view of another class under this id throws
      // ClassCastException rather than being reported as missing.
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

      id = R.id.idLLAds;
      FrameLayout idLLAds = ViewBindings.findChildViewById(rootView, id);
      if (idLLAds == null) {
        break missingId;
      }

      id = R.id.idRvMarketsType;
      RecyclerView idRvMarketsType = ViewBindings.findChildViewById(rootView, id);
      if (idRvMarketsType == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even though every
      // lookup succeeded.
      return new FragmentMarketTypeBinding((RelativeLayout) rootView, adContainerView,
          binding_header, idLLAds, idRvMarketsType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
