/*
 * RecyclerView list adapter that renders ShareToken items as shared-link cards. setItems hands a
 * new list to ListAdapter, which diffs it with ItemDiffCallback: tokens with equal token values
 * count as the same item, and full equality decides whether the card is redrawn. Item ids come
 * from the token value's hash and are declared stable. Three button consumers are created once per
 * adapter, each holding the adapter, and every holder wraps them in click listeners on its share,
 * delete and password buttons.
 */
package de.galtario.supersense.ng.ui.sharing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.tanks.list.ShareToken;
import app.ui.sharing.FavoriteLinkConsumer;
import app.ui.sharing.CopyLinkClickListener;
import app.ui.sharing.CopyLinkConsumer;
import app.ui.sharing.OpenLinkClickListener;
import app.ui.sharing.ShareLinkClickListener;
import app.ui.sharing.ViewPasswordConsumer;

import androidx.core.util.Consumer;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;

public class LinksAdapter extends ListAdapter<ShareToken, LinksAdapter.LinkViewHolder> {

	public interface SelectionListener {
	}

	public interface DeleteListener {
	}

	public interface PasswordListener {
	}

	/**
	 *	Compares shared link items.
	 */
	public static class ItemDiffCallback extends DiffUtil.ItemCallback<ShareToken> {

		@Override
		public boolean areContentsTheSame(ShareToken oldItem, ShareToken newItem) {
			// Guava Objects.equal accepts nulls and otherwise uses ShareToken.equals. DiffUtil
			// calls this only for pairs that areItemsTheSame already matched.
			return com.google.common.base.Objects.equal(oldItem, newItem);
		}

		@Override
		public boolean areItemsTheSame(ShareToken oldItem, ShareToken newItem) {
			// The same reference matches at once. Otherwise items match on the token value, so a
			// token whose other fields changed counts as the same item and goes on to the contents
			// check.
			if (oldItem == newItem)
				return true;
			else {
				return com.google.common.base.Objects.equal(oldItem.token, newItem.token);
			}
		}
	}

	public static class LinkViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.sensor_links_link_name)
		public TextView iLinkNameView;
		@BindView(R.id.sensor_links_items_count)
		public TextView iItemsCount;
		@BindView(R.id.sensor_links_expired_time)
		public TextView iExpiredTime;
		@BindView(R.id.sensor_links_share_button)
		public View iShareButton;
		@BindView(R.id.sensor_links_delete_button)
		public View iDeleteButton;
		@BindView(R.id.sensor_links_password_button)
		public View iPasswordButton;
		@BindView(R.id.sensor_links_lock_image)
		public ImageView iPasswordLockImageView;

		/**
		 * These colours are filled in by the binding class from the row's context, not by the
		 * adapter.
		 */
		@BindColor(R.color.shared_links_invalid_date)
		public int iExpiredLinkColor;
		@BindColor(R.color.black)
		public int iValidLinkColor;

		public LinkViewHolder(View itemView, Consumer<RecyclerView.ViewHolder> shareCallback,
				Consumer<RecyclerView.ViewHolder> deleteCallback,
				Consumer<RecyclerView.ViewHolder> passwordCallback) {
			super(itemView);
			// Binding must come first, because the listeners below are set on the views it
			// assigns.
			ButterKnife.bind(this, itemView);

			iShareButton.setOnClickListener(new ShareLinkClickListener(this, shareCallback));
			// The delete button's CopyLinkClickListener wraps deleteCallback, and the password
			// button's OpenLinkClickListener wraps passwordCallback.
			iDeleteButton.setOnClickListener(new CopyLinkClickListener(this, deleteCallback));
			iPasswordButton.setOnClickListener(new OpenLinkClickListener(this, passwordCallback));
		}
	}


	@Override
	public void onBindViewHolder(LinkViewHolder holder, int position) {
		final ShareToken token = getItem(position);

		holder.iLinkNameView.setText(token.label);

		holder.iItemsCount.setText(holder.iItemsCount.getResources().
				getString(R.string.sensor_links_card_sensors_count, token.position));

		// owner is checked first, so an owner token shows the no-expiration text even when shared
		// is true. Other shared tokens show the expired text, and the rest show the expiration
		// text formatted with sharedBy.
		if (token.owner) {
			holder.iExpiredTime.setText(holder.iExpiredTime.getResources().
					getString(R.string.sensor_links_no_expiration_date));
		} else if (token.shared) {
			holder.iExpiredTime.setText(R.string.sensor_links_link_is_expired);
		} else {
			holder.iExpiredTime.setText(holder.iExpiredTime.getResources().
					getString(R.string.sensor_links_card_expiration_time, token.sharedBy));
		}
		// The colour depends only on shared, not on owner.
		holder.iExpiredTime.setTextColor(token.shared ? holder.iExpiredLinkColor : holder.iValidLinkColor);

		// The share button is hidden whenever shared is true.
		holder.iShareButton.setVisibility(token.shared ? View.GONE : View.VISIBLE);

		holder.iPasswordLockImageView.setVisibility(token.readOnly ? View.VISIBLE : View.GONE);

		// The password button shows only when readOnly is true and shared is false. For example,
		// readOnly true with shared true shows the lock icon but no password button.
		boolean hasPassword = token.readOnly && !token.shared;
		holder.iPasswordButton.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
	}

	public PasswordListener shareListenerHolder;

	/**
	 * Created once per adapter and passed to every holder, so all rows share these three consumer
	 * instances.
	 */
	public final Consumer<RecyclerView.ViewHolder> shareCallback = new CopyLinkConsumer(this);
	public final Consumer<RecyclerView.ViewHolder> deleteCallback = new FavoriteLinkConsumer(this);
	public final Consumer<RecyclerView.ViewHolder> passwordCallback = new ViewPasswordConsumer(this);


	public DeleteListener deleteListener;

	public SelectionListener selectionListener;

	/** The listeners of the share, delete and password buttons, under the names their consumers read. */
	public SelectionListener copyLinkListener;
	public DeleteListener favoriteLinkListener;
	public PasswordListener viewPasswordListener;

	/** submitList, under the name the links screen calls. */
	public void setItems(java.util.List<ShareToken> items) {
		// ListAdapter diffs the new list against the current one with ItemDiffCallback and then
		// dispatches the item changes.
		submitList(items);
	}

	/** getItem, for the button consumers. */
	public ShareToken getToken(int position) {
		return getItem(position);
	}


	@Override
	public LinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View itemView = LayoutInflater.from(parent.getContext()).
				inflate(R.layout.view_shared_link_item, parent, false);
		return new LinkViewHolder(itemView, shareCallback, deleteCallback, passwordCallback);
	}

	@Override
	public long getItemId(int position) {
		// The token value's int hashCode is widened to long, so equal token values give equal ids,
		// in line with areItemsTheSame.
		return getItem(position).token.hashCode();
	}


	public LinksAdapter() {
		super(new ItemDiffCallback());
		// Stable ids let RecyclerView keep views matched to items across updates; getItemId
		// supplies them.
		setHasStableIds(true);
	}
}
