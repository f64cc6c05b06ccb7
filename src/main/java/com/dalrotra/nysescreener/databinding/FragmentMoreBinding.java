/*
 * Keeps direct references to the views of the fragment_more layout so callers do not repeat id
 * lookups. Either inflate overload builds the layout and passes its root to bind, and bind can
 * also wrap a view tree that was inflated elsewhere. bind finds each required child by id and only
 * then calls the private constructor, so an instance never exists with a view unset.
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

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; bind casts the root to this type, so a root of another type
   * fails with ClassCastException before any instance is built.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built by passing the found header view to HeaderBinding.bind, not the raw
   * view, so the header's own children are reached through it.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final LinearLayout idAllowNoti;

  @NonNull
  public final LinearLayout idLLEarnignCalendar;

  @NonNull
  public final View idViewAllowNoti;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llDisclaimer;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final TextView tvVersion;

  private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull HeaderBinding header,
      @NonNull LinearLayout idAllowNoti, @NonNull LinearLayout idLLEarnignCalendar,
      @NonNull View idViewAllowNoti, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llDisclaimer, @NonNull LinearLayout llFeedback,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.header = header;
    this.idAllowNoti = idAllowNoti;
    this.idLLEarnignCalendar = idLLEarnignCalendar;
    this.idViewAllowNoti = idViewAllowNoti;
    this.llAbout = llAbout;
    this.llDisclaimer = llDisclaimer;
    this.llFeedback = llFeedback;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the view is never attached during inflation;
    // attaching is done below when asked.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. Only a full
    // set of views reaches the return inside it.
    missingId: {
      View header;
      id = R.id.header;
      header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.idAllowNoti;
      LinearLayout idAllowNoti = ViewBindings.findChildViewById(rootView, id);
      if (idAllowNoti == null) {
        break missingId;
      }

      id = R.id.idLLEarnignCalendar;
      LinearLayout idLLEarnignCalendar = ViewBindings.findChildViewById(rootView, id);
      if (idLLEarnignCalendar == null) {
        break missingId;
      }

      id = R.id.idViewAllowNoti;
      View idViewAllowNoti = ViewBindings.findChildViewById(rootView, id);
      if (idViewAllowNoti == null) {
        break missingId;
      }

      id = R.id.llAbout;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llDisclaimer;
      LinearLayout llDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (llDisclaimer == null) {
        break missingId;
      }

      id = R.id.llFeedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new FragmentMoreBinding((LinearLayout) rootView, binding_header, idAllowNoti,
          idLLEarnignCalendar, idViewAllowNoti, llAbout, llDisclaimer, llFeedback, tvVersion);
    }
    // Turns the last recorded id into its resource name. For example, if llDisclaimer is absent,
    // the sequence stops there and the message names it, even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
