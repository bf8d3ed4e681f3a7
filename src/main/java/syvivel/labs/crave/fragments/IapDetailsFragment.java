/*
 * Shows one detail page made of an image resource, a title and a description, all passed in
 * through the fragment arguments. The static factory writes these into a bundle under three keys,
 * and onCreateView reads the same keys back to fill the inflated views.
 */
package syvivel.labs.crave.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.khittv.khittv.R;

public class IapDetailsFragment extends BaseFragment {

    private View rootView;

    public static IapDetailsFragment newInstance(int image, String title, String description){
        IapDetailsFragment fragment = null;
        // Returns null instead of a fragment when the image is 0 or when the title or description
        // is null or empty, so callers must check the result.
        if(image != 0 && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(description)){
            Bundle args = new Bundle();
            args.putInt("image_res",image);
            args.putString("title", title);
            args.putString("description" , description);
            fragment = new IapDetailsFragment();
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_iap_details, null);

        // The arguments must be present, so this fragment has to be created through newInstance
        // rather than the no-argument constructor.
        String title = getArguments().getString("title");
        String description = getArguments().getString("description");
        int image = getArguments().getInt("image_res");

        ImageView imageView = (ImageView)rootView.findViewById(R.id.image);
        TextView titleText = (TextView)rootView.findViewById(R.id.title);
        TextView descriptionText = (TextView)rootView.findViewById(R.id.description);

        imageView.setImageResource(image);
        titleText.setText(title);
        descriptionText.setText(description);

        return rootView;
    }

    @Override
    protected String getLogsTag() {
        return "IAPDetailsFragment";
    }
}
