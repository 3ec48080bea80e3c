/*
 * Binds a favorite row whose FrameLayout root holds a content container, an item container, a card
 * view, and two pairs of delete background and icon views, one plain and one with an activated
 * suffix. inflate creates the tree from R.layout.favorite_row and hands the root to bind, which
 * finds all seven children by id and passes them to the constructor in a fixed order. bind is also
 * the entry point for trees inflated by other code. A row missing any one of the seven views
 * cannot be bound; bind throws and names the first missing one.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayFavoriteCardView;

public final class FavoriteRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout favoriteContainer;

  @NonNull
  public final FrameLayout favoriteDeleteBackground;

  @NonNull
  public final FrameLayout favoriteDeleteBackgroundActivated;

  @NonNull
  public final ImageView favoriteDeleteIcon;

  @NonNull
  public final ImageView favoriteDeleteIconActivated;

  @NonNull
  public final FrameLayout favoriteItemContainer;

  @NonNull
  public final TakeawayFavoriteCardView favoriteItemView;

  /**
   * Private: instances come only from bind, which has already checked every looked-up argument for
   * null.
   */
  private FavoriteRowBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout favoriteContainer,
      @NonNull FrameLayout favoriteDeleteBackground,
      @NonNull FrameLayout favoriteDeleteBackgroundActivated, @NonNull ImageView favoriteDeleteIcon,
      @NonNull ImageView favoriteDeleteIconActivated, @NonNull FrameLayout favoriteItemContainer,
      @NonNull TakeawayFavoriteCardView favoriteItemView) {
    this.rootView = rootView;
    this.favoriteContainer = favoriteContainer;
    this.favoriteDeleteBackground = favoriteDeleteBackground;
    this.favoriteDeleteBackgroundActivated = favoriteDeleteBackgroundActivated;
    this.favoriteDeleteIcon = favoriteDeleteIcon;
    this.favoriteDeleteIconActivated = favoriteDeleteIconActivated;
    this.favoriteItemContainer = favoriteItemContainer;
    this.favoriteItemView = favoriteItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_* values on the root have no parent to produce LayoutParams,
    // and the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated unattached, so the returned view is the row root that bind
    // expects.
    View root = inflater.inflate(R.layout.favorite_row, parent, false);
    if (attachToParent) {
      // Attaching afterwards gives the same tree as attachToRoot true but keeps the root as the
      // result; a null parent with the flag set throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a break at any step skips the remaining ones, so only the
    // first missing view is reported even if several are absent.
    missingId: {
      id = R.id.favoriteContainer;
      ConstraintLayout favoriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteContainer == null) {
        break missingId;
      }

      id = R.id.favoriteDeleteBackground;
      FrameLayout favoriteDeleteBackground = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDeleteBackground == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.favoriteDeleteBackgroundActivated;
      FrameLayout favoriteDeleteBackgroundActivated = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDeleteBackgroundActivated == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.favoriteDeleteIcon;
      ImageView favoriteDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDeleteIcon == null) {
        break missingId;
      }

      id = R.id.favoriteDeleteIconActivated;
      ImageView favoriteDeleteIconActivated = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDeleteIconActivated == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.favoriteItemContainer;
      FrameLayout favoriteItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItemContainer == null) {
        break missingId;
      }

      id = com.bgmenu.android.R.id.favoriteItemView;
      TakeawayFavoriteCardView favoriteItemView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItemView == null) {
        break missingId;
      }

      // This is reached only when all seven lookups found a view; the root is cast to FrameLayout.
      return new FavoriteRowBinding((FrameLayout) rootView, favoriteContainer,
          favoriteDeleteBackground, favoriteDeleteBackgroundActivated, favoriteDeleteIcon,
          favoriteDeleteIconActivated, favoriteItemContainer, favoriteItemView);
    }
    // getResourceName maps the saved id to its full resource name; for example, a missing delete
    // icon yields a name ending in id/favoriteDeleteIcon in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
