/*
 * Holds typed references to the views of the activity_new_graph layout: an ad container, a header,
 * TextViews named for spans from one day to five years, a LinearLayout named idllControl and a
 * LineChart from the MPAndroidChart library. inflate builds the RelativeLayout tree and passes it
 * to bind. bind finds each required child by id in a fixed order and throws, naming the first one
 * absent; otherwise it returns a binding whose fields are all set. The header is kept as a nested
 * HeaderBinding.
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

public final class ActivityNewGraphBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final FrameLayout adContainerView;

  /**
   * A nested binding made from the view with id header, giving typed access to that section's own
   * children.
   */
  @NonNull public final HeaderBinding header;

  @NonNull public final LinearLayout idLLAds;

  @NonNull public final TextView idTvFiveDay;

  @NonNull public final TextView idTvFiveYear;

  @NonNull public final TextView idTvOneDay;

  @NonNull public final TextView idTvOneMonth;

  @NonNull public final TextView idTvOneYear;

  @NonNull public final TextView idTvSixMonth;

  @NonNull public final TextView idTvTwoYear;

  @NonNull public final LinearLayout idllControl;

  /**
   * bind requires the view with id lineChart to be of this chart class, or the assignment there
   * throws a ClassCastException.
   */
  @NonNull public final LineChart lineChart;

  private ActivityNewGraphBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull HeaderBinding header,
      @NonNull LinearLayout idLLAds, @NonNull TextView idTvFiveDay, @NonNull TextView idTvFiveYear,
      @NonNull TextView idTvOneDay, @NonNull TextView idTvOneMonth, @NonNull TextView idTvOneYear,
      @NonNull TextView idTvSixMonth, @NonNull TextView idTvTwoYear,
      @NonNull LinearLayout idllControl, @NonNull LineChart lineChart) {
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
    this.idTvTwoYear = idTvTwoYear;
    this.idllControl = idllControl;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root's layout_
    // attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that adding to parent happens only in the step below, and only
    // when asked.
    View root = inflater.inflate(R.layout.activity_new_graph, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewGraphBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Leaving this block by break skips the return and reaches the throw, with id still holding
    // the id that was not found.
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
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.idLLAds;
      LinearLayout idLLAds = ViewBindings.findChildViewById(rootView, id);
      if (idLLAds == null) {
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

      // lineChart is checked last, so a layout missing both it and idTvOneDay reports idTvOneDay.
      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout and throws a ClassCastException otherwise.
      return new ActivityNewGraphBinding((RelativeLayout) rootView, adContainerView, binding_header,
          idLLAds, idTvFiveDay, idTvFiveYear, idTvOneDay, idTvOneMonth, idTvOneYear, idTvSixMonth,
          idTvTwoYear, idllControl, lineChart);
    }
    // Turns the numeric id into its resource name for the message, for example a name ending in
    // id/lineChart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
