/*
 * Wraps the views of the fragment_option_power layout in one object. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up a RecyclerView, a TextView and a PieChart
 * by id and stores them with the LinearLayout root, so a binding exists only when every required
 * child was found.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.dalrotra.nysescreener.R;

public final class FragmentOptionPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView idRvPower;

  @NonNull
  public final TextView idTvToday;

  @NonNull
  public final PieChart pieChart;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null once one
   * exists.
   */
  private FragmentOptionPowerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView idRvPower, @NonNull TextView idTvToday, @NonNull PieChart pieChart) {
    this.rootView = rootView;
    this.idRvPower = idRvPower;
    this.idTvToday = idTvToday;
    this.pieChart = pieChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout_ attributes on the root element are not applied to
    // the inflated view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_option_power, parent, false);
    // attachToParent true with a null parent throws NullPointerException here. Inflation itself
    // never attaches, so the view is added at most once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionPowerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.idRvPower;
      RecyclerView idRvPower = ViewBindings.findChildViewById(rootView, id);
      if (idRvPower == null) {
        break missingId;
      }

      id = R.id.idTvToday;
      TextView idTvToday = ViewBindings.findChildViewById(rootView, id);
      if (idTvToday == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout, even though
      // all three children were found.
      return new FragmentOptionPowerBinding((LinearLayout) rootView, idRvPower, idTvToday,
          pieChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with the resource name, for example "com.dalrotra.nysescreener:id/pieChart",
    // rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
