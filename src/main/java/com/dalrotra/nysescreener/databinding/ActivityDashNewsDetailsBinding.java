/*
 * Binds a news-details layout, rooted at a RelativeLayout, to typed references for twelve child
 * views and a nested HeaderBinding. Both inflate methods end in bind, which can also take a root
 * inflated elsewhere. bind looks up each required child by id in a fixed order. It leaves its
 * labeled block and throws at the first one missing; otherwise it passes every reference to the
 * private constructor, so callers get final fields in place of repeated id lookups.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrotra.nysescreener.R;

public final class ActivityDashNewsDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final MaterialButton idBtnReadMore;

  @NonNull
  public final LinearLayout idLLAds;

  @NonNull
  public final LinearLayout idLLData;

  @NonNull
  public final LinearLayout idLLPhotos;

  @NonNull
  public final LinearLayout idLLTime;

  @NonNull
  public final TextView idTvAuthor;

  @NonNull
  public final TextView idTvDate;

  @NonNull
  public final TextView idTvDesc;

  @NonNull
  public final TextView idTvTitle;

  @NonNull
  public final ImageView ivNews;

  @NonNull
  public final ImageView ivTime;

  private ActivityDashNewsDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull HeaderBinding header,
      @NonNull MaterialButton idBtnReadMore, @NonNull LinearLayout idLLAds,
      @NonNull LinearLayout idLLData, @NonNull LinearLayout idLLPhotos,
      @NonNull LinearLayout idLLTime, @NonNull TextView idTvAuthor, @NonNull TextView idTvDate,
      @NonNull TextView idTvDesc, @NonNull TextView idTvTitle, @NonNull ImageView ivNews,
      @NonNull ImageView ivTime) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.header = header;
    this.idBtnReadMore = idBtnReadMore;
    this.idLLAds = idLLAds;
    this.idLLData = idLLData;
    this.idLLPhotos = idLLPhotos;
    this.idLLTime = idLLTime;
    this.idTvAuthor = idTvAuthor;
    this.idTvDate = idTvDate;
    this.idTvDesc = idTvDesc;
    this.idTvTitle = idTvTitle;
    this.ivNews = ivNews;
    this.ivTime = ivTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build LayoutParams from,
    // so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: the inflater then returns the layout's own root, not parent, and
    // uses parent only for LayoutParams, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_dash_news_details, parent, false);
    if (attachToParent) {
      // Attaching is done by hand; attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashNewsDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after an early break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.adContainerView;
      // findChildViewById searches rootView's children and their descendants and returns null when
      // none has this id; a match of another class fails the implicit cast with
      // ClassCastException.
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

      id = R.id.idBtnReadMore;
      MaterialButton idBtnReadMore = ViewBindings.findChildViewById(rootView, id);
      if (idBtnReadMore == null) {
        break missingId;
      }

      id = R.id.idLLAds;
      LinearLayout idLLAds = ViewBindings.findChildViewById(rootView, id);
      if (idLLAds == null) {
        break missingId;
      }

      id = R.id.idLLData;
      LinearLayout idLLData = ViewBindings.findChildViewById(rootView, id);
      if (idLLData == null) {
        break missingId;
      }

      id = R.id.idLLPhotos;
      LinearLayout idLLPhotos = ViewBindings.findChildViewById(rootView, id);
      if (idLLPhotos == null) {
        break missingId;
      }

      id = R.id.idLLTime;
      LinearLayout idLLTime = ViewBindings.findChildViewById(rootView, id);
      if (idLLTime == null) {
        break missingId;
      }

      id = R.id.idTvAuthor;
      TextView idTvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (idTvAuthor == null) {
        break missingId;
      }

      id = R.id.idTvDate;
      TextView idTvDate = ViewBindings.findChildViewById(rootView, id);
      if (idTvDate == null) {
        break missingId;
      }

      id = R.id.idTvDesc;
      TextView idTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (idTvDesc == null) {
        break missingId;
      }

      id = R.id.idTvTitle;
      TextView idTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTvTitle == null) {
        break missingId;
      }

      // Lookups run in alphabetical field order, which decides what is reported: with idTvDate and
      // ivNews both absent, the break at idTvDate comes first and ivNews is never checked.
      id = R.id.ivNews;
      ImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.ivTime;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ActivityDashNewsDetailsBinding((RelativeLayout) rootView, adContainerView,
          binding_header, idBtnReadMore, idLLAds, idLLData, idLLPhotos, idLLTime, idTvAuthor,
          idTvDate, idTvDesc, idTvTitle, ivNews, ivTime);
    }
    // getResourceName turns the failing int id into a readable name of the form package:id/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
