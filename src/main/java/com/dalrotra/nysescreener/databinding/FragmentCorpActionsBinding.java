/*
 * Gives typed access to a layout with a LinearLayout root holding an included no-data block and
 * two CardView and RecyclerView pairs, named Dividend and Splits. bind validates the included
 * block through ErrorNoDataBinding.bind, then looks up the two cards and then the two lists,
 * throwing a NullPointerException naming the first missing id. Every field of a returned instance
 * is therefore non-null.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class FragmentCorpActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the included view; its own idTvNoData is checked when this binding is
   * built.
   */
  @NonNull
  public final ErrorNoDataBinding dataNotFound;

  /**
   * Dividend and Splits each have a CardView and a RecyclerView; the fields, like the lookups,
   * list both cards before both lists.
   */
  @NonNull
  public final CardView idCvDividend;

  @NonNull
  public final CardView idCvSplits;

  @NonNull
  public final RecyclerView idRvDividend;

  @NonNull
  public final RecyclerView idRvSplits;

  private FragmentCorpActionsBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorNoDataBinding dataNotFound, @NonNull CardView idCvDividend,
      @NonNull CardView idCvSplits, @NonNull RecyclerView idRvDividend,
      @NonNull RecyclerView idRvSplits) {
    this.rootView = rootView;
    this.dataNotFound = dataNotFound;
    this.idCvDividend = idCvDividend;
    this.idCvSplits = idCvSplits;
    this.idRvDividend = idRvDividend;
    this.idRvSplits = idRvSplits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCorpActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorpActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the LinearLayout; attaching to parent, which must then
    // be non-null, happens below.
    View root = inflater.inflate(R.layout.fragment_corp_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCorpActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dataNotFound;
      View dataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (dataNotFound == null) {
        break missingId;
      }
      // A failure inside the nested bind throws from there with the include's missing id, before
      // any card or list is checked.
      ErrorNoDataBinding binding_dataNotFound = ErrorNoDataBinding.bind(dataNotFound);

      id = R.id.idCvDividend;
      CardView idCvDividend = ViewBindings.findChildViewById(rootView, id);
      if (idCvDividend == null) {
        break missingId;
      }

      id = R.id.idCvSplits;
      CardView idCvSplits = ViewBindings.findChildViewById(rootView, id);
      if (idCvSplits == null) {
        break missingId;
      }

      id = R.id.idRvDividend;
      RecyclerView idRvDividend = ViewBindings.findChildViewById(rootView, id);
      if (idRvDividend == null) {
        break missingId;
      }

      id = R.id.idRvSplits;
      RecyclerView idRvSplits = ViewBindings.findChildViewById(rootView, id);
      if (idRvSplits == null) {
        break missingId;
      }

      // Two CardView and two RecyclerView arguments sit side by side; swapping idCvDividend with
      // idCvSplits, or the two lists, still compiles.
      return new FragmentCorpActionsBinding((LinearLayout) rootView, binding_dataNotFound,
          idCvDividend, idCvSplits, idRvDividend, idRvSplits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
