/*
 * Binds LinksAdapter.LinkViewHolder to its card view. The constructor finds seven required views
 * by id, casts the text and image views to their field types, and keeps the three button fields as
 * plain Views. It also reads two colours from the source view's context into int fields. unbind
 * nulls the seven view fields and leaves the two colours in place. The LinkViewHolder constructor
 * runs this binding through ButterKnife.bind before it sets any click listener.
 */
package de.galtario.supersense.ng.ui.sharing;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public class LinksAdapter$LinkViewHolder_ViewBinding implements Unbinder {
	public LinksAdapter.LinkViewHolder target;

	public LinksAdapter$LinkViewHolder_ViewBinding(LinksAdapter.LinkViewHolder target, View source) {
		// target is kept until unbind so the same holder's fields can be cleared.
		this.target = target;

		target.iLinkNameView = Utils.castView(Utils.findRequiredView(source, R.id.sensor_links_link_name,
				"field 'iLinkNameView'"), R.id.sensor_links_link_name, "field 'iLinkNameView'", TextView.class
		);
		target.iItemsCount = Utils.castView(Utils.findRequiredView(source, R.id.sensor_links_items_count,
				"field 'iItemsCount'"), R.id.sensor_links_items_count, "field 'iItemsCount'", TextView.class
		);
		target.iExpiredTime = Utils.castView(Utils.findRequiredView(source, R.id.sensor_links_expired_time,
				"field 'iExpiredTime'"), R.id.sensor_links_expired_time, "field 'iExpiredTime'", TextView.class
		);
		// The three button fields are plain Views, so only their presence is checked.
		target.iShareButton = Utils.findRequiredView(source, R.id.sensor_links_share_button,
				"field 'iShareButton'"
		);
		target.iDeleteButton = Utils.findRequiredView(source, R.id.sensor_links_delete_button,
				"field 'iDeleteButton'"
		);
		target.iPasswordButton = Utils.findRequiredView(source, R.id.sensor_links_password_button,
				"field 'iPasswordButton'"
		);
		target.iPasswordLockImageView = Utils.castView(Utils.findRequiredView(source, R.id.sensor_links_lock_image,
				"field 'iPasswordLockImageView'"), R.id.sensor_links_lock_image, "field 'iPasswordLockImageView'", ImageView.class
		);

		// Colours are read once at bind time from the row's context and stored as ints;
		// onBindViewHolder chooses between them by token.shared.
		Context context = source.getContext();
		target.iExpiredLinkColor = ContextCompat.getColor(context, R.color.shared_links_invalid_date);
		target.iValidLinkColor = ContextCompat.getColor(context, R.color.black);
	}

	@Override
	public void unbind() {
		LinksAdapter.LinkViewHolder target = this.target;
		// A second unbind throws, so each binding can be released only once.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Only the view fields are cleared; the two colour ints keep their values.
		target.iLinkNameView = null;
		target.iItemsCount = null;
		target.iExpiredTime = null;
		target.iShareButton = null;
		target.iDeleteButton = null;
		target.iPasswordButton = null;
		target.iPasswordLockImageView = null;
	}
}
