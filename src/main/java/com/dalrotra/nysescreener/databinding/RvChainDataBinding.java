/*
 * Gives typed access to the eight text views of the rv_chain_data layout, rooted in a
 * LinearLayout. The inflate methods create the view tree and pass it to bind. bind looks up each
 * child in a fixed order and builds the binding only if all of them are present. A caller holding
 * an already inflated row can call bind directly.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class RvChainDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvAsk;

  @NonNull
  public final TextView idTvChange;

  @NonNull
  public final TextView idTvChangeVol;

  @NonNull
  public final TextView idTvLast;

  @NonNull
  public final TextView idTvMid;

  @NonNull
  public final TextView idTvStrike;

  @NonNull
  public final TextView idTvVol;

  @NonNull
  public final TextView ivTvBid;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private RvChainDataBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvAsk,
      @NonNull TextView idTvChange, @NonNull TextView idTvChangeVol, @NonNull TextView idTvLast,
      @NonNull TextView idTvMid, @NonNull TextView idTvStrike, @NonNull TextView idTvVol,
      @NonNull TextView ivTvBid) {
    this.rootView = rootView;
    this.idTvAsk = idTvAsk;
    this.idTvChange = idTvChange;
    this.idTvChangeVol = idTvChangeVol;
    this.idTvLast = idTvLast;
    this.idTvMid = idTvMid;
    this.idTvStrike = idTvStrike;
    this.idTvVol = idTvVol;
    this.ivTvBid = ivTvBid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvChainDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvChainDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout parameters. The view is added to it below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_chain_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvChainDataBinding bind(@NonNull View rootView) {
    // Each step stores the id it is about to look up. When a lookup fails and breaks out, id names
    // the first missing view in this order.
    int id;
    missingId: {
      id = R.id.idTvAsk;
      TextView idTvAsk = ViewBindings.findChildViewById(rootView, id);
      if (idTvAsk == null) {
        break missingId;
      }

      id = R.id.idTvChange;
      TextView idTvChange = ViewBindings.findChildViewById(rootView, id);
      if (idTvChange == null) {
        break missingId;
      }

      id = R.id.idTvChangeVol;
      TextView idTvChangeVol = ViewBindings.findChildViewById(rootView, id);
      if (idTvChangeVol == null) {
        break missingId;
      }

      id = R.id.idTvLast;
      TextView idTvLast = ViewBindings.findChildViewById(rootView, id);
      if (idTvLast == null) {
        break missingId;
      }

      id = R.id.idTvMid;
      TextView idTvMid = ViewBindings.findChildViewById(rootView, id);
      if (idTvMid == null) {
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

      // Looked up last. If both idTvAsk and ivTvBid are absent, the error names idTvAsk, since the
      // first failed lookup ends the block.
      id = R.id.ivTvBid;
      TextView ivTvBid = ViewBindings.findChildViewById(rootView, id);
      if (ivTvBid == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RvChainDataBinding((LinearLayout) rootView, idTvAsk, idTvChange, idTvChangeVol,
          idTvLast, idTvMid, idTvStrike, idTvVol, ivTvBid);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
