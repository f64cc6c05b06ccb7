/*
 * Gives typed access to the views of the activity_about_us layout. inflate builds the layout and
 * passes its root to bind. bind looks up each required child by id in a fixed order and throws on
 * the first one missing. The header child is wrapped in its own HeaderBinding. Once built, every
 * field is final and non-null, and getRoot returns the LinearLayout they were found under.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  /**
   * Typed wrapper for the included header, created by HeaderBinding.bind while this binding is
   * being bound.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final LinearLayout idLLAbout;

  @NonNull
  public final RecyclerView idRvAppList;

  @NonNull
  public final TextView idTvDesc;

  @NonNull
  public final TextView idTvRating;

  @NonNull
  public final TextView idTvSendFeedback;

  @NonNull
  public final TextView idTvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull HeaderBinding header,
      @NonNull LinearLayout idLLAbout, @NonNull RecyclerView idRvAppList,
      @NonNull TextView idTvDesc, @NonNull TextView idTvRating, @NonNull TextView idTvSendFeedback,
      @NonNull TextView idTvTitle) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.header = header;
    this.idLLAbout = idLLAbout;
    this.idRvAppList = idRvAppList;
    this.idTvDesc = idTvDesc;
    this.idTvRating = idTvRating;
    this.idTvSendFeedback = idTvSendFeedback;
    this.idTvTitle = idTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached hierarchy; the caller attaches getRoot() itself, for instance through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the parent only supplies layout params. Attaching
    // happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it names the missing view, so each
    // assignment must come before its lookup.
    int id;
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

      id = R.id.idLLAbout;
      LinearLayout idLLAbout = ViewBindings.findChildViewById(rootView, id);
      if (idLLAbout == null) {
        break missingId;
      }

      id = R.id.idRvAppList;
      RecyclerView idRvAppList = ViewBindings.findChildViewById(rootView, id);
      if (idRvAppList == null) {
        break missingId;
      }

      id = R.id.idTvDesc;
      TextView idTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (idTvDesc == null) {
        break missingId;
      }

      id = R.id.idTvRating;
      TextView idTvRating = ViewBindings.findChildViewById(rootView, id);
      if (idTvRating == null) {
        break missingId;
      }

      id = R.id.idTvSendFeedback;
      TextView idTvSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (idTvSendFeedback == null) {
        break missingId;
      }

      id = R.id.idTvTitle;
      TextView idTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAboutUsBinding((LinearLayout) rootView, adContainerView, binding_header,
          idLLAbout, idRvAppList, idTvDesc, idTvRating, idTvSendFeedback, idTvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
