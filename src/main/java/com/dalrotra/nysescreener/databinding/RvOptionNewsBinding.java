/*
 * Binds the rv_option_news layout, whose RelativeLayout root contains a CardView, a LinearLayout,
 * two ImageViews, four TextViews and a nested RelativeLayout, to typed public fields. Callers
 * inflate the layout or pass an existing root to bind. bind checks each required child by id and
 * returns an instance only when all are present; otherwise it throws with the name of the first
 * missing id. rlNewsData and getRoot refer to the same root object.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class RvOptionNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvBusinessNews;

  @NonNull
  public final LinearLayout idLLTime;

  @NonNull
  public final TextView idTvAuthor;

  @NonNull
  public final TextView idTvBreaking;

  @NonNull
  public final ImageView ivNews;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final RelativeLayout llDateFormat;

  @NonNull
  public final RelativeLayout rlNewsData;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDate;

  /**
   * Private, so every instance comes from bind with all references non-null; bind passes the root
   * twice, as rootView and as rlNewsData.
   */
  private RvOptionNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvBusinessNews, @NonNull LinearLayout idLLTime,
      @NonNull TextView idTvAuthor, @NonNull TextView idTvBreaking, @NonNull ImageView ivNews,
      @NonNull ImageView ivTime, @NonNull RelativeLayout llDateFormat,
      @NonNull RelativeLayout rlNewsData, @NonNull TextView tvData, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.cvBusinessNews = cvBusinessNews;
    this.idLLTime = idLLTime;
    this.idTvAuthor = idTvAuthor;
    this.idTvBreaking = idTvBreaking;
    this.ivNews = ivNews;
    this.ivTime = ivTime;
    this.llDateFormat = llDateFormat;
    this.rlNewsData = rlNewsData;
    this.tvData = tvData;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvOptionNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvOptionNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means a given parent only supplies layout parameters; attaching is done
    // explicitly below. Calling with attachToParent true and a null parent throws a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.rv_option_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvOptionNewsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each one sets id before searching. A failed lookup breaks
    // out with id still holding the failing id; e.g. if ivNews is absent, the error reports ivNews
    // even when tvData or tvDate are also absent.
    missingId: {
      id = R.id.cvBusinessNews;
      CardView cvBusinessNews = ViewBindings.findChildViewById(rootView, id);
      if (cvBusinessNews == null) {
        break missingId;
      }

      id = R.id.idLLTime;
      LinearLayout idLLTime = ViewBindings.findChildViewById(rootView, id);
      if (idLLTime == null) {
        break missingId;
      }

      id = R.id.idTvAuthor;
      TextView idTvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (idTvAuthor == null) {
        break missingId;
      }

      id = R.id.idTvBreaking;
      TextView idTvBreaking = ViewBindings.findChildViewById(rootView, id);
      if (idTvBreaking == null) {
        break missingId;
      }

      id = R.id.ivNews;
      ImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.ivTime;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.llDateFormat;
      RelativeLayout llDateFormat = ViewBindings.findChildViewById(rootView, id);
      if (llDateFormat == null) {
        break missingId;
      }

      // The root is not among its own children as far as findChildViewById is concerned, so it is
      // cast rather than looked up. This can never cause a missing-id break, but it throws
      // ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout rlNewsData = (RelativeLayout) rootView;

      id = R.id.tvData;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new RvOptionNewsBinding((RelativeLayout) rootView, cvBusinessNews, idLLTime,
          idTvAuthor, idTvBreaking, ivNews, ivTime, llDateFormat, rlNewsData, tvData, tvDate);
    }
    // Reached only through a break; the stored id becomes a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
