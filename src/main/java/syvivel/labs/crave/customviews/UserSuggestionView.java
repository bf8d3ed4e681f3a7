/*
 * Card for one suggested user. Each constructor inflates the same layout and keeps its follow
 * button, name text, avatar and remove button, which callers reach through getters to bind data
 * and listeners.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.khittv.khittv.R;

public class UserSuggestionView extends FrameLayout{

	private FollowButton followButton;
	private TextView nameText;
	private UserImage userImage;
	private ImageView removeButton;
	
	public UserSuggestionView(Context context){
		super(context);
		initViews();
	}
	
	public UserSuggestionView(Context context, AttributeSet attrs){
		super(context, attrs);
		initViews();
	}
	
	public UserSuggestionView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initViews();
	}
	
	private void initViews(){
		// Inflating with no parent and then calling addView means the layout root's own layout
		// attributes are not applied.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.user_suggestion_view, null);
		followButton = (FollowButton)view.findViewById(R.id.followBtn);
		nameText = (TextView)view.findViewById(R.id.userName);
		userImage = (UserImage)view.findViewById(R.id.userImage);
		removeButton = (ImageView)view.findViewById(R.id.removeButton);
		addView(view);
	}
	
	/**
	 * A null or empty name is skipped, so the card keeps whatever text it showed before, such as a
	 * name from an earlier binding.
	 */
	public void setFullName(String fullName){
		if(nameText != null && ! TextUtils.isEmpty(fullName))
			nameText.setText(fullName);
	}
	
	public UserImage getUserImage(){
		return userImage;
	}
	
	public FollowButton getFollowButton(){
		return followButton;
	}
	
	public ImageView getRemoveButton(){
		return removeButton;
	}
	
	
}
