/*
 * Shows one onboarding page: a background image with a title and a description. newInstance stores
 * the three values as fragment arguments, onCreate reads them back, and onCreateView picks the
 * background from the page order and fills in the texts. A host can later hide or show the texts
 * through setTextVisible.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.khittv.khittv.R;

import syvivel.labs.crave.customviews.CustomTextView;

public class OnboardingPageFragment extends Fragment {

    /**
     * Page number taken from the "order" argument; it chooses which background image is shown.
     */
    private int orderIndex;
    private String title;
    private String description;
    private CustomTextView titleView;
    private CustomTextView descriptionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance. A fragment built with the bare constructor
        // has no arguments, so getInt would be called on null.
        Bundle args = this.getArguments();
        orderIndex = args.getInt("order");
        title = args.getString("title");
        description = args.getString("description");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_onboarding, null);
        ImageView imgView = (ImageView) rootView.findViewById(R.id.imgBackground);
        titleView = (CustomTextView) rootView.findViewById(R.id.txtTitle);
        descriptionView = (CustomTextView) rootView.findViewById(R.id.txtDescription);

        imgView.setImageDrawable(pageDrawable(orderIndex));

        titleView.setText(title);
        descriptionView.setText(description);

        return rootView;
    }

    @SuppressWarnings("deprecation")
    private Drawable pageDrawable(int index) {
        Drawable drawable;
        // Orders 1, 2 and 3 map to their own step images. Any other value, such as 0 or 4, falls
        // back to the first step image.
        switch (index) {
            case 1:
                drawable = getActivity().getResources().getDrawable(R.drawable.onboarding_bg_step01);
                break;
            case 2:
                drawable = getActivity().getResources().getDrawable(R.drawable.onboarding_bg_step02);
                break;
            case 3:
                drawable = getActivity().getResources().getDrawable(R.drawable.onboarding_bg_step03);
                break;
            default:
                drawable = getActivity().getResources().getDrawable(R.drawable.onboarding_bg_step01);
                break;
        }

        return drawable;
    }

    /**
     * The keys written here must match the ones onCreate reads: "title", "description" and
     * "order".
     */
    public static OnboardingPageFragment newInstance(String title, String description, int order) {
        OnboardingPageFragment onboardingPageFragment = new OnboardingPageFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        args.putInt("order", order);
        onboardingPageFragment.setArguments(args);

        return onboardingPageFragment;
    }

    /**
     * Before onCreateView has run, the views are null and the call does nothing. INVISIBLE keeps
     * the views' space in the layout, so the page does not reflow when the text is hidden.
     */
    public void setTextVisible(boolean isVisible) {
        if (titleView != null && descriptionView != null) {
            if (isVisible) {
                titleView.setVisibility(View.VISIBLE);
                descriptionView.setVisibility(View.VISIBLE);
            }
            else {
                titleView.setVisibility(View.INVISIBLE);
                descriptionView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
