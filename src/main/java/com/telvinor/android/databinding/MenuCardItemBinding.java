/*
 * Binds the menu card item layout, whose LinearLayout root must contain one product card view, and
 * exposes that card as a field. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the card's resource ID if the card is absent.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayProductCardView;

public final class MenuCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TakeawayProductCardView productCard;

  private MenuCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull TakeawayProductCardView productCard) {
    this.rootView = rootView;
    this.productCard = productCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_card_item, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly; the one-argument overload always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bgmenu.android.R.id.productCard;
      TakeawayProductCardView productCard = ViewBindings.findChildViewById(rootView, id);
      if (productCard == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new MenuCardItemBinding((LinearLayout) rootView, productCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
