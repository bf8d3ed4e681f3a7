/*
 * Shows the outcome of posting one file to social accounts, with one grid of succeeded accounts
 * and one of failed accounts. The file id comes from the "id" extra and goes to
 * PostReportPresenter.submitReport while a loading cover is shown. The presenter answers through
 * showMembers for the success grid and appendMembers for the failure grid. Each callback hides the
 * cover and reveals its header only when its list is non-empty, while errors show a dialog whose
 * listener receives this activity.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

import java.util.List;

import syvivel.labs.crave.activities.CraveActivity;
import syvivel.labs.crave.adapters.PostReportAdapter;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.presenter.PostReportPresenter;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.view.MembersListView;

public class PostReportActivity extends CraveActivity implements MembersListView {
    private PostReportPresenter presenter;

    private GridView successGrid;
    private GridView failedGrid;

    private RelativeLayout successHeader;
    private RelativeLayout failureHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_report);
        presenter = new PostReportPresenter(this);

        String fileId = getIntent().getStringExtra("id");

        // An empty or missing id closes the screen.
        if (TextUtils.isEmpty(fileId)) {
            finish();
        }

        ImageView backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new PostReportCloseClick(this));

        successGrid = (GridView) findViewById(R.id.successGridView);
        failedGrid = (GridView) findViewById(R.id.failedGridView);
        successHeader = (RelativeLayout) findViewById(R.id.successHeader);
        failureHeader = (RelativeLayout) findViewById(R.id.failureHeader);

        showLoadingCover();
        presenter.submitReport(fileId);
    }

    @Override
    public void showMembers(List<SocialAccount> results) {
        hideLoadingCover();
        // An empty list leaves the header and grid as the layout defines them. A null list would
        // throw here.
        if (results.size() != 0) {
            successHeader.setVisibility(View.VISIBLE);
            PostReportAdapter adapter = new PostReportAdapter(this, results);
            successGrid.setAdapter(adapter);
            sizeGridToContent(successGrid, adapter);
        }

    }

    @Override
    public void appendMembers(List<SocialAccount> results) {
        hideLoadingCover();
        if (results.size() != 0) {
            failureHeader.setVisibility(View.VISIBLE);
            PostReportAdapter adapter = new PostReportAdapter(this, results);
            failedGrid.setAdapter(adapter);
            sizeGridToContent(failedGrid, adapter);
        }
    }

    @Override
    public void showErrorCode(int errorCode) {
        hideLoadingCover();
        DialogUtils.showDialog(this, R.string.error_title_oops, R.string.post_report_error, R.string.error_ok, new PostReportDialogDismiss(this));
    }

    /**
     * Measures the first cell unconstrained and sets the height to the cell height times the
     * count, halved with integer division; 3 accounts with 100px cells give 150px. At least one
     * item is needed, which the callers ensure through their size checks.
     */
    private void sizeGridToContent(GridView grid, PostReportAdapter adapter) {
        View item = adapter.getView(0, null, null);
        item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = (item.getMeasuredHeight() * adapter.getCount()) / 2;
        ViewGroup.LayoutParams params = grid.getLayoutParams();
        params.height = height;
        grid.setLayoutParams(params);
    }

    @Override
    protected String getTagName() {
        return "PostReportActivity";
    }
}
