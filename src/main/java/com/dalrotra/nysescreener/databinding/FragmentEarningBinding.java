/*
 * Binds the fragment_earning layout, whose LinearLayout root holds a no-data include, a card and a
 * RecyclerView. The include is wrapped in its own binding, while the card and list are stored as
 * views. Both inflate overloads route through bind, which returns a binding only when all three
 * ids are found and otherwise throws naming the first one absent.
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

public final class FragmentEarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorNoDataBinding dataNotFound;

  @NonNull
  public final CardView idCvEarning;

  @NonNull
  public final RecyclerView idRvEarning;

  private FragmentEarningBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorNoDataBinding dataNotFound, @NonNull CardView idCvEarning,
      @NonNull RecyclerView idRvEarning) {
    this.rootView = rootView;
    this.dataNotFound = dataNotFound;
    this.idCvEarning = idCvEarning;
    this.idRvEarning = idRvEarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root itself is returned and bound. Attaching
    // happens through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_earning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarningBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.dataNotFound;
      View dataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (dataNotFound == null) {
        break missingId;
      }
      ErrorNoDataBinding binding_dataNotFound = ErrorNoDataBinding.bind(dataNotFound);

      id = R.id.idCvEarning;
      // Typed as the androidx CardView, so a MaterialCardView under this id also passes because it
      // extends CardView; any other view class throws ClassCastException.
      CardView idCvEarning = ViewBindings.findChildViewById(rootView, id);
      if (idCvEarning == null) {
        break missingId;
      }

      id = R.id.idRvEarning;
      RecyclerView idRvEarning = ViewBindings.findChildViewById(rootView, id);
      if (idRvEarning == null) {
        break missingId;
      }

      return new FragmentEarningBinding((LinearLayout) rootView, binding_dataNotFound, idCvEarning,
          idRvEarning);
    }
    // If idCvEarning is missing, for instance, id still holds R.id.idCvEarning here and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
