/*
 * Gives typed, direct access to the views of the fragment_new_overview layout: three cards, twenty
 * text views, a control row and a line chart. inflate creates the layout and hands its root to
 * bind. bind looks up all twenty-five children in a fixed order and passes them to the private
 * constructor, or throws naming the first one it cannot find. All fields are final and set once,
 * so a caller holding an instance can use every view without null checks.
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

public final class FragmentNewOverviewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to LinearLayout, so this layout's root must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three CardView fields come from the androidx CardView widget, not a framework class.
   */
  @NonNull
  public final CardView idCvAbout;

  @NonNull
  public final CardView idCvInfo;

  @NonNull
  public final CardView idCvOverView;

  /**
   * The twenty TextView fields share one type. Because of this, only the argument order in bind's
   * constructor call ties each view to the right field.
   */
  @NonNull
  public final TextView idTvAboutCompany;

  @NonNull
  public final TextView idTvBookvalue;

  @NonNull
  public final TextView idTvDilutedEps;

  @NonNull
  public final TextView idTvEpsMrq;

  @NonNull
  public final TextView idTvEpsMry;

  @NonNull
  public final TextView idTvEstimatedCurrentYear;

  @NonNull
  public final TextView idTvEstimatedMrq;

  @NonNull
  public final TextView idTvEstimatedNxtYear;

  @NonNull
  public final TextView idTvExchange;

  @NonNull
  public final TextView idTvFiveDay;

  @NonNull
  public final TextView idTvFiveYear;

  @NonNull
  public final TextView idTvIndustry;

  @NonNull
  public final TextView idTvMarketCap;

  @NonNull
  public final TextView idTvOneDay;

  @NonNull
  public final TextView idTvOneMonth;

  @NonNull
  public final TextView idTvOneYear;

  @NonNull
  public final TextView idTvPrice;

  @NonNull
  public final TextView idTvSector;

  @NonNull
  public final TextView idTvSixMonth;

  @NonNull
  public final TextView idTvTwoYear;

  @NonNull
  public final LinearLayout idllControl;

  /**
   * Chart view from the imported charting library, found by id like the plain widgets.
   */
  @NonNull
  public final LineChart lineChart;

  /**
   * Parameters follow the same order as the fields. Swapping two TextView arguments still compiles
   * but silently binds the wrong views.
   */
  private FragmentNewOverviewBinding(@NonNull LinearLayout rootView, @NonNull CardView idCvAbout,
      @NonNull CardView idCvInfo, @NonNull CardView idCvOverView,
      @NonNull TextView idTvAboutCompany, @NonNull TextView idTvBookvalue,
      @NonNull TextView idTvDilutedEps, @NonNull TextView idTvEpsMrq, @NonNull TextView idTvEpsMry,
      @NonNull TextView idTvEstimatedCurrentYear, @NonNull TextView idTvEstimatedMrq,
      @NonNull TextView idTvEstimatedNxtYear, @NonNull TextView idTvExchange,
      @NonNull TextView idTvFiveDay, @NonNull TextView idTvFiveYear,
      @NonNull TextView idTvIndustry, @NonNull TextView idTvMarketCap,
      @NonNull TextView idTvOneDay, @NonNull TextView idTvOneMonth,
      @NonNull TextView idTvOneYear, @NonNull TextView idTvPrice, @NonNull TextView idTvSector,
      @NonNull TextView idTvSixMonth, @NonNull TextView idTvTwoYear,
      @NonNull LinearLayout idllControl, @NonNull LineChart lineChart) {
    this.rootView = rootView;
    this.idCvAbout = idCvAbout;
    this.idCvInfo = idCvInfo;
    this.idCvOverView = idCvOverView;
    this.idTvAboutCompany = idTvAboutCompany;
    this.idTvBookvalue = idTvBookvalue;
    this.idTvDilutedEps = idTvDilutedEps;
    this.idTvEpsMrq = idTvEpsMrq;
    this.idTvEpsMry = idTvEpsMry;
    this.idTvEstimatedCurrentYear = idTvEstimatedCurrentYear;
    this.idTvEstimatedMrq = idTvEstimatedMrq;
    this.idTvEstimatedNxtYear = idTvEstimatedNxtYear;
    this.idTvExchange = idTvExchange;
    this.idTvFiveDay = idTvFiveDay;
    this.idTvFiveYear = idTvFiveYear;
    this.idTvIndustry = idTvIndustry;
    this.idTvMarketCap = idTvMarketCap;
    this.idTvOneDay = idTvOneDay;
    this.idTvOneMonth = idTvOneMonth;
    this.idTvOneYear = idTvOneYear;
    this.idTvPrice = idTvPrice;
    this.idTvSector = idTvSector;
    this.idTvSixMonth = idTvSixMonth;
    this.idTvTwoYear = idTvTwoYear;
    this.idllControl = idllControl;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Attachment happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_new_overview, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so attaching has no effect on which views
    // are found.
    return bind(root);
  }

  @NonNull
  public static FragmentNewOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the code after this block, leaving id set to the view that was not
    // found. The return inside the block is the only way out that builds a binding.
    missingId: {
      id = R.id.idCvAbout;
      CardView idCvAbout = ViewBindings.findChildViewById(rootView, id);
      if (idCvAbout == null) {
        break missingId;
      }

      id = R.id.idCvInfo;
      CardView idCvInfo = ViewBindings.findChildViewById(rootView, id);
      if (idCvInfo == null) {
        break missingId;
      }

      id = R.id.idCvOverView;
      CardView idCvOverView = ViewBindings.findChildViewById(rootView, id);
      if (idCvOverView == null) {
        break missingId;
      }

      id = R.id.idTvAboutCompany;
      TextView idTvAboutCompany = ViewBindings.findChildViewById(rootView, id);
      if (idTvAboutCompany == null) {
        break missingId;
      }

      id = R.id.idTvBookvalue;
      TextView idTvBookvalue = ViewBindings.findChildViewById(rootView, id);
      if (idTvBookvalue == null) {
        break missingId;
      }

      id = R.id.idTvDilutedEps;
      TextView idTvDilutedEps = ViewBindings.findChildViewById(rootView, id);
      if (idTvDilutedEps == null) {
        break missingId;
      }

      id = R.id.idTvEpsMrq;
      TextView idTvEpsMrq = ViewBindings.findChildViewById(rootView, id);
      if (idTvEpsMrq == null) {
        break missingId;
      }

      id = R.id.idTvEpsMry;
      TextView idTvEpsMry = ViewBindings.findChildViewById(rootView, id);
      if (idTvEpsMry == null) {
        break missingId;
      }

      id = R.id.idTvEstimatedCurrentYear;
      TextView idTvEstimatedCurrentYear = ViewBindings.findChildViewById(rootView, id);
      if (idTvEstimatedCurrentYear == null) {
        break missingId;
      }

      id = R.id.idTvEstimatedMrq;
      TextView idTvEstimatedMrq = ViewBindings.findChildViewById(rootView, id);
      if (idTvEstimatedMrq == null) {
        break missingId;
      }

      id = R.id.idTvEstimatedNxtYear;
      TextView idTvEstimatedNxtYear = ViewBindings.findChildViewById(rootView, id);
      if (idTvEstimatedNxtYear == null) {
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

      id = R.id.idTvIndustry;
      TextView idTvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (idTvIndustry == null) {
        break missingId;
      }

      id = R.id.idTvMarketCap;
      TextView idTvMarketCap = ViewBindings.findChildViewById(rootView, id);
      if (idTvMarketCap == null) {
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

      id = R.id.idTvPrice;
      TextView idTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (idTvPrice == null) {
        break missingId;
      }

      id = R.id.idTvSector;
      TextView idTvSector = ViewBindings.findChildViewById(rootView, id);
      if (idTvSector == null) {
        break missingId;
      }

      id = R.id.idTvSixMonth;
      TextView idTvSixMonth = ViewBindings.findChildViewById(rootView, id);
      if (idTvSixMonth == null) {
        break missingId;
      }

      id = R.id.idTvTwoYear;
      TextView idTvTwoYear = ViewBindings.findChildViewById(rootView, id);
      if (idTvTwoYear == null) {
        break missingId;
      }

      id = R.id.idllControl;
      LinearLayout idllControl = ViewBindings.findChildViewById(rootView, id);
      if (idllControl == null) {
        break missingId;
      }

      id = R.id.lineChart;
      // Same null check as the text views. A chart absent from the layout is reported by its id
      // name like any other view.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed. The root cast succeeds only if the
      // layout's root is a LinearLayout.
      return new FragmentNewOverviewBinding((LinearLayout) rootView, idCvAbout, idCvInfo,
          idCvOverView, idTvAboutCompany, idTvBookvalue, idTvDilutedEps, idTvEpsMrq, idTvEpsMry,
          idTvEstimatedCurrentYear, idTvEstimatedMrq, idTvEstimatedNxtYear, idTvExchange,
          idTvFiveDay, idTvFiveYear, idTvIndustry, idTvMarketCap, idTvOneDay, idTvOneMonth,
          idTvOneYear, idTvPrice, idTvSector, idTvSixMonth, idTvTwoYear, idllControl, lineChart);
    }
    // getResourceName maps the recorded numeric id back to its resource name. For example, if
    // idTvPrice were absent, the message would end with that name, even if idTvSector and later
    // views were also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
