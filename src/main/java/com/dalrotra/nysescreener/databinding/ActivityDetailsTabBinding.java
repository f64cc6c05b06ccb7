/*
 * Binds a tabbed details layout, rooted at a RelativeLayout, to its ad containers, a TabLayout, a
 * ViewPager2 and a nested HeaderBinding. Inflation and outside callers both go through bind, which
 * checks five children in order. It either builds the holder or throws a NullPointerException
 * naming the first missing id.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalrotra.nysescreener.R;

public final class ActivityDetailsTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final HeaderBinding header;

  /**
   * Typed as FrameLayout in this layout, while other screens declare idLLAds as a LinearLayout, so
   * code shared across screens cannot assume one type.
   */
  @NonNull
  public final FrameLayout idLLAds;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityDetailsTabBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull HeaderBinding header,
      @NonNull FrameLayout idLLAds, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.header = header;
    this.idLLAds = idLLAds;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent; parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_details_tab, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsTabBinding bind(@NonNull View rootView) {
    // Holds the id under test so the throw after the block can report which lookup failed.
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
      // Reached only after the header view was found, so HeaderBinding.bind gets a non-null view.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.idLLAds;
      FrameLayout idLLAds = ViewBindings.findChildViewById(rootView, id);
      if (idLLAds == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // As the last check, viewPager is reported only when all four earlier views exist.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityDetailsTabBinding((RelativeLayout) rootView, adContainerView,
          binding_header, idLLAds, tabLayout, viewPager);
    }
    // getResourceName gives the full package:id/entry name of the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
