/*
 * Shows a titled list of either support or legal links, chosen by the PageType that createIntent
 * stores in the launching intent under "key". onCreate reads that type back and builds Page
 * entries from string resources and values in the shared ServerConfiguration. It passes them to
 * showPage, which sets the title and binds a PageAdapter to the list. If the extra is missing, or
 * the type has no case, the activity finishes at once.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.entities.Page;
import syvivel.labs.crave.entities.ServerConfiguration;

public class PagesActivity extends CraveActivity {

    public static Intent createIntent(CraveActivity activity, PageType page) {
        Intent intent = new Intent(activity, PagesActivity.class);
        intent.putExtra("key", page);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages);
        // The key is checked before any view lookup, so a launch without createIntent closes the
        // screen instead of failing on a null PageType in the switch.
        if (!getIntent().hasExtra("key")) {
            finish();
        } else {
            ImageView closeButton = (ImageView) findViewById(R.id.btnCancel);
            closeButton.setOnClickListener(new PagesBackClickListener(this));

            PageType pageType = (PageType)getIntent().getSerializableExtra("key");
            Resources resources = getResources();
            List<Page> pages = new ArrayList<>();
            ServerConfiguration config = ServerConfiguration.getInstance();

            switch (pageType) {
                case SUPPORT:
                    pages.add(new Page(1, resources.getString(R.string.page_faq), config.getFaqUrl()));
                    pages.add(new Page(1, resources.getString(R.string.page_rules), config.getCommunityUrl()));
                    // Unlike the two URL entries above, this row takes its value from the
                    // configured public email address and is built with 2 rather than 1.
                    pages.add(new Page(2, resources.getString(R.string.page_email_support), config.getArtistPublicEmail()));
                    showPage(resources.getString(R.string.page_title_support), pages);
                    break;
                case LEGAL:
                    pages.add(new Page(1, resources.getString(R.string.page_terms_of_use), config.getTermsUrl()));
                    pages.add(new Page(1, resources.getString(R.string.page_privacy_policy), config.getPrivacyPolicyUrl()));
                    showPage(resources.getString(R.string.page_title_legal), pages);
                    break;
                // This only runs for an enum value added later without its own case, because both
                // current values are handled above.
                default:
                    finish();
            }
        }
    }

    private void showPage (String title, List<Page> pages) {
        TextView titleView = (TextView)findViewById(R.id.txtTitle);
        titleView.setText(title);

        PageAdapter adapter = new PageAdapter(this, pages);
        ListView pagesList = (ListView)findViewById(R.id.pagesList);
        pagesList.setAdapter(adapter);
    }

    @Override
    protected String getTagName() {
        return "PagesActivity";
    }

    public enum PageType {
        LEGAL, SUPPORT
    }

    /**
     * Renders each Page as one row whose title opens the page through PageLinkClickListener.
     */
    class PageAdapter extends ArrayAdapter<Page> {
        final PagesActivity activity = PagesActivity.this;
        List<Page> items;
        LayoutInflater inflater;

        public PageAdapter(Context context, List<Page> objects) {
            // No list is handed to ArrayAdapter, so its own storage stays empty. The items field
            // and the getCount override supply the data instead; without that override the list
            // would show zero rows.
            super(context, 0);
            this.items = objects;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row is reused and only inflated when none is offered. Inflating with a
            // null parent means the row's root layout parameters from page_row are not applied
            // against the ListView.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.page_row, null);
            }
            Page item = items.get(position);
            TextView title = (TextView)convertView.findViewById(R.id.pageTitle);
            title.setText(item.getTitle());
            // The listener is reset on every bind because a recycled row still carries the
            // listener of the item it showed before.
            title.setOnClickListener(new PageLinkClickListener(this, item));

            return convertView;
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }
}
