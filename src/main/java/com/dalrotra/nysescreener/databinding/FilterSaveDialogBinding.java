/*
 * Gives typed access to a dialog layout whose root is a CardView containing an EditText, a
 * LinearLayout and three TextViews. Both inflate overloads end in bind, which checks the five
 * children in a fixed order and throws on the first one absent, so every field of a returned
 * instance is non-null. The card field and the root are one object.
 */
package com.dalrotra.nysescreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.nysescreener.R;

public final class FilterSaveDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not a child: bind sets it by casting the root view, so it is the same instance getRoot
   * returns.
   */
  @NonNull
  public final CardView cvInfoSettings;

  @NonNull
  public final EditText idEdtFilterName;

  @NonNull
  public final LinearLayout textSection;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  private FilterSaveDialogBinding(@NonNull CardView rootView, @NonNull CardView cvInfoSettings,
      @NonNull EditText idEdtFilterName, @NonNull LinearLayout textSection,
      @NonNull TextView tvNegative, @NonNull TextView tvPositive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvInfoSettings = cvInfoSettings;
    this.idEdtFilterName = idEdtFilterName;
    this.textSection = textSection;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the CardView itself; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.filter_save_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSaveDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException ahead of any missing-id error.
      CardView cvInfoSettings = (CardView) rootView;

      // Lookups run idEdtFilterName, text_section, tvNegative, tvPositive, tvTitle; if both
      // tvPositive and tvTitle are absent, the message names only tvPositive.
      id = R.id.idEdtFilterName;
      EditText idEdtFilterName = ViewBindings.findChildViewById(rootView, id);
      if (idEdtFilterName == null) {
        break missingId;
      }

      id = R.id.text_section;
      LinearLayout textSection = ViewBindings.findChildViewById(rootView, id);
      if (textSection == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FilterSaveDialogBinding((CardView) rootView, cvInfoSettings, idEdtFilterName,
          textSection, tvNegative, tvPositive, tvTitle);
    }
    // getResourceName turns the int id into its full resource name, of the form package:id/entry,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
