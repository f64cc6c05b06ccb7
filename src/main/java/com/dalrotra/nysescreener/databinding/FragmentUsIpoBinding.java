/*
 * Binds the fragment_us_ipo layout: a LinearLayout root with a RecyclerView, three TextViews,
 * three LinearLayout containers and an included section wrapped by ErrorNoDataBinding. Either
 * inflate overload builds the tree and passes its root to bind. bind resolves each child by id in
 * field order and constructs the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first id not found.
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

import com.dalrotra.nysescreener.R;

public final class FragmentUsIpoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorNoDataBinding dataNotFound;

  @NonNull
  public final LinearLayout idCvUsIpo;

  @NonNull
  public final RecyclerView idRvUsIpo;

  @NonNull
  public final TextView idTvDate;

  @NonNull
  public final TextView idTvName;

  @NonNull
  public final TextView idTvRange;

  @NonNull
  public final LinearLayout idllComingIpo;

  @NonNull
  public final LinearLayout idllLastIpo;

  /**
   * Reached only from bind, so each argument is non-null and the object never changes afterwards.
   */
  private FragmentUsIpoBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorNoDataBinding dataNotFound, @NonNull LinearLayout idCvUsIpo,
      @NonNull RecyclerView idRvUsIpo, @NonNull TextView idTvDate, @NonNull TextView idTvName,
      @NonNull TextView idTvRange, @NonNull LinearLayout idllComingIpo,
      @NonNull LinearLayout idllLastIpo) {
    this.rootView = rootView;
    this.dataNotFound = dataNotFound;
    this.idCvUsIpo = idCvUsIpo;
    this.idRvUsIpo = idRvUsIpo;
    this.idTvDate = idTvDate;
    this.idTvName = idTvName;
    this.idTvRange = idTvRange;
    this.idllComingIpo = idllComingIpo;
    this.idllLastIpo = idllLastIpo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsIpoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied; the three-argument overload
    // supplies a container for them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsIpoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_us_ipo, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsIpoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.dataNotFound;
      View dataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (dataNotFound == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate at once and skip the remaining lookups.
      ErrorNoDataBinding binding_dataNotFound = ErrorNoDataBinding.bind(dataNotFound);

      id = R.id.idCvUsIpo;
      LinearLayout idCvUsIpo = ViewBindings.findChildViewById(rootView, id);
      if (idCvUsIpo == null) {
        break missingId;
      }

      id = R.id.idRvUsIpo;
      RecyclerView idRvUsIpo = ViewBindings.findChildViewById(rootView, id);
      if (idRvUsIpo == null) {
        break missingId;
      }

      id = R.id.idTvDate;
      TextView idTvDate = ViewBindings.findChildViewById(rootView, id);
      if (idTvDate == null) {
        break missingId;
      }

      id = R.id.idTvName;
      TextView idTvName = ViewBindings.findChildViewById(rootView, id);
      if (idTvName == null) {
        break missingId;
      }

      id = R.id.idTvRange;
      TextView idTvRange = ViewBindings.findChildViewById(rootView, id);
      if (idTvRange == null) {
        break missingId;
      }

      id = R.id.idllComingIpo;
      LinearLayout idllComingIpo = ViewBindings.findChildViewById(rootView, id);
      if (idllComingIpo == null) {
        break missingId;
      }

      id = R.id.idllLastIpo;
      LinearLayout idllLastIpo = ViewBindings.findChildViewById(rootView, id);
      if (idllLastIpo == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this fails after all child lookups passed.
      return new FragmentUsIpoBinding((LinearLayout) rootView, binding_dataNotFound, idCvUsIpo,
          idRvUsIpo, idTvDate, idTvName, idTvRange, idllComingIpo, idllLastIpo);
    }
    // A layout lacking idllLastIpo reaches this line with id set to R.id.idllLastIpo, so the
    // message ends in :id/idllLastIpo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
