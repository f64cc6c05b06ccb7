/*
 * Gives typed access to the analysis layout, whose root is a LinearLayout. The inflate overloads
 * inflate that layout unattached and pass its root to bind; bind looks up each child in field
 * order, casts the root, and builds the instance through the private constructor. Any missing
 * child ends bind with a NullPointerException naming that id, so an instance that exists has every
 * field non-null. No state is shared between instances; each one only holds references to views
 * under its own root.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

/**
 * Binding for fragment_analysis: one overview card and, for each of ten metrics (Beta, DYield,
 * PBooks, PCash, PSale, Pe, PeTTM, Peg, Roa, Roe), three TextViews with the suffixes GValue, Indu
 * and Market. That is ten metric groups and thirty TextViews in all, plus the card, for 31
 * required children.
 */
public final class FragmentAnalysisBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields run in case-sensitive alphabetical order of their ids, which is why PSale precedes Pe
   * and PeTTM precedes Peg: uppercase letters sort before lowercase.
   */
  @NonNull
  public final CardView idCvOverView;

  /**
   * Every metric group lists GValue, Indu and Market in that order; the constructor, the
   * assignments, the lookups in bind and the final constructor call all repeat it.
   */
  @NonNull
  public final TextView idTvBetaGValue;

  @NonNull
  public final TextView idTvBetaIndu;

  @NonNull
  public final TextView idTvBetaMarket;

  @NonNull
  public final TextView idTvDYieldGValue;

  @NonNull
  public final TextView idTvDYieldIndu;

  @NonNull
  public final TextView idTvDYieldMarket;

  @NonNull
  public final TextView idTvPBooksGValue;

  @NonNull
  public final TextView idTvPBooksIndu;

  @NonNull
  public final TextView idTvPBooksMarket;

  @NonNull
  public final TextView idTvPCashGValue;

  @NonNull
  public final TextView idTvPCashIndu;

  @NonNull
  public final TextView idTvPCashMarket;

  @NonNull
  public final TextView idTvPSaleGValue;

  @NonNull
  public final TextView idTvPSaleIndu;

  @NonNull
  public final TextView idTvPSaleMarket;

  /**
   * Pe, PeTTM and Peg are three separate groups with distinct ids; a lookup matches the exact int
   * id, so sharing a name prefix never makes one group's view stand in for another's.
   */
  @NonNull
  public final TextView idTvPeGValue;

  @NonNull
  public final TextView idTvPeIndu;

  @NonNull
  public final TextView idTvPeMarket;

  @NonNull
  public final TextView idTvPeTTMGValue;

  @NonNull
  public final TextView idTvPeTTMIndu;

  @NonNull
  public final TextView idTvPeTTMMarket;

  @NonNull
  public final TextView idTvPegGValue;

  @NonNull
  public final TextView idTvPegIndu;

  @NonNull
  public final TextView idTvPegMarket;

  @NonNull
  public final TextView idTvRoaGValue;

  @NonNull
  public final TextView idTvRoaIndu;

  @NonNull
  public final TextView idTvRoaMarket;

  @NonNull
  public final TextView idTvRoeGValue;

  @NonNull
  public final TextView idTvRoeIndu;

  @NonNull
  public final TextView idTvRoeMarket;

  /**
   * Private, so instances come only from bind. Thirty parameters share the type TextView, so two
   * swapped arguments still compile and would wire a value into the wrong view.
   */
  private FragmentAnalysisBinding(@NonNull LinearLayout rootView, @NonNull CardView idCvOverView,
      @NonNull TextView idTvBetaGValue, @NonNull TextView idTvBetaIndu,
      @NonNull TextView idTvBetaMarket, @NonNull TextView idTvDYieldGValue,
      @NonNull TextView idTvDYieldIndu, @NonNull TextView idTvDYieldMarket,
      @NonNull TextView idTvPBooksGValue, @NonNull TextView idTvPBooksIndu,
      @NonNull TextView idTvPBooksMarket, @NonNull TextView idTvPCashGValue,
      @NonNull TextView idTvPCashIndu, @NonNull TextView idTvPCashMarket,
      @NonNull TextView idTvPSaleGValue, @NonNull TextView idTvPSaleIndu,
      @NonNull TextView idTvPSaleMarket, @NonNull TextView idTvPeGValue,
      @NonNull TextView idTvPeIndu, @NonNull TextView idTvPeMarket,
      @NonNull TextView idTvPeTTMGValue, @NonNull TextView idTvPeTTMIndu,
      @NonNull TextView idTvPeTTMMarket, @NonNull TextView idTvPegGValue,
      @NonNull TextView idTvPegIndu, @NonNull TextView idTvPegMarket,
      @NonNull TextView idTvRoaGValue, @NonNull TextView idTvRoaIndu,
      @NonNull TextView idTvRoaMarket, @NonNull TextView idTvRoeGValue,
      @NonNull TextView idTvRoeIndu, @NonNull TextView idTvRoeMarket) {
    // Plain assignments with no checks; the non-null fields rely on bind having checked each view
    // first.
    this.rootView = rootView;
    this.idCvOverView = idCvOverView;
    this.idTvBetaGValue = idTvBetaGValue;
    this.idTvBetaIndu = idTvBetaIndu;
    this.idTvBetaMarket = idTvBetaMarket;
    this.idTvDYieldGValue = idTvDYieldGValue;
    this.idTvDYieldIndu = idTvDYieldIndu;
    this.idTvDYieldMarket = idTvDYieldMarket;
    this.idTvPBooksGValue = idTvPBooksGValue;
    this.idTvPBooksIndu = idTvPBooksIndu;
    this.idTvPBooksMarket = idTvPBooksMarket;
    this.idTvPCashGValue = idTvPCashGValue;
    this.idTvPCashIndu = idTvPCashIndu;
    this.idTvPCashMarket = idTvPCashMarket;
    this.idTvPSaleGValue = idTvPSaleGValue;
    this.idTvPSaleIndu = idTvPSaleIndu;
    this.idTvPSaleMarket = idTvPSaleMarket;
    this.idTvPeGValue = idTvPeGValue;
    this.idTvPeIndu = idTvPeIndu;
    this.idTvPeMarket = idTvPeMarket;
    this.idTvPeTTMGValue = idTvPeTTMGValue;
    this.idTvPeTTMIndu = idTvPeTTMIndu;
    this.idTvPeTTMMarket = idTvPeTTMMarket;
    this.idTvPegGValue = idTvPegGValue;
    this.idTvPegIndu = idTvPegIndu;
    this.idTvPegMarket = idTvPegMarket;
    this.idTvRoaGValue = idTvRoaGValue;
    this.idTvRoaIndu = idTvRoaIndu;
    this.idTvRoaMarket = idTvRoaMarket;
    this.idTvRoeGValue = idTvRoeGValue;
    this.idTvRoeIndu = idTvRoeIndu;
    this.idTvRoeMarket = idTvRoeMarket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout itself, not the CardView child or a wrapper.
    return rootView;
  }

  @NonNull
  public static FragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams for the root from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root instead of parent; the
    // addView below attaches it when asked, and bind still receives the LinearLayout.
    View root = inflater.inflate(R.layout.fragment_analysis, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; parent must then be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalysisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: every lookup either succeeds and falls through to the next, or breaks out
    // with id holding the failed id.
    missingId: {
      id = R.id.idCvOverView;
      // findChildViewById is generic, so the type comes from this variable; a view of another
      // class under this id fails with ClassCastException here rather than reaching break.
      CardView idCvOverView = ViewBindings.findChildViewById(rootView, id);
      if (idCvOverView == null) {
        break missingId;
      }

      // From here on, three TextView lookups per group in field order; the first absent id wins,
      // so if the whole DYield group is missing the message names idTvDYieldGValue.
      id = R.id.idTvBetaGValue;
      TextView idTvBetaGValue = ViewBindings.findChildViewById(rootView, id);
      if (idTvBetaGValue == null) {
        break missingId;
      }

      id = R.id.idTvBetaIndu;
      TextView idTvBetaIndu = ViewBindings.findChildViewById(rootView, id);
      if (idTvBetaIndu == null) {
        break missingId;
      }

      id = R.id.idTvBetaMarket;
      TextView idTvBetaMarket = ViewBindings.findChildViewById(rootView, id);
      if (idTvBetaMarket == null) {
        break missingId;
      }

      id = R.id.idTvDYieldGValue;
      TextView idTvDYieldGValue = ViewBindings.findChildViewById(rootView, id);
      if (idTvDYieldGValue == null) {
        break missingId;
      }

      id = R.id.idTvDYieldIndu;
      TextView idTvDYieldIndu = ViewBindings.findChildViewById(rootView, id);
      if (idTvDYieldIndu == null) {
        break missingId;
      }

      id = R.id.idTvDYieldMarket;
      TextView idTvDYieldMarket = ViewBindings.findChildViewById(rootView, id);
      if (idTvDYieldMarket == null) {
        break missingId;
      }

      id = R.id.idTvPBooksGValue;
      TextView idTvPBooksGValue = ViewBindings.findChildViewById(rootView, id);
      if (idTvPBooksGValue == null) {
        break missingId;
      }

      id = R.id.idTvPBooksIndu;
      TextView idTvPBooksIndu = ViewBindings.findChildViewById(rootView, id);
      if (idTvPBooksIndu == null) {
        break missingId;
      }

      id = R.id.idTvPBooksMarket;
      TextView idTvPBooksMarket = ViewBindings.findChildViewById(rootView, id);
      if (idTvPBooksMarket == null) {
        break missingId;
      }

      id = R.id.idTvPCashGValue;
      TextView idTvPCashGValue = ViewBindings.findChildViewById(rootView, id);
      if (idTvPCashGValue == null) {
        break missingId;
      }

      id = R.id.idTvPCashIndu;
      TextView idTvPCashIndu = ViewBindings.findChildViewById(rootView, id);
      if (idTvPCashIndu == null) {
        break missingId;
      }

      id = R.id.idTvPCashMarket;
      TextView idTvPCashMarket = ViewBindings.findChildViewById(rootView, id);
      if (idTvPCashMarket == null) {
        break missingId;
      }

      id = R.id.idTvPSaleGValue;
      TextView idTvPSaleGValue = ViewBindings.findChildViewById(rootView, id);
      if (idTvPSaleGValue == null) {
        break missingId;
      }

      id = R.id.idTvPSaleIndu;
      TextView idTvPSaleIndu = ViewBindings.findChildViewById(rootView, id);
      if (idTvPSaleIndu == null) {
        break missingId;
      }

      id = R.id.idTvPSaleMarket;
      TextView idTvPSaleMarket = ViewBindings.findChildViewById(rootView, id);
      if (idTvPSaleMarket == null) {
        break missingId;
      }

      // Pe is checked before PeTTM and Peg, matching the field order; if idTvPeIndu and
      // idTvPegIndu were both absent, only idTvPeIndu would be reported.
      id = R.id.idTvPeGValue;
      TextView idTvPeGValue = ViewBindings.findChildViewById(rootView, id);
      if (idTvPeGValue == null) {
        break missingId;
      }

      id = R.id.idTvPeIndu;
      TextView idTvPeIndu = ViewBindings.findChildViewById(rootView, id);
      if (idTvPeIndu == null) {
        break missingId;
      }

      id = R.id.idTvPeMarket;
      TextView idTvPeMarket = ViewBindings.findChildViewById(rootView, id);
      if (idTvPeMarket == null) {
        break missingId;
      }

      id = R.id.idTvPeTTMGValue;
      TextView idTvPeTTMGValue = ViewBindings.findChildViewById(rootView, id);
      if (idTvPeTTMGValue == null) {
        break missingId;
      }

      id = R.id.idTvPeTTMIndu;
      TextView idTvPeTTMIndu = ViewBindings.findChildViewById(rootView, id);
      if (idTvPeTTMIndu == null) {
        break missingId;
      }

      id = R.id.idTvPeTTMMarket;
      TextView idTvPeTTMMarket = ViewBindings.findChildViewById(rootView, id);
      if (idTvPeTTMMarket == null) {
        break missingId;
      }

      id = R.id.idTvPegGValue;
      TextView idTvPegGValue = ViewBindings.findChildViewById(rootView, id);
      if (idTvPegGValue == null) {
        break missingId;
      }

      id = R.id.idTvPegIndu;
      TextView idTvPegIndu = ViewBindings.findChildViewById(rootView, id);
      if (idTvPegIndu == null) {
        break missingId;
      }

      id = R.id.idTvPegMarket;
      TextView idTvPegMarket = ViewBindings.findChildViewById(rootView, id);
      if (idTvPegMarket == null) {
        break missingId;
      }

      // Roa and Roe groups are adjacent and differ by one letter, so their lookups and arguments
      // are the easiest to mix up when editing.
      id = R.id.idTvRoaGValue;
      TextView idTvRoaGValue = ViewBindings.findChildViewById(rootView, id);
      if (idTvRoaGValue == null) {
        break missingId;
      }

      id = R.id.idTvRoaIndu;
      TextView idTvRoaIndu = ViewBindings.findChildViewById(rootView, id);
      if (idTvRoaIndu == null) {
        break missingId;
      }

      id = R.id.idTvRoaMarket;
      TextView idTvRoaMarket = ViewBindings.findChildViewById(rootView, id);
      if (idTvRoaMarket == null) {
        break missingId;
      }

      id = R.id.idTvRoeGValue;
      TextView idTvRoeGValue = ViewBindings.findChildViewById(rootView, id);
      if (idTvRoeGValue == null) {
        break missingId;
      }

      id = R.id.idTvRoeIndu;
      TextView idTvRoeIndu = ViewBindings.findChildViewById(rootView, id);
      if (idTvRoeIndu == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor call below means all the checks passed.
      id = R.id.idTvRoeMarket;
      TextView idTvRoeMarket = ViewBindings.findChildViewById(rootView, id);
      if (idTvRoeMarket == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; the compiler cannot catch a swap
      // between two TextViews, such as idTvRoaIndu and idTvRoeIndu.
      return new FragmentAnalysisBinding((LinearLayout) rootView, idCvOverView, idTvBetaGValue,
          idTvBetaIndu, idTvBetaMarket, idTvDYieldGValue, idTvDYieldIndu, idTvDYieldMarket,
          idTvPBooksGValue, idTvPBooksIndu, idTvPBooksMarket, idTvPCashGValue, idTvPCashIndu,
          idTvPCashMarket, idTvPSaleGValue, idTvPSaleIndu, idTvPSaleMarket, idTvPeGValue,
          idTvPeIndu, idTvPeMarket, idTvPeTTMGValue, idTvPeTTMIndu, idTvPeTTMMarket, idTvPegGValue,
          idTvPegIndu, idTvPegMarket, idTvRoaGValue, idTvRoaIndu, idTvRoaMarket, idTvRoeGValue,
          idTvRoeIndu, idTvRoeMarket);
    }
    // id still holds the last value assigned before break, so the name is that of the first
    // missing child; getResourceName turns the int into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
