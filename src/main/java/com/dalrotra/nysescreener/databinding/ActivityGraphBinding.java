/*
 * Binds a chart screen layout, rooted at a RelativeLayout, to the charting library's LineChart,
 * six TextViews, two LinearLayouts, an ad container and a nested HeaderBinding. bind looks up the
 * ten child views and the header in order, exits its labeled block at the first missing id and
 * throws. Otherwise it fills the immutable holder. Both inflate methods produce the root and then
 * delegate to bind.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.dalrotra.nysescreener.R;

public final class ActivityGraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final LinearLayout idLLAds;

  @NonNull
  public final TextView idTvFiveDay;

  @NonNull
  public final TextView idTvFiveYear;

  @NonNull
  public final TextView idTvOneDay;

  @NonNull
  public final TextView idTvOneMonth;

  @NonNull
  public final TextView idTvOneYear;

  @NonNull
  public final TextView idTvSixMonth;

  @NonNull
  public final LinearLayout idllControl;

  /**
   * Typed with the charting library's LineChart, so a layout that puts a different view class at
   * this id fails the cast in bind.
   */
  @NonNull
  public final LineChart lineChart;

  private ActivityGraphBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull HeaderBinding header,
      @NonNull LinearLayout idLLAds, @NonNull TextView idTvFiveDay, @NonNull TextView idTvFiveYear,
      @NonNull TextView idTvOneDay, @NonNull TextView idTvOneMonth, @NonNull TextView idTvOneYear,
      @NonNull TextView idTvSixMonth, @NonNull LinearLayout idllControl,
      @NonNull LineChart lineChart) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.header = header;
    this.idLLAds = idLLAds;
    this.idTvFiveDay = idTvFiveDay;
    this.idTvFiveYear = idTvFiveYear;
    this.idTvOneDay = idTvOneDay;
    this.idTvOneMonth = idTvOneMonth;
    this.idTvOneYear = idTvOneYear;
    this.idTvSixMonth = idTvSixMonth;
    this.idllControl = idllControl;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than parent so bind gets the RelativeLayout; parent is
    // only used for LayoutParams.
    View root = inflater.inflate(R.layout.activity_graph, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGraphBinding bind(@NonNull View rootView) {
    // Tracks the id being checked so the code after the block can name it.
    int id;
    missingId: {
      id = R.id.adContainerView;
      // findChildViewById returns null when no child of rootView has the id, which sends control
      // to the throw.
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
      LinearLayout idLLAds = ViewBindings.findChildViewById(rootView, id);
      if (idLLAds == null) {
        break missingId;
      }

      // The six TextView lookups run in the order of their field names, so with idTvOneDay and
      // idTvSixMonth both missing, idTvOneDay is the one reported.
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

      id = R.id.idTvSixMonth;
      TextView idTvSixMonth = ViewBindings.findChildViewById(rootView, id);
      if (idTvSixMonth == null) {
        break missingId;
      }

      // idllControl is checked after the idTv views and before lineChart; the order follows
      // character codes, where 'L' (76) and 'T' (84) sort before 'l' (108), which is also why
      // idLLAds came first.
      id = R.id.idllControl;
      LinearLayout idllControl = ViewBindings.findChildViewById(rootView, id);
      if (idllControl == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // Reached only with all eleven lookups passed; the RelativeLayout cast throws
      // ClassCastException on a root of any other type.
      return new ActivityGraphBinding((RelativeLayout) rootView, adContainerView, binding_header,
          idLLAds, idTvFiveDay, idTvFiveYear, idTvOneDay, idTvOneMonth, idTvOneYear, idTvSixMonth,
          idllControl, lineChart);
    }
    // The resource name, in package:id/entry form, identifies the failed lookup in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
