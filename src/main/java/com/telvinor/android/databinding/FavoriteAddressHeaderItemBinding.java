/*
 * Binds the favorite-address header item. inflate creates the ConstraintLayout from
 * R.layout.favorite_address_header_item, and bind finds the header text inside it. Only one child
 * is looked up; the second field is the root itself.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class FavoriteAddressHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TakeawayTextView favoriteAddressHeader;

  /**
   * Holds the same object as rootView; bind sets it from the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout favoriteHeaderLayout;

  private FavoriteAddressHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TakeawayTextView favoriteAddressHeader,
      @NonNull ConstraintLayout favoriteHeaderLayout) {
    this.rootView = rootView;
    this.favoriteAddressHeader = favoriteAddressHeader;
    this.favoriteHeaderLayout = favoriteHeaderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteAddressHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteAddressHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the item root; if attaching is asked for, it
    // happens on the next lines.
    View root = inflater.inflate(R.layout.favorite_address_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteAddressHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup; if the header text is absent, the break below reports its id.
      id = com.bgmenu.android.R.id.favoriteAddressHeader;
      TakeawayTextView favoriteAddressHeader = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAddressHeader == null) {
        break missingId;
      }

      // No search is done here: the root is reused, so this field and getRoot return the same
      // view, and a root of another type throws ClassCastException.
      ConstraintLayout favoriteHeaderLayout = (ConstraintLayout) rootView;

      return new FavoriteAddressHeaderItemBinding((ConstraintLayout) rootView, favoriteAddressHeader,
          favoriteHeaderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
