/*
 * Binds the fragment_overview layout, whose LinearLayout root holds cards, row containers, twenty
 * TextViews, a LineChart and an included section wrapped by ErrorNoDataBinding. Both inflate
 * overloads end in bind. bind resolves each child by id in field order and, only when all are
 * present, passes them to the private constructor; otherwise the first failed lookup raises a
 * NullPointerException naming that id. Every public field is final and set once, so adding a view
 * means a field, a lookup step and a constructor argument in matching positions.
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

import com.github.mikephil.charting.charts.LineChart;
import com.dalrotra.nysescreener.R;

public final class FragmentOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorNoDataBinding headerNoData;

  @NonNull
  public final CardView idCvLinks;

  @NonNull
  public final CardView idCvScriptInfo;

  @NonNull
  public final CardView idCvStatistics;

  @NonNull
  public final LinearLayout idLLStockCompanyData;

  @NonNull
  public final TextView idTvAppleInc;

  /**
   * bind sets no text on this or any of the TextView fields; they show what the layout XML gives
   * them until a caller writes to them.
   */
  @NonNull
  public final TextView idTvCurrentPrice;

  @NonNull
  public final TextView idTvDayHigh;

  @NonNull
  public final TextView idTvDayLow;

  @NonNull
  public final TextView idTvExchange;

  @NonNull
  public final TextView idTvFiveDay;

  @NonNull
  public final TextView idTvFiveYear;

  @NonNull
  public final TextView idTvMarketCap;

  @NonNull
  public final TextView idTvNyse;

  @NonNull
  public final TextView idTvOneDay;

  @NonNull
  public final TextView idTvOneMonth;

  @NonNull
  public final TextView idTvOneYear;

  @NonNull
  public final TextView idTvOpenPrice;

  @NonNull
  public final TextView idTvPrevClose;

  @NonNull
  public final TextView idTvSixMonth;

  @NonNull
  public final TextView idTvStockName;

  @NonNull
  public final TextView idTvTotalShares;

  @NonNull
  public final TextView idTvVolume;

  @NonNull
  public final TextView idTvWHigh;

  @NonNull
  public final TextView idTvWLow;

  @NonNull
  public final LinearLayout idllInvestorLink;

  @NonNull
  public final LinearLayout idllInvestorRelationLink;

  @NonNull
  public final LineChart lineChart;

  /**
   * Called only from bind after every lookup succeeded, so no field is ever null. The argument
   * order must match the order bind passes them in.
   */
  private FragmentOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorNoDataBinding headerNoData, @NonNull CardView idCvLinks,
      @NonNull CardView idCvScriptInfo, @NonNull CardView idCvStatistics,
      @NonNull LinearLayout idLLStockCompanyData, @NonNull TextView idTvAppleInc,
      @NonNull TextView idTvCurrentPrice, @NonNull TextView idTvDayHigh,
      @NonNull TextView idTvDayLow, @NonNull TextView idTvExchange, @NonNull TextView idTvFiveDay,
      @NonNull TextView idTvFiveYear, @NonNull TextView idTvMarketCap, @NonNull TextView idTvNyse,
      @NonNull TextView idTvOneDay, @NonNull TextView idTvOneMonth, @NonNull TextView idTvOneYear,
      @NonNull TextView idTvOpenPrice, @NonNull TextView idTvPrevClose,
      @NonNull TextView idTvSixMonth, @NonNull TextView idTvStockName,
      @NonNull TextView idTvTotalShares, @NonNull TextView idTvVolume, @NonNull TextView idTvWHigh,
      @NonNull TextView idTvWLow, @NonNull LinearLayout idllInvestorLink,
      @NonNull LinearLayout idllInvestorRelationLink, @NonNull LineChart lineChart) {
    this.rootView = rootView;
    this.headerNoData = headerNoData;
    this.idCvLinks = idCvLinks;
    this.idCvScriptInfo = idCvScriptInfo;
    this.idCvStatistics = idCvStatistics;
    this.idLLStockCompanyData = idLLStockCompanyData;
    this.idTvAppleInc = idTvAppleInc;
    this.idTvCurrentPrice = idTvCurrentPrice;
    this.idTvDayHigh = idTvDayHigh;
    this.idTvDayLow = idTvDayLow;
    this.idTvExchange = idTvExchange;
    this.idTvFiveDay = idTvFiveDay;
    this.idTvFiveYear = idTvFiveYear;
    this.idTvMarketCap = idTvMarketCap;
    this.idTvNyse = idTvNyse;
    this.idTvOneDay = idTvOneDay;
    this.idTvOneMonth = idTvOneMonth;
    this.idTvOneYear = idTvOneYear;
    this.idTvOpenPrice = idTvOpenPrice;
    this.idTvPrevClose = idTvPrevClose;
    this.idTvSixMonth = idTvSixMonth;
    this.idTvStockName = idTvStockName;
    this.idTvTotalShares = idTvTotalShares;
    this.idTvVolume = idTvVolume;
    this.idTvWHigh = idTvWHigh;
    this.idTvWLow = idTvWLow;
    this.idllInvestorLink = idllInvestorLink;
    this.idllInvestorRelationLink = idllInvestorRelationLink;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout_ attributes on the root element are not applied until
    // the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. Attaching is left to the addView below,
    // so bind always works on the same detached root.
    View root = inflater.inflate(R.layout.fragment_overview, parent, false);
    // Requires a non-null parent when true; a null parent here throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      // Lookups run in field order. A layout missing both idTvDayHigh and lineChart reports only
      // idTvDayHigh, because the first break leaves id at R.id.idTvDayHigh.
      id = R.id.headerNoData;
      View headerNoData = ViewBindings.findChildViewById(rootView, id);
      if (headerNoData == null) {
        break missingId;
      }
      // Any exception from this nested call leaves this method directly, before the remaining
      // lookups run.
      ErrorNoDataBinding binding_headerNoData = ErrorNoDataBinding.bind(headerNoData);

      id = R.id.idCvLinks;
      CardView idCvLinks = ViewBindings.findChildViewById(rootView, id);
      if (idCvLinks == null) {
        break missingId;
      }

      id = R.id.idCvScriptInfo;
      CardView idCvScriptInfo = ViewBindings.findChildViewById(rootView, id);
      if (idCvScriptInfo == null) {
        break missingId;
      }

      id = R.id.idCvStatistics;
      CardView idCvStatistics = ViewBindings.findChildViewById(rootView, id);
      if (idCvStatistics == null) {
        break missingId;
      }

      id = R.id.idLLStockCompanyData;
      LinearLayout idLLStockCompanyData = ViewBindings.findChildViewById(rootView, id);
      if (idLLStockCompanyData == null) {
        break missingId;
      }

      id = R.id.idTvAppleInc;
      TextView idTvAppleInc = ViewBindings.findChildViewById(rootView, id);
      if (idTvAppleInc == null) {
        break missingId;
      }

      id = R.id.idTvCurrentPrice;
      TextView idTvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (idTvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.idTvDayHigh;
      TextView idTvDayHigh = ViewBindings.findChildViewById(rootView, id);
      if (idTvDayHigh == null) {
        break missingId;
      }

      id = R.id.idTvDayLow;
      TextView idTvDayLow = ViewBindings.findChildViewById(rootView, id);
      if (idTvDayLow == null) {
        break missingId;
      }

      id = R.id.idTvExchange;
      TextView idTvExchange = ViewBindings.findChildViewById(rootView, id);
      if (idTvExchange == null) {
        break missingId;
      }

      id = R.id.idTvFiveDay;
      TextView idTvFiveDay = ViewBindings.findChildViewById(rootView, id);
      if (idTvFiveDay == null) {
        break missingId;
      }

      id = R.id.idTvFiveYear;
      TextView idTvFiveYear = ViewBindings.findChildViewById(rootView, id);
      if (idTvFiveYear == null) {
        break missingId;
      }

      id = R.id.idTvMarketCap;
      TextView idTvMarketCap = ViewBindings.findChildViewById(rootView, id);
      if (idTvMarketCap == null) {
        break missingId;
      }

      id = R.id.idTvNyse;
      TextView idTvNyse = ViewBindings.findChildViewById(rootView, id);
      if (idTvNyse == null) {
        break missingId;
      }

      id = R.id.idTvOneDay;
      TextView idTvOneDay = ViewBindings.findChildViewById(rootView, id);
      if (idTvOneDay == null) {
        break missingId;
      }

      id = R.id.idTvOneMonth;
      TextView idTvOneMonth = ViewBindings.findChildViewById(rootView, id);
      if (idTvOneMonth == null) {
        break missingId;
      }

      id = R.id.idTvOneYear;
      TextView idTvOneYear = ViewBindings.findChildViewById(rootView, id);
      if (idTvOneYear == null) {
        break missingId;
      }

      id = R.id.idTvOpenPrice;
      TextView idTvOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (idTvOpenPrice == null) {
        break missingId;
      }

      id = R.id.idTvPrevClose;
      TextView idTvPrevClose = ViewBindings.findChildViewById(rootView, id);
      if (idTvPrevClose == null) {
        break missingId;
      }

      id = R.id.idTvSixMonth;
      TextView idTvSixMonth = ViewBindings.findChildViewById(rootView, id);
      if (idTvSixMonth == null) {
        break missingId;
      }

      id = R.id.idTvStockName;
      TextView idTvStockName = ViewBindings.findChildViewById(rootView, id);
      if (idTvStockName == null) {
        break missingId;
      }

      id = R.id.idTvTotalShares;
      TextView idTvTotalShares = ViewBindings.findChildViewById(rootView, id);
      if (idTvTotalShares == null) {
        break missingId;
      }

      id = R.id.idTvVolume;
      TextView idTvVolume = ViewBindings.findChildViewById(rootView, id);
      if (idTvVolume == null) {
        break missingId;
      }

      id = R.id.idTvWHigh;
      TextView idTvWHigh = ViewBindings.findChildViewById(rootView, id);
      if (idTvWHigh == null) {
        break missingId;
      }

      id = R.id.idTvWLow;
      TextView idTvWLow = ViewBindings.findChildViewById(rootView, id);
      if (idTvWLow == null) {
        break missingId;
      }

      id = R.id.idllInvestorLink;
      LinearLayout idllInvestorLink = ViewBindings.findChildViewById(rootView, id);
      if (idllInvestorLink == null) {
        break missingId;
      }

      id = R.id.idllInvestorRelationLink;
      LinearLayout idllInvestorRelationLink = ViewBindings.findChildViewById(rootView, id);
      if (idllInvestorRelationLink == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // The cast is checked only at runtime: a root other than LinearLayout throws
      // ClassCastException even when every child was found.
      return new FragmentOverviewBinding((LinearLayout) rootView, binding_headerNoData, idCvLinks,
          idCvScriptInfo, idCvStatistics, idLLStockCompanyData, idTvAppleInc, idTvCurrentPrice,
          idTvDayHigh, idTvDayLow, idTvExchange, idTvFiveDay, idTvFiveYear, idTvMarketCap,
          idTvNyse, idTvOneDay, idTvOneMonth, idTvOneYear, idTvOpenPrice, idTvPrevClose,
          idTvSixMonth, idTvStockName, idTvTotalShares, idTvVolume, idTvWHigh, idTvWLow,
          idllInvestorLink, idllInvestorRelationLink, lineChart);
    }
    // Reached only through a break, so id is the missing view's resource id. getResourceName turns
    // it into package:type/name form, e.g. com.dalrotra.nysescreener:id/idCvLinks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
