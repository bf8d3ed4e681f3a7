/*
 * An ImageView that switches between a checked and an unchecked drawable read from the
 * ToggleableImage style attributes. The checked state is derived from which drawable is currently
 * shown rather than stored separately.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.khittv.khittv.R;

public class ToggleableImageView extends ImageView {
	Drawable checkedDrawable, uncheckedDrawable;

	public ToggleableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ToggleableImage, 0, 0);
		try {
			// Indices 0 and 1 follow the order of the styleable's attributes; a missing attribute
			// returns null and leaves its field null.
			Drawable checkedDrawable2 = styledAttributes.getDrawable(0);
	        Drawable uncheckedDrawable2 = styledAttributes.getDrawable(1);
	        if(checkedDrawable2 != null) this.checkedDrawable = checkedDrawable2;
	        if(uncheckedDrawable2 != null) this.uncheckedDrawable = uncheckedDrawable2;
	    }
	    finally {
	        styledAttributes.recycle();
	    }
	}
	
	public void toggleDrawable() {
		if(getDrawable() == uncheckedDrawable) {
			this.setImageDrawable(checkedDrawable);
		} else {
			this.setImageDrawable(uncheckedDrawable);
		}
	}
	
	public void setChecked(boolean checked) {
		if(checked) {
			this.setImageDrawable(checkedDrawable);
		} else {
			this.setImageDrawable(uncheckedDrawable);
		}
	}
	
	public boolean isChecked() {
		// The comparison is by identity, so any drawable other than the unchecked instance, even
		// one set elsewhere, counts as checked.
		return getDrawable() != uncheckedDrawable;
	}

}
