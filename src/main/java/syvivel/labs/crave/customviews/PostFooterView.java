/*
 * Abstract post footer that shows like, repost and comment counts next to their action buttons.
 * Every constructor calls initialize, which first lets the subclass assign widgets in setupViews
 * and then wires click listeners; likeButton is required, and the labels, repost, share and artist
 * views may be null. The like and repost buttons ask the PostFooterListener for the opposite of
 * the state last passed to setLiked or setReposted, and each label requests its matching user
 * list. The count setters write a compact K format and hide a count together with its label when
 * the count is zero.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.text.DecimalFormat;

import syvivel.labs.crave.fragments.UsersListFragment;

public abstract class PostFooterView extends RelativeLayout {

    /**
     * Shared formatter with at most one fraction digit and no required integer digit; formatCount
     * uses it only for counts of 1100 and up, so an integer part is always present.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat(".#");

    public interface PostFooterListener {
        void onLikeChanged(boolean isLiked);
        void onRepostChanged(boolean isReposted);
        void onUserListRequested(UsersListFragment.ListType type);
        void onCommentRequested();
        void onMoreClicked();
    }
	
    protected ImageButton likeButton;
    protected ImageButton shareButton;
    protected ImageButton repostButton;
    protected TextView likesLabel;
    protected TextView likesCount;
    protected TextView repostsLabel;
    protected TextView repostsCount;
    protected TextView commentsLabel;
    protected TextView commentsCount;

    /**
     * The label handlers call this without a null check, so it must be set before any label can be
     * tapped; the button handlers do check for null.
     */
    PostFooterListener listener;
    protected ImageView artistImage;

    /**
     * Only setLiked and setReposted change these; a tap does not, so an icon updates only when the
     * caller reports the new state back.
     */
    private boolean liked = false;
    private boolean reposted = false;

    protected PostFooterListener getListener() {
        return listener;
    }
	
	public PostFooterView(Context context) {
		super(context);
		initialize();
	}
	
	public PostFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}
	
	public PostFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize();
	}

    /**
     * Runs from this class's constructor, so setupViews executes before the subclass constructor
     * body and its field initializers; views stored in this class's fields survive, but
     * initialized subclass fields would be overwritten afterwards.
     */
    protected void initialize() {
        setupViews();

        if (commentsLabel != null) {
            commentsLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onUserListRequested(UsersListFragment.ListType.COMMENTERS);
                }
            });
        }
        if (likesLabel != null) {
            likesLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onUserListRequested(UsersListFragment.ListType.LIKERS);
                }
            });
        }
        if (repostsLabel != null) {
            repostsLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onUserListRequested(UsersListFragment.ListType.REPOSTERS);
                }
            });
        }
		// Unlike the optional views, likeButton has no null guard, so setupViews must assign it.
		likeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                onLikeClicked();
			}
		});

        if (repostButton != null) {
            repostButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRepostClicked();
                }
            });
        }

        // The share button routes to onCommentClicked and therefore raises onCommentRequested.
        if (shareButton != null) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCommentClicked();
                }
            });
        }
        if (artistImage != null) {
            artistImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreClicked();
                    }
                }
            });
        }
    }

    final void onCommentClicked() {
        if (listener != null)
            listener.onCommentRequested();
    }

    /**
     * Example: after setLiked(true), a tap calls onLikeChanged(false), and liked stays true until
     * setLiked is called again.
     */
    final void onLikeClicked() {
        if (listener != null)
            listener.onLikeChanged(!liked);
    }

    final void onRepostClicked() {
        if (listener != null)
            listener.onRepostChanged(!reposted);
    }

    protected abstract View inflateContent(LayoutInflater inflater);
    protected abstract void setupViews();

    public void setFooterClickListener(PostFooterListener listener) {
		this.listener = listener;
	}

    /**
     * INVISIBLE, unlike GONE, keeps the button's space, so neighbouring views do not shift.
     */
    public void setShareEnabled(boolean shareEnabled) {
        if (shareButton != null) {
            shareButton.setVisibility(shareEnabled ? VISIBLE : INVISIBLE);
            shareButton.setEnabled(shareEnabled);
        }
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        if (!liked) {
            likeButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.footer_like_button));
        } else {
            likeButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.footer_like_button_pressed));
        }
    }

    public void setReposted(boolean reposted) {
        if (repostButton != null) {
            this.reposted = reposted;
            if (!reposted) {
                repostButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.footer_repost_button));
            } else {
                repostButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.footer_repost_button_pressed));
            }
        }
    }

    /**
     * Zero or negative counts hide the number and its label; the text is still set first, so a
     * later setLikesHidden(false) shows the correct value.
     */
    public void setLikesCount(int count) {
        likesCount.setText(formatCount(count));
        if (count > 0) {
            setLikesHidden(false);
        } else {
            setLikesHidden(true);
        }
    }

    public void setRepostsCount(int count) {
        if (repostsCount != null) {
            repostsCount.setText(formatCount(count));
            if (count > 0) {
                setRepostsHidden(false);
            } else {
                setRepostsHidden(true);
            }
        }
    }

    public void setCommentsCount(int count) {
        commentsCount.setText(formatCount(count));
        if (count > 0) {
            setCommentsHidden(false);
        } else {
            setCommentsHidden(true);
        }
    }

    /**
     * true hides and false shows; INVISIBLE keeps the layout space, and each view is null-checked
     * so subclasses may leave either out. The two methods below follow the same rule.
     */
    protected void setLikesHidden(boolean making) {
        if (making) {
            if (likesCount != null) {
                likesCount.setVisibility(INVISIBLE);
            }
            if (likesLabel != null) {
                likesLabel.setVisibility(INVISIBLE);
            }
        } else {
            if (likesCount != null) {
                likesCount.setVisibility(VISIBLE);
            }
            if (likesLabel != null) {
                likesLabel.setVisibility(VISIBLE);
            }
        }
    }

    protected void setRepostsHidden(boolean making) {
        if (making) {
            if (repostsCount != null) {
                repostsCount.setVisibility(INVISIBLE);
            }
            if (repostsLabel != null) {
                repostsLabel.setVisibility(INVISIBLE);
            }
        } else {
            if (repostsCount != null) {
                repostsCount.setVisibility(VISIBLE);
            }
            if (repostsLabel != null) {
                repostsLabel.setVisibility(VISIBLE);
            }
        }
    }

    protected void setCommentsHidden(boolean making) {
        if (making) {
            if (commentsCount != null) {
                commentsCount.setVisibility(INVISIBLE);
            }
            if (commentsLabel != null) {
                commentsLabel.setVisibility(INVISIBLE);
            }
        } else {
            if (commentsCount != null) {
                commentsCount.setVisibility(VISIBLE);
            }
            if (commentsLabel != null) {
                commentsLabel.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Counts below 1000 print unchanged. From 1000 up the count is divided by 1000; values under
     * 1.1 and whole thousands are truncated (1050 gives 1K, 2000 gives 2K). Others get one rounded
     * decimal using the locale's separator, e.g. 1500 gives 1.5K and 12345 gives 12.3K.
     */
    private String formatCount(int likes) {
        String result;
        if (likes >= 1000) {
            double val = (double)likes / 1000d;
            if (val >= 1.1 && (val % 1) > 0) {
                result = decimalFormat.format(val) + "K";
            } else {
                result = String.valueOf((int)val) + "K";
            }
        } else {
            result = String.valueOf(likes);
        }
        return result;
    }

    /**
     * Requires artistImage to be set; true selects the starred chat drawable and false the plain
     * one.
     */
    public void setArtistInside(boolean inside) {
        artistImage.setImageDrawable(inside ? android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.main_bar_chat_star) :
                android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.main_bar_chat));
    }

}
