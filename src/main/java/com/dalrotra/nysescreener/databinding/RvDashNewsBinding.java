/*
 * Gives typed access to the card, image and three text views of the rv_dash_news layout, rooted in
 * a LinearLayout. Callers inflate through either inflate method or pass an existing root to bind.
 * bind looks up the five children in field order and builds the binding only when every one
 * exists. Otherwise it throws and names the first view it could not find.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class RvDashNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvBusinessNews;

  @NonNull
  public final TextView idTvAuthor;

  @NonNull
  public final ImageView ivNews;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDate;

  /**
   * Only bind calls this, after all five views have been found, so none of the fields is ever
   * null.
   */
  private RvDashNewsBinding(@NonNull LinearLayout rootView, @NonNull CardView cvBusinessNews,
      @NonNull TextView idTvAuthor, @NonNull ImageView ivNews, @NonNull TextView tvData,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.cvBusinessNews = cvBusinessNews;
    this.idTvAuthor = idTvAuthor;
    this.ivNews = ivNews;
    this.tvData = tvData;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvDashNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvDashNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.rv_dash_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvDashNewsBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error code below while id keeps the
    // value that failed.
    missingId: {
      id = R.id.cvBusinessNews;
      CardView cvBusinessNews = ViewBindings.findChildViewById(rootView, id);
      if (cvBusinessNews == null) {
        break missingId;
      }

      id = R.id.idTvAuthor;
      TextView idTvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (idTvAuthor == null) {
        break missingId;
      }

      id = R.id.ivNews;
      ImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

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

      return new RvDashNewsBinding((LinearLayout) rootView, cvBusinessNews, idTvAuthor, ivNews,
          tvData, tvDate);
    }
    // For example, a layout without tvDate gets here with id equal to R.id.tvDate, and its
    // resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
