/*
 * Shows a list of Titled items in a RecyclerView and picks one of three row layouts for each item:
 * a plain title row for items that are not answers, an icon-and-label row for email, link and
 * phone answers, and a two-text row for all other answers. getItemViewType chooses the type code,
 * onCreateViewHolder inflates the matching layout and checks its child views, and onBindViewHolder
 * hands the item to that holder's bind. The holders share no state except the Context passed in at
 * construction, which link rows use for icons, theme colours and strings.
 */
package app.comments.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.radar.comment.AnswerModel;
import app.radar.comment.OptionModel;
import app.model.OptionType;
import app.radar.filter.binding.ImageTextRowBinding;
import app.radar.filter.binding.RootLayoutBinding;
import app.radar.filter.binding.TwoTextBinding;
import app.ui.text.NoUnderlineUrlSpan;
import app.ui.mvp.Titled;

import de.galtario.digicamper.R;

import java.util.Collection;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class OptionsAdapter extends ListAdapter<Titled, RecyclerView.ViewHolder> {
    /**
     * Handed to every LinkViewHolder for loading drawables, resolving the accent colour and
     * reading the email subject string.
     */
    public final Context context;

    public static class OptionDiffCallback extends DiffUtil.ItemCallback<Titled> {
        private OptionDiffCallback() {
        }

        @Override
        public boolean areContentsTheSame(Titled oldItem, Titled newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Titled oldItem, Titled newItem) {
            // Rows count as the same item when they are the same object or have equal titles, so
            // two different items with the same title are diffed as one row; titles that are both
            // null also count as equal.
            return oldItem == newItem || Objects.equals(oldItem.getTitle(), newItem.getTitle());
        }
    }

    /**
     * Common base class, so onBindViewHolder can call bind without knowing which of the three row
     * kinds it has.
     */
    public abstract static class OptionViewHolder extends RecyclerView.ViewHolder {
        public abstract void bind(Titled titled);

        public OptionViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Row for items that are not answers; bind sets nothing, so the row shows its text exactly as
     * the layout was inflated.
     */
    public static final class TitleViewHolder extends OptionViewHolder {
        @Override
        public void bind(Titled option) {
        }

        public TitleViewHolder(RootLayoutBinding binding) {
            super(binding.root);
        }
    }

    public static final class TextValueViewHolder extends OptionViewHolder {
        public final TwoTextBinding binding;

        @Override
        public void bind(Titled option) {
            // The cast holds because only answers are given view types other than 2000, and this
            // holder is created only for those other types.
            AnswerModel answer = (AnswerModel) option;
            this.binding.title.setText(answer.option.text);
            StringJoiner text = new StringJoiner("\n");
            // Cases are keyed on the ordinal of the option type, so reordering the OptionType
            // constants changes which branch runs.
            switch (answer.option.type.ordinal()) {
                case 0:
                    String value = String.valueOf(answer.value);
                    List<String> entryValues = Arrays.asList(this.binding.root.getResources().getStringArray(R.array.radar_boolean_entry_values));
                    List<String> entries = Arrays.asList(this.binding.root.getResources().getStringArray(R.array.radar_boolean_entries));
                    // The value's text is looked up in the entry-values array, and the entry at
                    // the same index is shown; for example, a value matching the second entry
                    // value shows the second entry.
                    int index = entryValues.indexOf(value);
                    text.add(index >= 0 ? entries.get(index) : null);
                    break;
                case 1:
                case 2:
                case 3:
                    // With choices and a List value, every choice whose key is in the list is
                    // shown; with choices and a String value, only the first choice with an equal
                    // key; in all other cases, the value's string form.
                    if (answer.option.choices == null || !(answer.value instanceof List)) {
                        if ((answer.value instanceof String) && answer.option.choices != null) {
                            String selectedKey = (String) answer.value;
                            List<OptionModel.OptionPair> choices = answer.option.choices;
                            // The mapped result of the first matching choice is added; if no key
                            // matches, nothing is added and the label is set to an empty string.
                            choices.stream().filter(new ValueEqualsPredicate(selectedKey)).map(ItemKeyFunction.INSTANCE).findFirst().ifPresent(entry -> text.add((CharSequence) entry));
                            break;
                        } else {
                            text.add(String.valueOf(answer.value));
                            break;
                        }
                    } else {
                        List<OptionModel.OptionPair> choices = answer.option.choices;
                        List selectedKeys = (List) answer.value;
                        // The results follow the order of the choices list, not the order of the
                        // selected keys.
                        List<String> values = (List) choices.stream().filter(new ValueInListPredicate(selectedKeys)).map(ItemKeyFunction.INSTANCE).collect(Collectors.toList());
                        // A single match is shown bare, while two or more are each prefixed with
                        // "- " and joined by newlines, so matches A and B give "- A" then "- B";
                        // zero matches leave the label empty.
                        if (values.size() == 1) {
                            text.add((CharSequence) values.stream().findFirst().get());
                            break;
                        } else {
                            for (String entry : values) {
                                text.add("- " + entry);
                            }
                            break;
                        }
                    }
                // Every path in cases 1 to 3 ends in break, so only the other ordinals reach this
                // default.
                default:
                    text.add(String.valueOf(answer.value));
                    break;
            }
            // The joiner uses no prefix or suffix, so the label is just the added lines separated
            // by newlines.
            this.binding.label.setText(text.toString());
        }

        public TextValueViewHolder(TwoTextBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * Row for email, phone and link answers: an icon tinted by the theme plus a label whose text
     * is made clickable.
     */
    public static final class LinkViewHolder extends OptionViewHolder {
        public final ImageTextRowBinding binding;
        public final Context context;

        @Override
        public void bind(Titled option) {
            Drawable drawable;
            AnswerModel answer = (AnswerModel) option;
            Context context = this.context;
            // Only these three types have an icon, and any other type throws; getItemViewType
            // sends only these three types to this holder.
            if (answer.option.type == OptionType.Email) {
                drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_email));
            } else if (answer.option.type == OptionType.PhoneNumber) {
                drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_phone));
            } else if (answer.option.type == OptionType.Link) {
                drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_web));
            } else {
                throw new IllegalStateException("Unexpected value: " + answer.option.type);
            }
            TypedValue typedValue = new TypedValue();
            // With resolveRefs true, typedValue.data holds the final colour of colorAccent, which
            // is then used as the tint.
            this.context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
            drawable.setTint(typedValue.data);
            this.binding.icon.setImageDrawable(drawable);
            // A null value clears the label, and the span steps below then run on empty text.
            if (answer.value == null) {
                this.binding.label.setText((CharSequence) null);
            } else {
                if (answer.option.type == OptionType.Email) {
                    // The address is HTML-escaped before it goes into both the mailto href and the
                    // link text, so characters such as < or & in it cannot alter the markup.
                    String mailAddress = Html.escapeHtml(answer.value.toString());
                    String html = "<a href=\"mailto:" + mailAddress + "?subject=" + this.context.getString(R.string.radar_marker_details_email_link_subject) + "\" >" + mailAddress + "</a>";
                    // Html.fromHtml(String, int) exists only from API 24; older devices use the
                    // one-argument form. Flag 0 is FROM_HTML_MODE_LEGACY.
                    this.binding.label.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(html, 0) : Html.fromHtml(html));
                } else {
                    String url = answer.value.toString();
                    int length = url.length();
                    // Removes a single trailing slash for display only, so "a/b/" shows as "a/b";
                    // phone values also pass through here.
                    if (url.endsWith("/")) {
                        url = url.substring(0, length - 1);
                    }
                    this.binding.label.setText(url);
                }
            }
            // Email text already carries URLSpans from the HTML, so it needs only
            // LinkMovementMethod to take clicks; link and phone text get their spans from Linkify,
            // where mask 1 is WEB_URLS and 4 is PHONE_NUMBERS.
            if (answer.option.type == OptionType.Email) {
                this.binding.label.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (answer.option.type == OptionType.Link) {
                Linkify.addLinks(this.binding.label, 1);
            } else if (answer.option.type == OptionType.PhoneNumber) {
                Linkify.addLinks(this.binding.label, 4);
            }
            this.binding.label.setLinksClickable(true);
            // Every URLSpan, whether it came from the HTML or from Linkify, is replaced by a
            // NoUnderlineUrlSpan carrying the same URL over the same range, and the rebuilt text
            // is then set back on the label.
            SpannableString spans = new SpannableString(this.binding.label.getText());
            for (URLSpan span : (URLSpan[]) spans.getSpans(0, spans.length(), URLSpan.class)) {
                int start = spans.getSpanStart(span);
                int end = spans.getSpanEnd(span);
                spans.removeSpan(span);
                spans.setSpan(new NoUnderlineUrlSpan(span.getURL()), start, end, 0);
            }
            this.binding.label.setText(spans);
        }

        public LinkViewHolder(ImageTextRowBinding binding, Context context) {
            super(binding.root);
            this.binding = binding;
            this.context = context;
        }
    }

    // 3000: linkable answer, 1000: plain answer, 2000: anything that is not an answer
    @Override
    public int getItemViewType(int position) {
        // Answers of type Email, Link and PhoneNumber get 3000, which are exactly the types
        // LinkViewHolder can draw an icon for.
        Titled option = getItem(position);
        if (option instanceof AnswerModel) {
            AnswerModel answer = (AnswerModel) option;
            return (answer.option.type == OptionType.Email || answer.option.type == OptionType.Link || answer.option.type == OptionType.PhoneNumber) ? 3000 : 1000;
        }
        return 2000;
    }

    /**
     * Every holder from onCreateViewHolder extends OptionViewHolder, so this cast holds for all
     * three view types.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((OptionViewHolder) viewHolder).bind(getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 2000) {
            // Inflating with attachToRoot false leaves it to the RecyclerView to add the row.
            View view = inflater.inflate(R.layout.item_option_link_title, parent, false);
            TextView title = (TextView) view.findViewById(R.id.item_option_link_title);
            // Each branch checks its required child views and throws with the ID of the first one
            // missing, so a layout that lacks a view fails when the row is created rather than
            // later in bind.
            if (title == null) {
                String resourceName = view.getResources().getResourceName(R.id.item_option_link_title);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            return new TitleViewHolder(new RootLayoutBinding((ConstraintLayout) view, title));
        }
        if (viewType == 3000) {
            View view = inflater.inflate(R.layout.item_linked_option, parent, false);
            // missingId follows the lookup in progress, so the exception names the image ID if the
            // icon is absent and the text ID if only the label is absent.
            int missingId = R.id.item_option_value_image;
            ImageView icon = (ImageView) view.findViewById(R.id.item_option_value_image);
            if (icon != null) {
                missingId = R.id.item_option_value_text;
                TextView label = (TextView) view.findViewById(R.id.item_option_value_text);
                if (label != null) {
                    return new LinkViewHolder(new ImageTextRowBinding((ConstraintLayout) view, icon, label), this.context);
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Any other view type, which given getItemViewType means 1000, gets the two-text row.
        View view = inflater.inflate(R.layout.item_title_with_value, parent, false);
        int missingId = R.id.item_place_option_name;
        TextView title = (TextView) view.findViewById(R.id.item_place_option_name);
        if (title != null) {
            missingId = R.id.item_place_option_values;
            TextView label = (TextView) view.findViewById(R.id.item_place_option_values);
            if (label != null) {
                return new TextValueViewHolder(new TwoTextBinding((ConstraintLayout) view, title, label));
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public OptionsAdapter(Context context) {
        // The Context given here, not the parent's, is what link rows use for drawables, theme
        // attributes and strings.
        super(new OptionDiffCallback());
        this.context = context;
    }
}
