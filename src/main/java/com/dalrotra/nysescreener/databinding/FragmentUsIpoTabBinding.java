/*
 * Binds the fragment_us_ipo_tab layout, whose RelativeLayout root contains two FrameLayouts, a
 * TabLayout, a ViewPager2 and an included header bound through HeaderBinding. bind checks the
 * children in field order. Because HeaderBinding.bind runs in the middle of that order, a header
 * missing one of its own views fails before idLLAds, tabLayout and viewPager are looked up.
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

public final class FragmentUsIpoTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final FrameLayout idLLAds;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * bind only finds tabLayout and viewPager; nothing in this class connects them to each other.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentUsIpoTabBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentUsIpoTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsIpoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_us_ipo_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsIpoTabBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds its resource id.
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
      // HeaderBinding.bind throws its own NullPointerException naming ivBack, ivIcon or tvCName if
      // the included header lacks one of them, and that exception leaves this method directly.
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
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout to match getRoot's return type; another root type
      // throws ClassCastException.
      return new FragmentUsIpoTabBinding((RelativeLayout) rootView, adContainerView, binding_header,
          idLLAds, tabLayout, viewPager);
    }
    // id still holds the failed lookup, e.g. R.id.tabLayout when the TabLayout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
