/*
 * Holds typed references to the views of the activity_master_details layout, a RelativeLayout tree
 * with an ad container, a header section, a RecyclerView and many text and image views. Callers
 * get an instance through inflate, which builds the tree and hands it to bind, or by calling bind
 * directly on a tree they already have. bind looks up each required child by id in a fixed order
 * and stops at the first one it cannot find, throwing with that id's resource name. Only when all
 * are found does it call the private constructor, so every public field of a returned binding is
 * non-null. The header child is wrapped in its own HeaderBinding rather than kept as a plain view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrotra.nysescreener.R;

public final class ActivityMasterDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a RelativeLayout because
   * bind casts the root to that type.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final FrameLayout adContainerView;

  @NonNull public final LinearLayout cvTime;

  /**
   * Not a view but a nested binding built by HeaderBinding.bind on the view with id header, so the
   * header's own children are reached through this object.
   */
  @NonNull public final HeaderBinding header;

  @NonNull public final MaterialButton idBtnReadMore;

  @NonNull public final LinearLayout idLLAds;

  @NonNull public final LinearLayout idLLData;

  @NonNull public final LinearLayout idLLPhotos;

  @NonNull public final LinearLayout idLLTime;

  @NonNull public final RelativeLayout idRlCompany;

  @NonNull public final RelativeLayout idRlCreationDate;

  @NonNull public final RelativeLayout idRlLastUpdate;

  @NonNull public final RecyclerView idRvStockScreener;

  @NonNull public final TextView idTvAuthor;

  @NonNull public final TextView idTvCreationDate;

  @NonNull public final TextView idTvDate;

  @NonNull public final TextView idTvDesc;

  @NonNull public final TextView idTvLastUpdate;

  @NonNull public final TextView idTvPercentGain;

  @NonNull public final TextView idTvPrice;

  @NonNull public final TextView idTvSectorTitle;

  @NonNull public final TextView idTvSymbol;

  @NonNull public final TextView idTvSymbols;

  @NonNull public final TextView idTvTitle;

  @NonNull public final TextView idTvVolume;

  @NonNull public final ImageView ivArrow;

  @NonNull public final ImageView ivNews;

  @NonNull public final ImageView ivTime;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores the
   * arguments as given without checking them.
   */
  private ActivityMasterDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull LinearLayout cvTime,
      @NonNull HeaderBinding header, @NonNull MaterialButton idBtnReadMore,
      @NonNull LinearLayout idLLAds, @NonNull LinearLayout idLLData,
      @NonNull LinearLayout idLLPhotos, @NonNull LinearLayout idLLTime,
      @NonNull RelativeLayout idRlCompany, @NonNull RelativeLayout idRlCreationDate,
      @NonNull RelativeLayout idRlLastUpdate, @NonNull RecyclerView idRvStockScreener,
      @NonNull TextView idTvAuthor, @NonNull TextView idTvCreationDate, @NonNull TextView idTvDate,
      @NonNull TextView idTvDesc, @NonNull TextView idTvLastUpdate,
      @NonNull TextView idTvPercentGain, @NonNull TextView idTvPrice,
      @NonNull TextView idTvSectorTitle, @NonNull TextView idTvSymbol,
      @NonNull TextView idTvSymbols, @NonNull TextView idTvTitle, @NonNull TextView idTvVolume,
      @NonNull ImageView ivArrow, @NonNull ImageView ivNews, @NonNull ImageView ivTime) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.cvTime = cvTime;
    this.header = header;
    this.idBtnReadMore = idBtnReadMore;
    this.idLLAds = idLLAds;
    this.idLLData = idLLData;
    this.idLLPhotos = idLLPhotos;
    this.idLLTime = idLLTime;
    this.idRlCompany = idRlCompany;
    this.idRlCreationDate = idRlCreationDate;
    this.idRlLastUpdate = idRlLastUpdate;
    this.idRvStockScreener = idRvStockScreener;
    this.idTvAuthor = idTvAuthor;
    this.idTvCreationDate = idTvCreationDate;
    this.idTvDate = idTvDate;
    this.idTvDesc = idTvDesc;
    this.idTvLastUpdate = idTvLastUpdate;
    this.idTvPercentGain = idTvPercentGain;
    this.idTvPrice = idTvPrice;
    this.idTvSectorTitle = idTvSectorTitle;
    this.idTvSymbol = idTvSymbol;
    this.idTvSymbols = idTvSymbols;
    this.idTvTitle = idTvTitle;
    this.idTvVolume = idTvVolume;
    this.ivArrow = ivArrow;
    this.ivNews = ivNews;
    this.ivTime = ivTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMasterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the root's layout_ attributes
    // against, so those attributes are not applied; use the three-argument form with a parent when
    // they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMasterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attachToRoot stays false, so the tree
    // is fully inflated before the separate addView step below.
    View root = inflater.inflate(R.layout.activity_master_details, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly; with
    // false the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws only after the root may
    // already have been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a RelativeLayout and whose descendants carry the listed
   * ids; it inflates nothing itself.
   */
  @NonNull
  public static ActivityMasterDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, skipping
    // the constructor call without nesting one if inside another.
    missingId: {
      // findChildViewById searches the views below rootView, and its result takes the type of the
      // variable it is assigned to, so a view with this id but another class fails with a
      // ClassCastException rather than a null.
      id = R.id.adContainerView;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.cvTime;
      LinearLayout cvTime = ViewBindings.findChildViewById(rootView, id);
      if (cvTime == null) {
        break missingId;
      }

      // The header is fetched as a plain View and handed to HeaderBinding.bind at once, before any
      // later id is looked up.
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

      id = R.id.idRlCompany;
      RelativeLayout idRlCompany = ViewBindings.findChildViewById(rootView, id);
      if (idRlCompany == null) {
        break missingId;
      }

      id = R.id.idRlCreationDate;
      RelativeLayout idRlCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (idRlCreationDate == null) {
        break missingId;
      }

      id = R.id.idRlLastUpdate;
      RelativeLayout idRlLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (idRlLastUpdate == null) {
        break missingId;
      }

      id = R.id.idRvStockScreener;
      RecyclerView idRvStockScreener = ViewBindings.findChildViewById(rootView, id);
      if (idRvStockScreener == null) {
        break missingId;
      }

      id = R.id.idTvAuthor;
      TextView idTvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (idTvAuthor == null) {
        break missingId;
      }

      id = R.id.idTvCreationDate;
      TextView idTvCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (idTvCreationDate == null) {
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

      id = R.id.idTvLastUpdate;
      TextView idTvLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (idTvLastUpdate == null) {
        break missingId;
      }

      id = R.id.idTvPercentGain;
      TextView idTvPercentGain = ViewBindings.findChildViewById(rootView, id);
      if (idTvPercentGain == null) {
        break missingId;
      }

      id = R.id.idTvPrice;
      TextView idTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (idTvPrice == null) {
        break missingId;
      }

      id = R.id.idTvSectorTitle;
      TextView idTvSectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTvSectorTitle == null) {
        break missingId;
      }

      id = R.id.idTvSymbol;
      TextView idTvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (idTvSymbol == null) {
        break missingId;
      }

      id = R.id.idTvSymbols;
      TextView idTvSymbols = ViewBindings.findChildViewById(rootView, id);
      if (idTvSymbols == null) {
        break missingId;
      }

      id = R.id.idTvTitle;
      TextView idTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTvTitle == null) {
        break missingId;
      }

      id = R.id.idTvVolume;
      TextView idTvVolume = ViewBindings.findChildViewById(rootView, id);
      if (idTvVolume == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivNews;
      ImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      // Lookups run in the order written, so if both cvTime and ivTime were absent the message
      // would name cvTime, the earlier one.
      id = R.id.ivTime;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the cast throws a ClassCastException
      // if rootView is not a RelativeLayout.
      return new ActivityMasterDetailsBinding((RelativeLayout) rootView, adContainerView, cvTime,
          binding_header, idBtnReadMore, idLLAds, idLLData, idLLPhotos, idLLTime, idRlCompany,
          idRlCreationDate, idRlLastUpdate, idRvStockScreener, idTvAuthor, idTvCreationDate,
          idTvDate, idTvDesc, idTvLastUpdate, idTvPercentGain, idTvPrice, idTvSectorTitle,
          idTvSymbol, idTvSymbols, idTvTitle, idTvVolume, ivArrow, ivNews, ivTime);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing idTvPrice is
    // reported with a name ending in id/idTvPrice.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind's return value for
    // every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
