/*
 * Binds the fragment_home layout, whose LinearLayout root holds a header include, a button and two
 * RecyclerViews. The header include is wrapped in a nested HeaderBinding, and the rest are stored
 * as views. inflate defers to bind, which either returns a binding with every field set or throws
 * a NullPointerException naming the first missing id.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final Button idBtnNotifyMe;

  @NonNull
  public final RecyclerView idRvScreen;

  @NonNull
  public final RecyclerView idRvScreenType;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull HeaderBinding header,
      @NonNull Button idBtnNotifyMe, @NonNull RecyclerView idRvScreen,
      @NonNull RecyclerView idRvScreenType) {
    this.rootView = rootView;
    this.header = header;
    this.idBtnNotifyMe = idBtnNotifyMe;
    this.idRvScreen = idRvScreen;
    this.idRvScreenType = idRvScreenType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container LayoutParams and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, is returned and bound. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Ids are tried in the order header, idBtnNotifyMe, idRvScreen, idRvScreenType, and any break
    // leaves id at the one that failed for the exception below.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.idBtnNotifyMe;
      // Typed as android.widget.Button, so any Button subclass under this id, MaterialButton
      // included, passes; a view that is not a Button throws ClassCastException.
      Button idBtnNotifyMe = ViewBindings.findChildViewById(rootView, id);
      if (idBtnNotifyMe == null) {
        break missingId;
      }

      id = R.id.idRvScreen;
      RecyclerView idRvScreen = ViewBindings.findChildViewById(rootView, id);
      if (idRvScreen == null) {
        break missingId;
      }

      id = R.id.idRvScreenType;
      RecyclerView idRvScreenType = ViewBindings.findChildViewById(rootView, id);
      if (idRvScreenType == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException here.
      return new FragmentHomeBinding((LinearLayout) rootView, binding_header, idBtnNotifyMe,
          idRvScreen, idRvScreenType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
