/*
 * Shows a fixed loading cover layout and nothing else.
 */
package syvivel.labs.crave.activities;

import android.os.Bundle;

import com.khittv.khittv.R;

public class LoadingCoverActivity extends CraveActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_loading_cover);
    }
}
