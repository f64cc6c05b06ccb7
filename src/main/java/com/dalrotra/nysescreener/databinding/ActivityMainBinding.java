/*
 * Binds the main layout, rooted at a RelativeLayout, to a MorphBottomNavigationView, a FrameLayout
 * named frameLayout, two ad containers and the root itself. Unlike the other bindings here it has
 * no header. bind casts the root first, then checks four children and throws on the first one
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;
import com.dalrotra.nysescreener.bottomnavigation.MorphBottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView: bind sets it from the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final MorphBottomNavigationView bottomNav;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout idLLAds;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull FrameLayout adContainerView,
      @NonNull MorphBottomNavigationView bottomNav, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout idLLAds) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.adContainerView = adContainerView;
    this.bottomNav = bottomNav;
    this.frameLayout = frameLayout;
    this.idLLAds = idLLAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, which the cast in bind needs; parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // without checking any child; the root itself can never be the missing view.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.adContainerView;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      MorphBottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      // The resource id is frame_layout, and that name, not frameLayout, appears in the exception
      // if it is missing.
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.idLLAds;
      LinearLayout idLLAds = ViewBindings.findChildViewById(rootView, id);
      if (idLLAds == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, activityMain, adContainerView,
          bottomNav, frameLayout, idLLAds);
    }
    // id still holds the last id tried, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
