/*
 * Gives typed, direct access to the views of the fragment_option_chain layout: a date Spinner
 * inside a card, a RecyclerView, four TextViews and two LinearLayouts. inflate creates the layout
 * and passes its root to bind. bind finds each of the nine children in turn and builds the
 * instance through the private constructor. If a child is absent, bind throws naming the first
 * absent one, so no partly filled binding is ever returned.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class FragmentOptionChainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, so bind expects a LinearLayout under this id. A view of another type there
   * fails with ClassCastException at the lookup.
   */
  @NonNull
  public final LinearLayout cvTime;

  @NonNull
  public final CardView idCvDate;

  @NonNull
  public final RecyclerView idRvChain;

  @NonNull
  public final TextView idTvChange;

  @NonNull
  public final TextView idTvLast;

  @NonNull
  public final TextView idTvStrike;

  @NonNull
  public final TextView idTvVol;

  @NonNull
  public final LinearLayout idllChainData;

  /**
   * A plain framework Spinner. Any adapter or selection listener must be attached by the caller,
   * since bind only locates it.
   */
  @NonNull
  public final Spinner spnDate;

  /**
   * The four TextView parameters share a type. Their order must match the call in bind, or values
   * land in the wrong fields without any compile error.
   */
  private FragmentOptionChainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cvTime,
      @NonNull CardView idCvDate, @NonNull RecyclerView idRvChain, @NonNull TextView idTvChange,
      @NonNull TextView idTvLast, @NonNull TextView idTvStrike, @NonNull TextView idTvVol,
      @NonNull LinearLayout idllChainData, @NonNull Spinner spnDate) {
    this.rootView = rootView;
    this.cvTime = cvTime;
    this.idCvDate = idCvDate;
    this.idRvChain = idRvChain;
    this.idTvChange = idTvChange;
    this.idTvLast = idTvLast;
    this.idTvStrike = idTvStrike;
    this.idTvVol = idTvVol;
    this.idllChainData = idllChainData;
    this.spnDate = spnDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionChainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so parent only provides layout
    // params. Attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.fragment_option_chain, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionChainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result jumps past the return with id naming the absent view. For example, if spnDate
    // is the only view not found, all eight earlier lookups succeed and the message names spnDate.
    missingId: {
      id = R.id.cvTime;
      LinearLayout cvTime = ViewBindings.findChildViewById(rootView, id);
      if (cvTime == null) {
        break missingId;
      }

      id = R.id.idCvDate;
      CardView idCvDate = ViewBindings.findChildViewById(rootView, id);
      if (idCvDate == null) {
        break missingId;
      }

      id = R.id.idRvChain;
      RecyclerView idRvChain = ViewBindings.findChildViewById(rootView, id);
      if (idRvChain == null) {
        break missingId;
      }

      id = R.id.idTvChange;
      TextView idTvChange = ViewBindings.findChildViewById(rootView, id);
      if (idTvChange == null) {
        break missingId;
      }

      id = R.id.idTvLast;
      TextView idTvLast = ViewBindings.findChildViewById(rootView, id);
      if (idTvLast == null) {
        break missingId;
      }

      id = R.id.idTvStrike;
      TextView idTvStrike = ViewBindings.findChildViewById(rootView, id);
      if (idTvStrike == null) {
        break missingId;
      }

      id = R.id.idTvVol;
      TextView idTvVol = ViewBindings.findChildViewById(rootView, id);
      if (idTvVol == null) {
        break missingId;
      }

      id = R.id.idllChainData;
      LinearLayout idllChainData = ViewBindings.findChildViewById(rootView, id);
      if (idllChainData == null) {
        break missingId;
      }

      id = R.id.spnDate;
      Spinner spnDate = ViewBindings.findChildViewById(rootView, id);
      if (spnDate == null) {
        break missingId;
      }

      // Reached only when all nine views exist, so every constructor argument is non-null.
      return new FragmentOptionChainBinding((LinearLayout) rootView, cvTime, idCvDate, idRvChain,
          idTvChange, idTvLast, idTvStrike, idTvVol, idllChainData, spnDate);
    }
    // Converts the stored numeric id into its resource name so the exception shows which view was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
