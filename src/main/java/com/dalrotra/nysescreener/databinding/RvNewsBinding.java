/*
 * Binds the rv_news layout to typed public fields. Its RelativeLayout root contains a
 * MaterialCardView, a LinearLayout, two ImageViews, four TextViews and a nested RelativeLayout.
 * Both inflate overloads end in bind, which checks each required child by id and throws naming the
 * first absent one; only when all are present does it build the instance through the private
 * constructor. The rlNewsData field is the root view itself, so it and getRoot return the same
 * object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dalrotra.nysescreener.R;

public final class RvNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cvBusinessNews;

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
   * Private so that instances come only from bind; rootView and rlNewsData receive the same object
   * there.
   */
  private RvNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cvBusinessNews, @NonNull LinearLayout idLLTime,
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
  public static RvNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView gives the same result as attaching during
    // inflation. If attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.rv_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvNewsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps id equal to the id being looked up when a break happens. For
    // example, if cvBusinessNews and idLLTime are found but idTvAuthor is missing, the exception
    // names idTvAuthor and the remaining lookups are skipped.
    missingId: {
      id = R.id.cvBusinessNews;
      MaterialCardView cvBusinessNews = ViewBindings.findChildViewById(rootView, id);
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

      // findChildViewById searches only the root's children, so the view that is the root itself
      // is taken by casting rootView. This step can never trigger the missing-id path, though the
      // cast throws ClassCastException if the root is not a RelativeLayout.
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

      return new RvNewsBinding((RelativeLayout) rootView, cvBusinessNews, idLLTime, idTvAuthor,
          idTvBreaking, ivNews, ivTime, llDateFormat, rlNewsData, tvData, tvDate);
    }
    // Only a break reaches here; the stored int id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
