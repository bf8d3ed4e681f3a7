/*
 * Feed row with a user thumbnail, header text and one optional content image that opens a link
 * when tapped. onPrepare inflates the row and assigns the base class's userImage and headerText,
 * and bindImage then loads or hides the image.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.khittv.khittv.R;

public class MultiUserActivityView extends BaseFeedItemView{

    private ImageView imageView;

    public MultiUserActivityView(Context context) {
        super(context);
        onPrepare();
    }

    public MultiUserActivityView(Context context, AttributeSet alt) {
        super(context, alt);
        onPrepare();
    }

    public MultiUserActivityView(Context context, AttributeSet alt, int n) {
        super(context, alt, n);
        onPrepare();
    }

    public void bindImage(String imageUrl, String link){
        // A null or empty URL hides the image instead of loading it; the earlier click listener
        // stays, but the view is gone.
        if(imageUrl != null && !"".equals(imageUrl)){
            imageView.setVisibility(View.VISIBLE);
            com.squareup.picasso.Picasso.with(getContext())
                    .load(imageUrl)
                    .centerCrop().fit().noFade()
                    .placeholder(R.drawable.activity_tab_camera_placeholder)
                    .into(imageView);
            // A new listener on each bind keeps the tap tied to the link passed in this call.
            imageView.setOnClickListener(new UserImageClickListener(this, link));
        }
        else
            imageView.setVisibility(View.GONE);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.row_activity_multiuser, null);
        headerText = (LinkableTextView) view.findViewById(R.id.txtText);
        userImage = (UserImage) view.findViewById(R.id.imgThumbnail);
        imageView = (ImageView)view.findViewById(R.id.imgContent);
        addView(view);
    }
}
