/*
 * Binds the activity_new_search layout to four typed view fields: two LinearLayouts counting the
 * root, a RecyclerView, a SearchEditText and a TextView. inflate builds the tree and calls bind,
 * which looks up each child by id in order and throws, naming the first absent one, so a returned
 * binding never holds a null field.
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
import com.dalrotra.nysescreener.utils.SearchEditText;

/**
 * Binds R.layout.activity_new_search; its root is a LinearLayout.
 */
public final class ActivityNewSearchBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout idLLCancel;

  @NonNull public final RecyclerView idRvSearch;

  /**
   * SearchEditText is the app's own view class; the view with id idSearch must be one, or bind
   * fails with a ClassCastException.
   */
  @NonNull public final SearchEditText idSearch;

  @NonNull public final TextView idTvDataNotFound;

  private ActivityNewSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idLLCancel, @NonNull RecyclerView idRvSearch,
      @NonNull SearchEditText idSearch, @NonNull TextView idTvDataNotFound) {
    this.rootView = rootView;
    this.idLLCancel = idLLCancel;
    this.idRvSearch = idRvSearch;
    this.idSearch = idSearch;
    this.idTvDataNotFound = idTvDataNotFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does that only when attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_new_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSearchBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break jumps past the constructor call to the throw, with id naming the missing view.
    missingId: {
      id = R.id.idLLCancel;
      LinearLayout idLLCancel = ViewBindings.findChildViewById(rootView, id);
      if (idLLCancel == null) {
        break missingId;
      }

      id = R.id.idRvSearch;
      RecyclerView idRvSearch = ViewBindings.findChildViewById(rootView, id);
      if (idRvSearch == null) {
        break missingId;
      }

      id = R.id.idSearch;
      SearchEditText idSearch = ViewBindings.findChildViewById(rootView, id);
      if (idSearch == null) {
        break missingId;
      }

      id = R.id.idTvDataNotFound;
      TextView idTvDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (idTvDataNotFound == null) {
        break missingId;
      }

      // Casts the root to LinearLayout to match getRoot's return type; a root of another class
      // throws a ClassCastException here.
      return new ActivityNewSearchBinding((LinearLayout) rootView, idLLCancel, idRvSearch, idSearch, 
          idTvDataNotFound);
    }
    // A missing idRvSearch, for example, yields a message ending in id/idRvSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
