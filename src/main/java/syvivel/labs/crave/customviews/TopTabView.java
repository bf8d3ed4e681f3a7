/*
 * A tab made of an image and two counter badges, inflated from view_top_tab into this LinearLayout
 * by every constructor. The CounterSide chosen with setCounterBadgeType, RIGHT by default, picks
 * the badge that showCounter, hideCounter and setCounterBadgeText act on, so the side should be
 * set before those calls. Switching sides later leaves the other badge as it was.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

public class TopTabView extends LinearLayout {

	private ImageView tabImage;
	private TextView leftCounter, rightCounter;
	private CounterSide counterSide = CounterSide.RIGHT;
	
	public TopTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	 
	public TopTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public TopTabView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		// Inflating with this view as the root attaches the layout's views here, so the
		// findViewById calls below find them among this view's children.
		inflate(getContext(), R.layout.view_top_tab, this);
		tabImage = (ImageView) findViewById(R.id.tab_image);
		leftCounter = (TextView) findViewById(R.id.chat_count_left);
		rightCounter = (TextView) findViewById(R.id.chat_count_right);
	}
	
	public void setImageResource(int imageRes) {
		tabImage.setImageResource(imageRes);
	}
	
	public void setImageDrawable(Drawable drawable) {
		tabImage.setImageDrawable(drawable);
	}
	
	public ImageView getImageView() {
		return tabImage;
	}
	
	public void setCounterBadgeType(CounterSide side) {
		counterSide = side;
	}
	
	public void showCounter() {
		switch(counterSide) {
		case LEFT: leftCounter.setVisibility(View.VISIBLE); break;
		case RIGHT: rightCounter.setVisibility(View.VISIBLE); break;
		}
	}
	
	public void hideCounter() {
		switch(counterSide) {
		// GONE removes the badge from the layout, so it takes up no space while hidden.
		case LEFT: leftCounter.setVisibility(View.GONE); break;
		case RIGHT: rightCounter.setVisibility(View.GONE); break;
		}
	}
	
	public void setCounterBadgeText(String counterText) {
		switch(counterSide) {
		case LEFT: leftCounter.setText(counterText); break;
		case RIGHT: rightCounter.setText(counterText); break;
		}
	}
	
	public enum CounterSide {
		LEFT, RIGHT
	}
}
