/*
 * Gives typed access to the views of the rv_app_list layout. These are two text views, an icon and
 * two inner LinearLayouts, all held under a LinearLayout root. inflate creates the hierarchy and
 * bind resolves each child by id. bind throws on the first one missing, naming it by resource
 * name. This layout has no included sub-layouts, so every field is a plain view. A built instance
 * holds non-null references only.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class RvAppListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvAppDesc;

  @NonNull
  public final TextView idTvAppTitle;

  /**
   * A LinearLayout found beneath the root by its own id, kept separate from rootView.
   */
  @NonNull
  public final LinearLayout idllViewAllApps;

  @NonNull
  public final ImageView ivAppIcon;

  /**
   * Another inner LinearLayout, separate from both rootView and idllViewAllApps.
   */
  @NonNull
  public final LinearLayout llApp;

  /**
   * Private; reached only from bind once every view has been found.
   */
  private RvAppListBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvAppDesc,
      @NonNull TextView idTvAppTitle, @NonNull LinearLayout idllViewAllApps,
      @NonNull ImageView ivAppIcon, @NonNull LinearLayout llApp) {
    this.rootView = rootView;
    this.idTvAppDesc = idTvAppDesc;
    this.idTvAppTitle = idTvAppTitle;
    this.idllViewAllApps = idllViewAllApps;
    this.ivAppIcon = ivAppIcon;
    this.llApp = llApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from the root XML are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root proper layout params but leaves
    // attaching to the caller. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rv_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAppListBinding bind(@NonNull View rootView) {
    // The id of the current lookup, which the error path reads.
    int id;
    missingId: {
      id = R.id.idTvAppDesc;
      TextView idTvAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (idTvAppDesc == null) {
        break missingId;
      }

      id = R.id.idTvAppTitle;
      TextView idTvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTvAppTitle == null) {
        break missingId;
      }

      id = R.id.idllViewAllApps;
      LinearLayout idllViewAllApps = ViewBindings.findChildViewById(rootView, id);
      if (idllViewAllApps == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.llApp;
      LinearLayout llApp = ViewBindings.findChildViewById(rootView, id);
      if (llApp == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new RvAppListBinding((LinearLayout) rootView, idTvAppDesc, idTvAppTitle,
          idllViewAllApps, ivAppIcon, llApp);
    }
    // Reached only through a break. For example, an absent icon gives a message ending in
    // id/ivAppIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
