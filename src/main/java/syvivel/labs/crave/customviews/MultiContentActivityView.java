/*
 * Feed row that shows either one large image or a grid of up to six images, each opening its own
 * link when tapped. onPrepare inflates the row and collects its views. bindImages then picks the
 * single or grid layout by list size and binds each image through bindImageView, which loads the
 * URL with Picasso and attaches a click listener that carries the matching link.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

public class MultiContentActivityView extends BaseFeedItemView {

    private ImageView singleImage;
    private RelativeLayout imagesContainer;
    /**
     * Holds the six grid slots in layout order, so slot i shows images.get(i).
     */
    private List<ImageView> imageViews = new ArrayList<>();

    public MultiContentActivityView(Context context) {
        super(context);
        onPrepare();
    }

    public MultiContentActivityView(Context context, AttributeSet alt) {
        super(context, alt);
        onPrepare();
    }

    public MultiContentActivityView(Context context, AttributeSet alt, int n) {
        super(context, alt, n);
        onPrepare();
    }

    private void bindImageView(ImageView imageView, String url, String link){
        imageView.setVisibility(View.VISIBLE);
        com.squareup.picasso.Picasso.with(getContext())
                .load(url)
                .centerCrop().fit().noFade()
                .placeholder(R.drawable.activity_tab_camera_placeholder)
                .into(imageView);
        // Each bind installs a new listener, so a reused row opens the link of the image it shows
        // now.
        imageView.setOnClickListener(new MultiContentImageClickListener(this, link));
    }

    /**
     * images and imageLinks are read by the same index, so imageLinks needs an entry for each
     * image that gets bound.
     */
    public void bindImages(List<String> images, List<String> imageLinks){
        // Exactly one URL uses the large single image; any other count, including zero, takes the
        // grid path, where an empty list leaves every slot hidden.
        if(images.size() == 1){
            imagesContainer.setVisibility(View.GONE);
            singleImage.setVisibility(View.VISIBLE);
            bindImageView(singleImage, images.get(0), imageLinks.get(0));
        }
        else{
            imagesContainer.setVisibility(View.VISIBLE);
            singleImage.setVisibility(View.GONE);
            // Each slot is hidden first and shown again only if it has a non-empty URL; entries
            // past the sixth are ignored. Example: three URLs show slots 0 to 2 and leave slots 3
            // to 5 hidden.
            for(int i = 0; i < imageViews.size(); i++){
                imageViews.get(i).setVisibility(View.GONE);
                if(i <= (images.size() - 1) && images.get(i) != null && ! "".equals(images.get(i)))
                    bindImageView(imageViews.get(i), images.get(i), imageLinks.get(i));
            }
        }
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // The inflated row also supplies userImage and headerText, which the base class holds, so
        // they are assigned here after super.onPrepare.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.row_activity_multicontent, null);
        imageViews.add((ImageView)view.findViewById(R.id.img1));
        imageViews.add((ImageView)view.findViewById(R.id.img2));
        imageViews.add((ImageView)view.findViewById(R.id.img3));
        imageViews.add((ImageView)view.findViewById(R.id.img4));
        imageViews.add((ImageView)view.findViewById(R.id.img5));
        imageViews.add((ImageView)view.findViewById(R.id.img6));
        singleImage = (ImageView)view.findViewById(R.id.imgSingleContent);
        imagesContainer = (RelativeLayout)view.findViewById(R.id.imagesContainer);
        userImage = (UserImage) view.findViewById(R.id.imgThumbnail);
        headerText = (LinkableTextView) view.findViewById(R.id.txtText);
        addView(view);
    }

}
