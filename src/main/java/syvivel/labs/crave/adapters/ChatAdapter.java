/*
 * Backs a RecyclerView chat list from one in-memory list of ChatMessage objects, which drives
 * positions, view types and binding. Each public mutator edits that list and then fires the
 * matching notify call, so the list and the view stay in step. Incoming messages pass a
 * minimum-timestamp cutoff and a duplicate check, older history is prepended and pinned, and a
 * loading row can sit at index 0. Each message type maps to a view type, which picks both the
 * holder layout and the bind method. Media rows store their data and message in view tags that the
 * separate listener classes read back and forward to ChatActionListener.
 */
package syvivel.labs.crave.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import pl.droidsonroids.gif.GifImageView;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.customviews.ChatUserImage;
import syvivel.labs.crave.customviews.CustomTypefaceSpan;
import syvivel.labs.crave.customviews.GifLayoutView;
import syvivel.labs.crave.message.ChatMessage;
import syvivel.labs.crave.message.LiveNode;
import syvivel.labs.crave.gif.BorderTransformation;
import syvivel.labs.crave.gif.GifLoader;
import syvivel.labs.crave.gif.Helpers;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes equal the message-type codes from ChatMessage.getMessageType, so
     * getItemViewType can pass them straight through.
     */
    private static final int TYPE_EMPTY = -2;
    private static final int TYPE_LOADING = -1;
    private static final int TYPE_MESSAGE = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_VIDEO = 3;
    private static final int TYPE_GIF = 4;
    private static final int TYPE_FAN_JOINED = 7;

    /**
     * Index 0 holds the oldest row or the loading row, and live messages are appended at the end.
     */
    private List<ChatMessage> messages;
    private Context context;

    private GifLoader gifOptions;
    private Handler handler;
    private LiveNode liveNode;
    /**
     * Cutoff for addIncomingMessage: any message with an older timestamp is rejected. It stays 0
     * until setMinTimestamp is called.
     */
    private long minTimestamp;
    /**
     * Bottom-edge border for image and video thumbnails, built once in the constructor.
     */
    private com.squareup.picasso.Transformation borderTransformation;
    /**
     * Package-private so the listener classes in this package can forward clicks to it; they check
     * it for null.
     */
    ChatActionListener listener;

    public ChatAdapter(Context context, LiveNode liveNode, ChatActionListener listener) {
        // Later Picasso loads, resource lookups and the empty holder's view all use this
        // application context, not the one passed in.
        this.context = context.getApplicationContext();
        this.liveNode = liveNode;
        this.listener = listener;
        gifOptions = new GifLoader();
        messages = new ArrayList<ChatMessage>();
        // Created on the constructing thread, so postRefresh runs on that thread's looper, and
        // that thread must have a looper.
        handler = new Handler();
        // Converts 4 dp to pixels for the thumbnail border width.
        int border = Helpers.dpToPx(this.context, 4);
        borderTransformation = new BorderTransformation(border, 0, BorderTransformation.Edge.BOTTOM);
    }

    public void setMinTimestamp(long timestamp) {
        minTimestamp = timestamp;
    }

    public long getMinTimestamp() {
        return minTimestamp;
    }

    /**
     * Removes every message whose sender id equals userId, and does nothing for an empty or null
     * id. Matches are collected first and removed afterwards, so the index loop never skips a row
     * after a removal. One full notify then covers the scattered positions.
     */
    public void removeMessagesBySender(final String userId) {
        if (!TextUtils.isEmpty(userId)) {
            List<ChatMessage> tbd = new ArrayList<ChatMessage>();

            for (int i = 0; i < messages.size(); i++) {
                ChatMessage m = messages.get(i);
                if (m.getUserId().equals(userId)) {
                    tbd.add(m);
                }
            }

            for (ChatMessage m : tbd) {
                messages.remove(m);
            }

            notifyDataSetChanged();
        }
    }

    public void setEmptyStateVisible(boolean visible) {
        // noop
    }

    /**
     * Clears a leading loading row, then inserts each message at index 0 and marks it pinned,
     * which makes bindAuthor show its relative time. Because every insert goes to the top, input
     * [a, b, c] ends up as c, b, a ahead of the existing rows.
     */
    public void prependMessages(List<ChatMessage> messages) {
        removeLoadingItem();

        if (messages != null) {
            if (!messages.isEmpty()) {
                for (ChatMessage message : messages) {
                    message.setPinned(true);
                    this.messages.add(0, message);
                    notifyItemInserted(0);
                }
            }
        }
    }

    /**
     * Puts a placeholder at index 0, and removeLoadingItem takes it out when that row reports
     * message type -1.
     */
    public void addLoadingItem() {
        this.messages.add(0, ChatMessage.empty());
        notifyItemInserted(0);
    }

    /**
     * Checks index 0 only, so it removes the loading row only while that row is still first.
     */
    public void removeLoadingItem() {
        if (!this.messages.isEmpty()) {
            if (messages.get(0).getMessageType() == -1) {
                messages.remove(0);
                notifyItemRemoved(0);
            }
        }
    }

    /**
     * Appends the user's own message at once, and addIncomingMessage later swaps it for the server
     * copy by media id.
     */
    public void addLocalMessage(ChatMessage message) {
        this.messages.add(message);
        Log.d("AppChatAdapter", "addLocalMessage: " + message.getMessageId());
        notifyItemInserted(this.messages.size() - 1);
    }

    /**
     * Returns false for messages older than minTimestamp and for duplicates from other senders.
     * For the current user's own messages nothing is appended: one with media replaces the first
     * row carrying the same media id, one without media changes nothing, and both return true. A
     * message from anyone else is appended once a scan finds no row with the same message id.
     */
    public boolean addIncomingMessage(ChatMessage message) {
        String messageId = message.getMessageId();
        if (message.getTimestamp() >= minTimestamp) {
            String myId = CraveApplication.getCurrentUser().getUserId();

            if (message.getUserId().equals(myId)) {
                // Own messages replace the local copy carrying the same media id
                if (message.getMedia() != null) {
                    // The id is cast to Long, and equals then compares it with each row's stored
                    // id.
                    Long id = (Long) message.getMedia().get("id");
                    for (int i = 0; i < messages.size(); i++) {
                        ChatMessage m = messages.get(i);
                        if (m.getMedia() != null && m.getMedia().get("id").equals(id)) {
                            Log.d("AppChatAdapter", "updated media " + messageId);
                            messages.set(i, message);
                            notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } else {
                for (ChatMessage m : messages) {
                    if (m.getMessageId().equals(message.getMessageId())) {
                        Log.d("AppChatAdapter", "duplicated " + messageId);
                        return false;
                    }
                }

                messages.add(message);
                Log.d("AppChatAdapter", "added " + messageId);
                notifyItemInserted(this.messages.size() - 1);
            }

            return true;
        }

        return false;
    }

    /**
     * Removes only the first row with the same message id; with no match the list is left
     * unchanged.
     */
    public void removeMessage(ChatMessage message) {
        if (messages == null || messages.isEmpty()) {
            return;
        }

        for (int i = 0; i < this.messages.size(); i++) {
            if (this.messages.get(i).getMessageId().equals(message.getMessageId())) {
                messages.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /**
     * Queues a full notifyDataSetChanged on the handler's thread instead of running it now.
     */
    public void postRefresh() {
        handler.post(new RefreshRunnable(this));
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Any code without a case, including unknown ones, falls back to the plain text row.
        switch (messages.get(position).getMessageType()) {
            case TYPE_LOADING:
                type = TYPE_LOADING;
                break;
            case TYPE_IMAGE:
                type = TYPE_IMAGE;
                break;
            case TYPE_VIDEO:
                type = TYPE_VIDEO;
                break;
            case TYPE_GIF:
                type = TYPE_GIF;
                break;
            case 5:
                type = 5;
                break;
            case 6:
                type = 6;
                break;
            case TYPE_FAN_JOINED:
                type = TYPE_FAN_JOINED;
                break;
            case 8:
                type = 8;
                break;
            default:
                type = TYPE_MESSAGE;
                break;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Types 5, 6, 8 and TYPE_MESSAGE have no case here and share the text layout with
        // MessageViewHolder, which is what bindMessage expects.
        switch (viewType) {
            case TYPE_EMPTY:
                holder = new EmptyViewHolder();
                break;
            case TYPE_LOADING:
                holder = new LoadingViewHolder(inflater.inflate(R.layout.chat_item_loading, parent, false));
                break;
            case TYPE_IMAGE:
                holder = new ImageViewHolder(inflater.inflate(R.layout.chat_item_image, parent, false));
                break;
            case TYPE_VIDEO:
                holder = new VideoViewHolder(inflater.inflate(R.layout.chat_item_video, parent, false));
                break;
            case TYPE_GIF:
                holder = new GifViewHolder(inflater.inflate(R.layout.chat_item_gif, parent, false));
                break;
            case TYPE_FAN_JOINED:
                holder = new FanJoinedViewHolder(inflater.inflate(R.layout.chat_item_fan_joined, parent, false));
                break;
            default:
                holder = new MessageViewHolder(inflater.inflate(R.layout.chat_item_text, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        ChatMessage message = messages.get(position);
        // Routing must match how onCreateViewHolder built the holder, because each bind method
        // casts the holder to its own class.
        switch (viewType) {
            case TYPE_EMPTY:
            case TYPE_LOADING:
                break;
            case TYPE_IMAGE:
                bindImage((ImageViewHolder) holder, message, position);
                break;
            case TYPE_VIDEO:
                bindVideo((VideoViewHolder) holder, message, position);
                break;
            case TYPE_GIF:
                bindGif((GifViewHolder) holder, message, position);
                break;
            case TYPE_FAN_JOINED:
                bindFanJoined((FanJoinedViewHolder) holder, message, position);
                break;
            default:
                bindMessage((MessageViewHolder) holder, message, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    /**
     * Binds a text row. The image, video and GIF binds call it first and then add their media,
     * which works because their holders extend MessageViewHolder.
     */
    private void bindMessage(MessageViewHolder holder, ChatMessage message, int position) {
        bindAvatar(holder, message);
        bindAuthor(holder, message);
        bindText(holder, message);
        bindBackground(holder, message);
        bindIndicator(holder, message);
        bindLongPress(holder, message);
    }

    private void bindAuthor(MessageViewHolder holder, ChatMessage message) {
        // String.matches reads the sender id as a regular expression and compares it with the
        // current user's id; a match shows the localized "you" label instead of the name.
        if (CraveApplication.getCurrentUser().getUserId().matches(message.getUserId())) {
            holder.authorName.setText(context.getString(R.string.you));
        } else {
            holder.authorName.setText(message.getFullname());
        }

        // Relative time appears only on pinned rows, which prependMessages produces. timeText is
        // null when the layout has no R.id.time view.
        if (message.isPinned() && holder.timeText != null) {
            holder.timeText.setText(" . " + getTimeAgo(context, message.getTimestamp()));
            holder.timeText.setVisibility(View.VISIBLE);
        } else if (holder.timeText != null) {
            holder.timeText.setVisibility(View.GONE);
        }

        // Both branches set the background and the text color again, so a recycled holder does not
        // keep the previous author's styling.
        if (message.isMember()) {
            holder.authorName.setBackground(ContextCompat.getDrawable(context, R.drawable.chat_author_bg));
            holder.authorName.setTextColor(ContextCompat.getColor(context, R.color.bright));
        } else {
            holder.authorName.setBackground(null);
            holder.authorName.setPadding(0, 0, 0, 0);
            if (message.isPremium() && ServerConfiguration.getInstance().isPremiumEnabled()) {
                holder.authorName.setTextColor(ContextCompat.getColor(context, R.color.premium_discount_badge_color));
            } else {
                holder.authorName.setTextColor(ContextCompat.getColor(context, R.color.transparent_bright_chat));
            }
        }
    }

    private void bindText(MessageViewHolder holder, ChatMessage message) {
        // Types 6 and 7 ignore the message text: 6 puts the full name into a localized template,
        // and 7 uses a fixed string. Every other type shows the text, or hides the view when the
        // text is empty.
        if (message.getMessageType() == 6) {
            String text = CraveApplication.getAppContext().getResources().getString(R.string.creator_has_joined_the_room);
            holder.messageText.setText(String.format(text, message.getFullname()));
            holder.messageText.setVisibility(View.VISIBLE);
        } else if (message.getMessageType() == 7) {
            String text = CraveApplication.getAppContext().getResources().getString(R.string.user_has_joined_the_chat_room);
            holder.messageText.setText(text);
            holder.messageText.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(message.getText())) {
            holder.messageText.setText(message.getText());
            holder.messageText.setVisibility(View.VISIBLE);
        } else {
            holder.messageText.setVisibility(View.GONE);
        }
    }

    private void bindAvatar(MessageViewHolder holder, ChatMessage message) {
        // Later checks override earlier ones: premium, when the server enables it, beats member,
        // and member beats the default border.
        com.squareup.picasso.Transformation transformation = holder.avatar.getDefaultBorderTransformation();
        if (message.isMember()) {
            transformation = holder.avatar.getArtistBorderTransformation();
        }
        if (message.isPremium() && ServerConfiguration.getInstance().isPremiumEnabled()) {
            transformation = holder.avatar.getPremiumBorderTransformation();
        }

        String avatarUrl = message.getImageUrl();
        // The sender id goes into the tag so TagClickListener2 can report it when the avatar is
        // clicked.
        holder.avatar.setTag(message.getUserId());
        holder.avatar.setOnClickListener(new TagClickListener2(this));
        if (!TextUtils.isEmpty(avatarUrl)) {
            com.squareup.picasso.Picasso.with(context).load(avatarUrl).centerCrop().fit().noFade().transform(transformation)
                    .error(R.drawable.general_male_placeholder).placeholder(R.drawable.general_male_placeholder)
                    .into(holder.avatar.getImageView());
        } else {
            // With no URL, the placeholder drawable itself is loaded, so the chosen border
            // transformation still applies.
            com.squareup.picasso.Picasso.with(context).load(R.drawable.general_male_placeholder).centerCrop().fit().noFade().transform(transformation)
                    .error(R.drawable.general_male_placeholder).placeholder(R.drawable.general_male_placeholder)
                    .into(holder.avatar.getImageView());
        }
    }

    /**
     * Needs the box background to be a GradientDrawable, or the cast throws; every message gets
     * the same chat background color.
     */
    private void bindBackground(MessageViewHolder holder, ChatMessage message) {
        ((GradientDrawable) holder.box.getBackground())
                .setColor(holder.box.getContext().getResources().getColor(R.color.app_chat_message_background));
    }

    private void bindIndicator(MessageViewHolder holder, ChatMessage message) {
        // Shows the indicator for senders in the live node and for the current user, and hides it
        // for everyone else. With no live node, the view keeps the visibility it already had.
        if (liveNode != null) {
            if (!liveNode.containsUser(message.getUserId())
                    && !message.getUserId().equals(CraveApplication.getCurrentUser().getUserId())) {
                holder.indicator.setVisibility(View.GONE);
            } else {
                holder.indicator.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindLongPress(MessageViewHolder holder, ChatMessage message) {
        // The message goes into the container tag, and MessageLongClickListener receives this
        // adapter.
        holder.container.setTag(message);
        holder.container.setClickable(true);
        holder.container.setLongClickable(true);
        holder.container.setOnLongClickListener(new MessageLongClickListener(this));
    }

    private void bindThumbnail(ImageViewHolder holder, ChatMessage message, HashMap<String, Object> data) {
        // data must hold a thumbnail entry, since toString is called on it directly.
        String thumbnail = data.get("thumbnail").toString();
        if (!TextUtils.isEmpty(thumbnail)) {
            // Local files are loaded from disk, everything else as a URL
            if (thumbnail.startsWith("/")) {
                com.squareup.picasso.Picasso.with(context).load(new File(thumbnail)).transform(borderTransformation).centerCrop().fit()
                        .into(holder.thumbnail);
            } else {
                com.squareup.picasso.Picasso.with(context).load(thumbnail).transform(borderTransformation).centerCrop().fit().into(holder.thumbnail);
            }
        }
        holder.thumbnail.setClickable(true);
        holder.thumbnail.setLongClickable(true);
        // The message is stored under a keyed tag, which leaves the plain tag free for the media
        // map that bindImage and bindVideo set next; ImageLongPressListener reads it back from
        // this key.
        holder.thumbnail.setTag(R.id.tag_chat_long_press, message);
        holder.thumbnail.setOnLongClickListener(new ImageLongPressListener(this));
    }

    private void bindImage(ImageViewHolder holder, ChatMessage message, int position) {
        bindMessage(holder, message, position);
        HashMap<String, Object> media = message.getMedia();
        if (media != null) {
            // The media payload sits under the data key, and its url and thumbnail entries are
            // what ImageClickListener reads from the tag.
            HashMap<String, Object> data = (HashMap<String, Object>) media.get("data");
            bindThumbnail(holder, message, data);
            holder.thumbnail.setTag(data);
            holder.thumbnail.setOnClickListener(new ImageClickListener(this));
        }
    }

    private void bindVideo(VideoViewHolder holder, ChatMessage message, int position) {
        bindMessage(holder, message, position);
        HashMap<String, Object> media = message.getMedia();
        if (media != null) {
            HashMap<String, Object> data = (HashMap<String, Object>) media.get("data");
            bindThumbnail(holder, message, data);
            holder.overlay.setVisibility(View.VISIBLE);
            holder.thumbnail.setTag(data);
            holder.thumbnail.setOnClickListener(new VideoClickListener2(this));
            // The duration arrives either as a whole-number string, parsed with Integer.valueOf,
            // or as an Integer; any other object leaves 0. For example, "95" and 95 both pass 95
            // seconds to formatDuration.
            if (data.containsKey("duration")) {
                Object duration = data.get("duration");
                int seconds;
                if (duration instanceof String) {
                    seconds = Integer.valueOf((String) duration);
                } else {
                    seconds = 0;
                    try {
                        seconds = (Integer) duration;
                    } catch (Exception ignored) {
                        // non-integer durations are shown as 0
                    }
                }
                String durationText = Helpers.formatDuration(seconds);
                // An empty formatted result hides the label instead of showing blank text.
                if (!TextUtils.isEmpty(durationText)) {
                    holder.mediaDuration.setText(durationText);
                    holder.mediaDuration.setVisibility(View.VISIBLE);
                } else {
                    holder.mediaDuration.setVisibility(View.GONE);
                }
            } else {
                holder.mediaDuration.setVisibility(View.GONE);
            }
        }
    }

    private void bindGif(GifViewHolder holder, ChatMessage message, int position) {
        bindMessage(holder, message, position);
        HashMap<String, Object> media = message.getMedia();
        if (media != null) {
            HashMap<String, Object> data = (HashMap<String, Object>) media.get("data");
            // Both url and thumbnail must be present: the thumbnail is shown first, then the GIF
            // loads through the shared gifOptions loader.
            String url = data.get("url").toString();
            String thumbnail = data.get("thumbnail").toString();
            holder.gifLayout.setLoadingRingSize(2);
            holder.gifLayout.showThumbnail(thumbnail);
            holder.gifLayout.loadGif(url, gifOptions);
            holder.gifImage.setTag(R.id.tag_chat_long_press, message);
            // The long press is attached to the GIF view itself, and GifLongPressListener gets the
            // message through the keyed tag.
            holder.gifImage.setOnLongClickListener(new GifLongPressListener(this));
        }
    }

    private void bindFanJoined(FanJoinedViewHolder holder, ChatMessage message, int position) {
        // Fan-joined rows skip bindMessage and reuse only the avatar binding, then draw the name
        // and the join text as one styled string.
        bindAvatar(holder, message);
        String name = message.getFullname();
        String joined = CraveApplication.getAppContext().getResources().getString(R.string.user_has_joined_the_chat_room);
        // Both typefaces are created from assets again on every bind.
        Typeface regular = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.app_font_regular));
        Typeface bold = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.app_font_bold));

        // Bold name followed by the regular "joined" text
        Spannable spannable = new SpannableString(name + " " + joined);
        // The name spans run over [0, name.length), and the template spans start at name.length +
        // 1, skipping the separating space. For the name "Ana" and a 10-character template, the
        // name covers 0-3, the space sits at 3, and the template covers 4-14.
        spannable.setSpan(new CustomTypefaceSpan("", bold), 0, name.length(), 34);
        spannable.setSpan(new CustomTypefaceSpan("", regular), name.length() + 1, name.length() + joined.length() + 1, 34);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.transparent_bright_chat)), 0,
                name.length(), 33);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), name.length() + 1,
                name.length() + joined.length() + 1, 33);
        holder.joinedText.setText(spannable);
    }

    /**
     * The whole seconds since the epoch-millisecond timestamp pick the unit: under an hour shows
     * minutes or the just-now string, under 24 hours shows hours, and anything longer shows days.
     * The count replaces %s in the chosen template. For example, 5400 s gives 1 hour, while 150000
     * s gives 41 hours and so 1 day.
     */
    private String getTimeAgo(Context context, long timestamp) {
        // Calendar's millisecond value counts from the epoch whatever the zone, so the UTC zone
        // does not shift the difference.
        int seconds = (int) ((Calendar.getInstance(TimeZone.getTimeZone("utc")).getTimeInMillis() - timestamp) / 1000L);
        int hours = seconds / 3600;
        String text;
        if (hours < 1) {
            // hours is 0 in this branch, so this is just seconds / 60; 59 seconds rounds down to 0
            // and shows the just-now string.
            int minutes = (seconds - hours * 3600) / 60;
            text = minutes < 1 ? context.getString(R.string.post_time_just_now)
                    : context.getString(R.string.date_count_minutes).replace("%s", String.valueOf(minutes));
        } else if (hours < 24) {
            text = context.getString(R.string.date_count_hours).replace("%s", String.valueOf(hours));
        } else {
            int days = seconds / 86400;
            text = context.getString(R.string.date_count_days).replace("%s", String.valueOf(days));
        }
        return text;
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder() {
            // Wraps a bare View built on the application context, with no layout.
            super(new View(context));
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Extends MessageViewHolder so bindAvatar can use its avatar field; fanImage looks up the same
     * R.id.image view again.
     */
    private class FanJoinedViewHolder extends MessageViewHolder {
        View fanContainer;
        View fanBox;
        TextView joinedText;
        ChatUserImage fanImage;

        public FanJoinedViewHolder(View v) {
            super(v);
            fanContainer = v.findViewById(R.id.container);
            fanBox = v.findViewById(R.id.box);
            joinedText = (TextView) v.findViewById(R.id.text);
            fanImage = (ChatUserImage) v.findViewById(R.id.image);
        }
    }

    /**
     * The GIF image view is looked up inside the gif layout, not the whole row.
     */
    private class GifViewHolder extends ImageViewHolder {
        GifLayoutView gifLayout;
        GifImageView gifImage;

        public GifViewHolder(View v) {
            super(v);

            gifLayout = (GifLayoutView) v.findViewById(R.id.gif);
            gifImage = (GifImageView) gifLayout.findViewById(R.id.view_gif_layout_gif_image_view);
        }
    }

    private class VideoViewHolder extends ImageViewHolder {
        View overlay;
        TextView mediaDuration;

        public VideoViewHolder(View v) {
            super(v);
            overlay = v.findViewById(R.id.thumb_overlay);
            mediaDuration = (TextView) v.findViewById(R.id.videoLengthTextView);
        }
    }

    /**
     * Holds the thumb view shared by the image, video and GIF rows.
     */
    private class ImageViewHolder extends MessageViewHolder {
        ImageView thumbnail;

        public ImageViewHolder(View v) {
            super(v);
            thumbnail = (ImageView) v.findViewById(R.id.thumb);
        }
    }

    /**
     * Base holder for all text and media rows. findViewById leaves a field null when the layout
     * lacks that id, and bindAuthor allows this for timeText.
     */
    private class MessageViewHolder extends RecyclerView.ViewHolder {
        View container;
        TextView authorName;
        TextView timeText;
        TextView messageText;
        View box;
        ChatUserImage avatar;
        ImageView indicator;

        public MessageViewHolder(View v) {
            super(v);
            container = v.findViewById(R.id.container);
            box = v.findViewById(R.id.box);
            messageText = (TextView) v.findViewById(R.id.text);
            authorName = (TextView) v.findViewById(R.id.name);
            avatar = (ChatUserImage) v.findViewById(R.id.image);
            indicator = (ImageView) v.findViewById(R.id.indicator);
            timeText = (TextView) v.findViewById(R.id.time);
        }
    }

    /**
     * The listener classes forward row events here: the avatar's user id, the long-pressed
     * message, a video url with its thumbnail, and an image url.
     */
    public interface ChatActionListener {
        void onUserClick(String userId);

        void onMessageLongPress(ChatMessage message);

        void onVideoClick(String videoUrl, String thumbnailUrl);

        void onMediaClick(String url);
    }
}
