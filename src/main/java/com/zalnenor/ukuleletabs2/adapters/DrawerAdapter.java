/*
 * Supplies the rows of a navigation drawer list from a list of DrawerItem, where each item's type
 * number picks both the layout and the holder class. onCreateViewHolder inflates by type.
 * onBindViewHolder fills the two header rows from session preferences and all other rows from
 * their DrawerItem. Taps on clickable rows become integer codes sent to the DrawerCommunicator,
 * while the anonymous header's login and sign-up buttons post events on the application bus
 * instead.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.ObjectKey;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.events.EventStartLoginActivity;
import com.zalnenor.ukuleletabs2.events.EventStartSignUpActivity;
import com.zalnenor.ukuleletabs2.pojo.drawer.DrawerItem;
import com.zalnenor.ukuleletabs2.preferences.GlobalPrefs;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.SLog;
import com.zalnenor.ukuleletabs2.views.DrawerCommunicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Used only by the logged-in header, to load the avatar.
   */
  private final RequestManager mGlide;
  /**
   * The caller's list is stored as given, so any later change to it must be followed by the usual
   * RecyclerView notify calls to keep counts and types consistent.
   */
  private final List<DrawerItem> mItems;
  private final DrawerCommunicator mDrawerCommunicator;

  public DrawerAdapter(RequestManager glide, List<DrawerItem> items,
      DrawerCommunicator drawerCommunicator) {
    mGlide = glide;
    mItems = items;
    mDrawerCommunicator = drawerCommunicator;
  }

  /**
   * Maps type numbers to layouts: 0 title, 1 primary, 2 separator header, 3 expandable, 4 version,
   * 5 anonymous header, 6 logged-in header, 7 Spotify, 8 remove ads. The numbers must match the
   * values DrawerItem.getType returns through getItemViewType.
   */
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view;
    switch (viewType) {
      case 1: {
        view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_primary, parent,
                false);
        return new PrimaryViewHolder(view);
      }
      case 2: {
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_drawer_separator_header, parent, false);
        return new SeparatorHeaderViewHolder(view);
      }
      case 4: {
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_drawer_version, parent, false);
        return new VersionViewHolder(view);
      }
      case 3: {
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_drawer_expandable, parent, false);
        return new ExpandableViewHolder(view);
      }
      case 5: {
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.drawer_header_anonymous, parent, false);
        return new AnonymousHeaderViewHolder(view);
      }
      case 6: {
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.drawer_header_logged_in, parent, false);
        return new LoggedInHeaderViewHolder(view);
      }
      case 0: {
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_drawer_title, parent, false);
        return new TitleViewHolder(view);
      }
      case 7: {
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_drawer_spotify, parent, false);
        return new SpotifyViewHolder(view);
      }
      case 8: {
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_drawer_remove_ads, parent, false);
        return new RemoveAdsViewHolder(view);
      }
    }
    return null;
  }

  /**
   * Every type other than 5 and 6 gets a holder extending ParentViewHolder, so the cast holds for
   * them. The two header holders extend RecyclerView.ViewHolder directly and take no DrawerItem.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // types 5 and 6 are the anonymous and logged-in headers
    if (getItemViewType(position) != 5
        && getItemViewType(position) != 6) {
      ((ParentViewHolder) holder).bindData(mItems.get(position));
    } else {
      if (getItemViewType(position) == 5) {
        ((AnonymousHeaderViewHolder) holder).bindData();
      } else if (getItemViewType(position) == 6) {
        ((LoggedInHeaderViewHolder) holder).bindData();
      }
    }
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  @Override
  public int getItemViewType(int position) {
    // A row's type is whatever its DrawerItem reports; for example, an item of type 3 is inflated
    // as an expandable row.
    return mItems.get(position)
        .getType();
  }

  /**
   * Base for all non-header rows. It binds the text view and keeps the bound DrawerItem so click
   * handlers can read it later. It is an inner class, so holders can use the adapter's
   * communicator.
   */
  abstract class ParentViewHolder extends RecyclerView.ViewHolder {

    DrawerItem mDrawerItem;
    @BindView(R.id.text) TextView mText;

    ParentViewHolder(View itemView) {
      super(itemView);
      // ButterKnife looks up the binding for the runtime class of this, so a subclass instance is
      // bound by its own binding, which chains to the parent binding.
      ButterKnife.bind(this, itemView);
    }

    void bindData(DrawerItem drawerItem) {
      // Stored on every bind, so after recycling the click handlers see the item at the holder's
      // current position.
      mDrawerItem = drawerItem;
      mText.setText(drawerItem.getTitle());
    }
  }

  class PrimaryViewHolder extends ParentViewHolder {

    @BindView(R.id.icon) ImageView mIcon;

    PrimaryViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    void bindData(DrawerItem drawerItem) {
      super.bindData(drawerItem);
      // Any exception from setting the icon is logged and does not stop binding; the title is
      // already set by then.
      try {
        mIcon.setImageResource(mDrawerItem.getIcon());
      } catch (Exception e) {
        SLog.d("DrawerAdapter", "Error setting icon");
      }
    }

    @OnClick(R.id.root)
    public void clickRoot(View view) {
      // Sends the bound item's own constant, so one holder class serves every primary row.
      mDrawerCommunicator.onDrawerItemClick(mDrawerItem.getConstant());
    }
  }

  /**
   * Shows only the title text and has no click handling.
   */
  class SeparatorHeaderViewHolder extends ParentViewHolder {

    SeparatorHeaderViewHolder(View itemView) {
      super(itemView);
    }
  }

  class VersionViewHolder extends ParentViewHolder {

    VersionViewHolder(View itemView) {
      super(itemView);
    }

    @OnClick(R.id.text)
    public void onVersionTextClick(View view) {
    }
  }

  /**
   * Expandable row whose three sub-views send the fixed codes 101, 102 and 103, whatever
   * DrawerItem is bound.
   */
  class ExpandableViewHolder extends ParentViewHolder {

    @BindView(R.id.icon) ImageView mIcon;

    ExpandableViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    void bindData(DrawerItem drawerItem) {
      super.bindData(drawerItem);
      try {
        mIcon.setImageResource(mDrawerItem.getIcon());
      } catch (Exception e) {
        SLog.d("DrawerAdapter", "Error setting icon");
      }
    }

    @OnClick(R.id.country)
    public void clickCountry(View view) {
      mDrawerCommunicator.onDrawerItemClick(101);
    }

    @OnClick(R.id.genre)
    public void clickGenre(View view) {
      mDrawerCommunicator.onDrawerItemClick(102);
    }

    @OnClick(R.id.difficulty)
    public void clickDifficulty(View view) {
      mDrawerCommunicator.onDrawerItemClick(103);
    }
  }

  /**
   * Header for users without a session. It binds no data, and its buttons post events on the app
   * bus instead of calling the communicator.
   */
  class AnonymousHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.root) RelativeLayout mRoot;

    public AnonymousHeaderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    void bindData() {
    }

    @OnClick(R.id.login)
    public void loginClick(View view) {
      App.get()
          .bus()
          .post(new EventStartLoginActivity());
    }

    @OnClick(R.id.signup)
    public void signUpClick(View view) {
      App.get()
          .bus()
          .post(new EventStartSignUpActivity());
    }
  }

  /**
   * Header for a logged-in user, filled from SessionPrefs rather than from a DrawerItem.
   */
  class LoggedInHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.avatar) CircleImageView mAvatar;
    @BindView(R.id.username) TextView mUsername;
    @BindView(R.id.rank) TextView mRank;
    @BindView(R.id.tabs) TextView mTabs;
    @BindView(R.id.ratings) TextView mRatings;
    @BindView(R.id.comments) TextView mComments;
    @BindView(R.id.details) ImageView mDetails;

    public LoggedInHeaderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Requires SessionPrefs to hold a user login and user info with stats and info objects,
     * because each value is read through chained getters.
     */
    void bindData() {
      mUsername.setText(SessionPrefs.get()
          .getUserLogin()
          .getUsername());
      mRank.setText(mRank.getResources()
          .getString(R.string.ranked_number, SessionPrefs.get()
              .getUserInfo()
              .getStats()
              .getRank()));
      mTabs.setText(SessionPrefs.get()
          .getUserInfo()
          .getStats()
          .getTabs());
      mRatings.setText(SessionPrefs.get()
          .getUserInfo()
          .getStats()
          .getRatings()
          .getTotal());
      mComments.setText(SessionPrefs.get()
          .getUserInfo()
          .getStats()
          .getComments());
      // The avatar timestamp is the cache signature, so a cached image is reused until that stored
      // timestamp changes. The placeholder image doubles as the error image.
      mGlide.load(SessionPrefs.get()
          .getUserInfo()
          .getInfo()
          .getImg())
          .centerCrop()
          .error(R.drawable.placeholder_user_avatar)
          .placeholder(R.drawable.placeholder_user_avatar)
          .signature(new ObjectKey(SessionPrefs.get()
              .getAvatarTimestamp()))
          .dontAnimate()
          .into(mAvatar);
    }

    /**
     * Builds a Glide target that shows the loaded bitmap as a circular drawable, hiding the view
     * while the drawable is swapped in.
     */
    private BitmapImageViewTarget getTarget(ImageView imgAvatar, Context context) {
      return new BitmapImageViewTarget(imgAvatar) {
        @Override
        protected void setResource(Bitmap resource) {
          imgAvatar.setVisibility(View.INVISIBLE);
          RoundedBitmapDrawable roundedBitmapDrawable =
              RoundedBitmapDrawableFactory.create(context.getResources(), resource);
          roundedBitmapDrawable.setCircular(true);
          imgAvatar.setImageDrawable(roundedBitmapDrawable);
          imgAvatar.setVisibility(View.VISIBLE);
        }
      };
    }

    @OnClick(R.id.details)
    public void onDetailsClick(View view) {
      // The menu entries map to codes 14, 15 and 13. Code 14 is also sent by onRootClick, so both
      // paths reach the same handling. Unmatched items return false.
      PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
      popupMenu.getMenuInflater()
          .inflate(R.menu.menu_drawer, popupMenu.getMenu());
      popupMenu.setOnMenuItemClickListener(item -> {
        switch (item.getItemId()) {
          case R.id.menu_drawer_view_profile:
            mDrawerCommunicator.onDrawerItemClick(14);
            return true;
          case R.id.menu_drawer_edit_profile:
            mDrawerCommunicator.onDrawerItemClick(15);
            return true;
          case R.id.menu_drawer_logout:
            mDrawerCommunicator.onDrawerItemClick(13);
            return true;
        }
        return false;
      });
      popupMenu.show();
    }

    @OnClick(R.id.root)
    public void onRootClick(View view) {
      mDrawerCommunicator.onDrawerItemClick(14);
    }
  }

  class TitleViewHolder extends ParentViewHolder {

    TitleViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Its own mText hides the parent's field of the same name. Both are bound to R.id.text, but
   * ParentViewHolder.bindData writes only the parent's copy.
   */
  class SpotifyViewHolder extends ParentViewHolder {

    @BindView(R.id.text) TextView mText;

    public SpotifyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @Override
    void bindData(DrawerItem drawerItem) {
      super.bindData(drawerItem);
    }

    @OnClick(R.id.item_spotify)
    public void onRootClick(View view) {
      mDrawerCommunicator.onDrawerItemClick(17);
    }
  }

  class RemoveAdsViewHolder extends ParentViewHolder {

    @BindView(R.id.icon) ImageView mImage;
    @BindView(R.id.text) TextView mText;

    public RemoveAdsViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @Override
    void bindData(DrawerItem drawerItem) {
      super.bindData(drawerItem);
      // With an active subscription, the crown icon is shown and its tint is cleared; otherwise
      // the cancel icon is shown.
      if (GlobalPrefs.get()
          .isSubscriptionActivated()) {
        mImage.setImageResource(R.drawable.ic_crown);
        ImageViewCompat.setImageTintList(mImage, null);
      } else {
        mImage.setImageResource(R.drawable.ic_cancel);
      }
    }

    @OnClick(R.id.remove_ads_root)
    public void onRootClick(View view) {
      // Sends the fixed code 16, whatever DrawerItem is bound.
      mDrawerCommunicator.onDrawerItemClick(16);
    }
  }
}
