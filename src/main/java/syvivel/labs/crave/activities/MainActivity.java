/*
 * Main screen of the app: it builds the top tab bar from the server-supplied tab list, hosts the
 * stream pager fragment, and turns upload-button choices into permission requests or upload
 * screens. It also starts push-token registration through Play Services, connects chat, and sends
 * notification intents to profile or entity screens. onCreate must run before onResume, because it
 * creates the registration receiver that onResume registers and onPause unregisters. The tab index
 * fields are set while tabs are built and are read later, for example by onResume, which connects
 * live chat only when a chat tab exists.
 */
package syvivel.labs.crave.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.khittv.khittv.R;

import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.NavItem;
import syvivel.labs.crave.activities.uploadcontent.ImageDistributorActivity;
import syvivel.labs.crave.activities.uploadcontent.PostReportActivity;
import syvivel.labs.crave.activities.uploadcontent.UploadGifActivity;
import syvivel.labs.crave.activities.uploadcontent.UploadImageActivity;
import syvivel.labs.crave.activities.uploadcontent.UploadLinkActivity;
import syvivel.labs.crave.activities.uploadcontent.UploadPollActivity;
import syvivel.labs.crave.activities.uploadcontent.UploadQuizActivity;
import syvivel.labs.crave.activities.uploadcontent.UploadTextActivity;
import syvivel.labs.crave.activities.uploadcontent.UploadVideoActivity;
import syvivel.labs.crave.activities.uploadcontent.VideoDistributorActivity;
import syvivel.labs.crave.chat.ChatManager;
import syvivel.labs.crave.customviews.TopTabView;
import syvivel.labs.crave.customviews.UGCButton;
import syvivel.labs.crave.entities.PushNotification;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.fragments.StreamPagerFragment;
import syvivel.labs.crave.gcm.RegistrationIntentService;
import syvivel.labs.crave.network.requests.UpdateDeviceRequest;
import syvivel.labs.crave.message.LiveNode;
import syvivel.labs.crave.presenter.AnalyticsTracker;
import syvivel.labs.crave.presenter.CurrentUserPresenter;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.gif.WebViewCache;
import syvivel.labs.crave.view.ProfileView;

public class MainActivity extends CraveStreamActivity implements UGCButton.UGCButtonSource, ProfileView {

    /**
     * Static, so the value outlives this instance and is shared with other instances; it stays -1
     * until setupChatTab runs. It is package-visible, while the other indices are private.
     */
    static int chatTabIndex = -1;
    private static int searchTabIndex = -1;
    private static int storeTabIndex = -1;
    private static int profileTabIndex = -1;
    private static int activityTabIndex = -1;

    private UGCButton uploadButton;
    TopTabView[] tabViews;
    private List<NavItem> navTabs;
    private CurrentUserPresenter liveSessionController;
    private BroadcastReceiver registrationReceiver;


    /**
     * Order matters here: initGcmRegistration creates registrationReceiver, which onResume
     * registers right after onCreate. A notification that launched the activity is handled here,
     * while onNewIntent handles those that reach an existing instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Lets the activity show over a non-secure keyguard by dismissing it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);


        setupTopTabs();

        uploadButton = (UGCButton)findViewById(R.id.btnUpload);
        uploadButton.setUploadButtonViewListeners(this);

        showPurchaseScreenIfNeeded();

        android.support.v4.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.content_home, StreamPagerFragment.newInstance());
        t.commit();

        initGcmRegistration();

        ((CraveApplication)getApplication()).getChatManager().connect(this);

        if (getIntent().hasExtra("notification")) {
            handleNotificationIntent(getIntent());
        }
        // The presenter is built with a null argument and loaded at once.
        liveSessionController = new CurrentUserPresenter(null);
        liveSessionController.load();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Deal with push notification, except scenario where app is starting
        if (intent.hasExtra("notification")) {
            handleNotificationIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens only for local "registrationComplete" broadcasts, and only while the activity is
        // resumed; onPause removes the receiver.
        android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("registrationComplete"));

        // Reconnects the live chat room on every resume, but only when the server configuration
        // placed a chat tab.
        if (MainActivity.chatTabIndex >= 0) {
            connectLiveChat();
        }
    }


    @Override
    protected void onPause() {
        // Unregisters the same receiver object that onResume registered, then clears the chat
        // listener so chat events stop reaching this activity.
        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        super.onPause();
        ((CraveApplication)getApplication()).getChatManager().setChatListener(null);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an expanded upload menu and only leaves the screen when the menu is
        // already collapsed.
        if (this.uploadButton.isExpanded()) {
            this.uploadButton.collapse();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 2843 is the request code that every startActivityForResult call in this class uses, so
        // any upload screen that finishes with RESULT_OK collapses the menu.
        if ((requestCode == 2843) && (resultCode == RESULT_OK)) {
            uploadButton.collapse();
        }
    }

    @Override
    public void onUploadTextRequested() {
        Intent intent = UploadTextActivity.createIntent(this);
        if (intent != null) {
            startActivityForResult(intent, 2843);
        }
    }

    @Override
    public void onUploadLinkRequested() {
        Intent intent = UploadLinkActivity.createIntent(this);
        if (intent != null) {
            startActivityForResult(intent, 2843);
        }
    }

    @Override
    public void onLiveRequested() {
        // Work continues in the callback once the permission request with code 1 is answered.
        requestPermission(1, new MainVideoColabCallback(this));
    }

    @Override
    public void onImageUploadRequested(UGCButton.UGCButtonSource.UploadSource source) {
        // Camera sources request permission code 1; every other image source, including gallery
        // and search, requests code 2, each with its own callback.
        if (UGCButton.UGCButtonSource.UploadSource.CAMERA == source) {
            requestPermission(1, new UgcBlockCallback(this, source));
        } else {
            requestPermission(2, new UgcBlockRetryCallback(this, source));
        }
    }

    @Override
    public void onVideoUploadRequested(UGCButton.UGCButtonSource.UploadSource source) {
        // Sources other than camera and gallery, such as SEARCH, do nothing here.
        if (UGCButton.UGCButtonSource.UploadSource.CAMERA == source) {
            requestPermission(1, new ReportFailCallback(this, source));
        } else if (UGCButton.UGCButtonSource.UploadSource.GALLERY == source) {
            requestPermission(2, new ReportFailRetryCallback(this, source));
        }
    }

    @Override
    public void onGoLiveRequested() {
        requestPermission(1, new LiveScheduleCallback(this));
    }

    @Override
    public void onImageSearchRequested() {
        requestPermission(3, new RefreshCallback(this));
    }

    @Override
    public void onUploadPollRequested() {
        Intent intent = UploadPollActivity.createIntent(this);
        if (intent != null) {
            startActivityForResult(intent, 2843);
        }
    }

    @Override
    public void onUploadQuizRequested() {
        Intent intent = UploadQuizActivity.createIntent(this);
        if (intent != null) {
            startActivityForResult(intent, 2843);
        }
    }

    @Override
    public void onUploadGifRequested() {
        // Started without a result, so a finished GIF upload does not go through onActivityResult
        // and the menu stays expanded.
        Intent intent = UploadGifActivity.createIntent(this, 3);
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * Null check covers calls made before onCreate has found the button.
     */
    public void hideUploadButton() {
        if (uploadButton != null) {
            uploadButton.setVisibility(View.GONE);
        }
    }

    public void showUploadButton() {
        if (uploadButton != null) {
            uploadButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Each layout child is a TopTabView; all of them start hidden, and the nth configured tab
     * makes the nth child visible. The layout needs at least as many children as configured tabs.
     * With three configured tabs and five children, children 0 to 2 are shown and 3 and 4 stay
     * hidden.
     */
    private void setupTopTabs() {

        ViewGroup tabsLayout = (ViewGroup)findViewById(R.id.mainTopTabs);
        tabViews = new TopTabView[tabsLayout.getChildCount()];

        for(int i=0; i < tabViews.length; i++) {
            tabViews[i] = (TopTabView)tabsLayout.getChildAt(i);
            tabViews[i].setVisibility(View.GONE);
        }

        navTabs = ServerConfiguration.getInstance().getSortedTabs();
        // With no tab list, every tab stays hidden and all tab indices keep their earlier values.
        if (navTabs != null) {

            int i=0;
            for(NavItem item : navTabs) {
                tabViews[i].setVisibility(View.VISIBLE);
                // Each setup method stores its index in the matching static field and sets the
                // icon and click listener of that child.
                switch (item.getTab()) {
                    case TAB_SEARCH:
                        setupSearchTab(i);
                        break;
                    case TAB_STORE:
                        setupStoreTab(i, item);
                        break;
                    case TAB_PROFILE:
                        setupProfileTab(i);
                        break;
                    case TAB_CHAT:
                        setupChatTab(i);
                        break;
                    case TAB_ACTIVITY:
                        setupActivityTab(i);
                        break;
                    case TAB_CUSTOM:
                        setupCustomTab(i, item);
                    default:
                }
                i++;
            }
        }
    }

    private void setupChatTab(int index) {
        chatTabIndex = index;
        tabViews[chatTabIndex].setImageResource(R.drawable.main_bar_chat);
        tabViews[chatTabIndex].setOnClickListener(new AppChatClickListener(this));
        // The global layout listener is attached at setup and is handled by GlobalLayoutRemover.
        tabViews[chatTabIndex].getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutRemover(this));
        // The badge goes on the left when chat is the last tab and on the right otherwise; with
        // four tabs, chat at index 3 gets LEFT and chat at index 1 gets RIGHT.
        if (chatTabIndex == navTabs.size()  - 1) {
            tabViews[chatTabIndex].setCounterBadgeType(TopTabView.CounterSide.LEFT);
        } else {
            tabViews[chatTabIndex].setCounterBadgeType(TopTabView.CounterSide.RIGHT);
        }
    }

    private void setupSearchTab(int index) {
        searchTabIndex = index;
        tabViews[searchTabIndex].setImageResource(R.drawable.main_bar_search);
        tabViews[searchTabIndex].setOnClickListener(new MainSearchClickListener(this));
    }

    private void setupStoreTab(int index, NavItem navItem) {
        storeTabIndex = index;
        tabViews[storeTabIndex].setImageResource(R.drawable.main_bar_store);
        // Preloads the store page while the tab is built, so the page is cached before the first
        // tap.
        WebViewCache.preload(navItem.getStoreUrl());
        tabViews[storeTabIndex].setOnClickListener(new MainStoreClickListener(this, navItem));
    }

    private void setupActivityTab(int index) {
        activityTabIndex = index;
        tabViews[activityTabIndex].setImageResource(R.drawable.main_bar_button_activity);
        tabViews[activityTabIndex].setOnClickListener(new MainClickListener(this));
    }

    private void setupProfileTab(int index) {
        profileTabIndex = index;
        tabViews[profileTabIndex].setImageResource(R.drawable.main_bar_profile);
        tabViews[profileTabIndex].setOnClickListener(new MainProfileClickListener(this));
    }

    private void setupCustomTab(int index, NavItem navItem) {
        // A custom tab reuses storeTabIndex, so it overwrites the index of any store tab set up
        // earlier.
        storeTabIndex = index;
        // getIdentifier looks up drawables by name from the nav item and returns 0 when no
        // drawable has that name.
        int iconRegular = getResources().getIdentifier(navItem.getResources().getNormal(), "drawable", getPackageName());
        int iconPressed =  getResources().getIdentifier(navItem.getResources().getHighlighted(), "drawable", getPackageName());

        // Both names must resolve to a drawable; if either does not, the tab falls back to the
        // store icon.
        if (iconRegular != 0 && iconPressed != 0) {
            StateListDrawable drawable = new StateListDrawable();
            // The pressed state is added before the empty state set, because StateListDrawable
            // uses the first entry that matches and an empty set matches every state.
            drawable.addState(new int[]{android.R.attr.state_pressed}, android.support.v4.content.ContextCompat.getDrawable(this, iconPressed));
            drawable.addState(new int[]{}, android.support.v4.content.ContextCompat.getDrawable(this, iconRegular));
            tabViews[storeTabIndex].setImageDrawable(drawable);
        } else {
            tabViews[storeTabIndex].setImageResource(R.drawable.main_bar_store);
        }

        // Custom tabs preload their link rather than a store URL.
        WebViewCache.preload(navItem.getLink());
        tabViews[storeTabIndex].setOnClickListener(new MainStoreCategoryClickListener(this, navItem));
    }

    /**
     * Registers a LiveNode for the configured chat channel and starts listening to it;
     * MainBadgeCallback receives the updates that drive the tab badge.
     */
    private void connectLiveChat () {
        ChatManager chatManager = ((CraveApplication)getApplicationContext()).getChatManager();
        String liveChannel = ServerConfiguration.getInstance().getChatId();

        LiveNode liveNode = new LiveNode(chatManager.getRootRef(), liveChannel,
                new MainBadgeCallback(this));
        liveNode.setLabel("MainActivity LiveContent");
        chatManager.registerRoom(liveNode);
        chatManager.listenRoom(liveChannel);
    }

    /**
     * Maps the source to the code that the upload screens take: GALLERY 2, CAMERA 1, SEARCH 3,
     * anything else -1. For example, a member choosing CAMERA opens ImageDistributorActivity with
     * 1, and a non-member opens UploadImageActivity with 1.
     */
    void launchImageUpload(UGCButton.UGCButtonSource.UploadSource source) {
        int src = -1;
        switch (source) {
            case GALLERY:
                src = 2;
                break;
            case CAMERA:
                src = 1;
                break;
            case SEARCH:
                src = 3;
                break;
            default:
        }

        Intent intent;

        // Members go to the distributor screen, and everyone else goes to the plain upload screen.
        if (CraveApplication.isCurrentUserMember()) {
            intent = ImageDistributorActivity.createIntent(this, src);
        } else {
            intent = UploadImageActivity.createIntent(this, src);
        }

        if (intent != null) {
            startActivityForResult(intent, 2843);
        }
    }

    /**
     * Same mapping as launchImageUpload but without SEARCH, so a search source reaches the upload
     * screens as -1.
     */
    void launchVideoUpload(UGCButton.UGCButtonSource.UploadSource source) {
        int src = -1;
        switch (source) {
            case GALLERY:
                src = 2;
                break;
            case CAMERA:
                src = 1;
                break;
            default:
        }

        Intent intent;

        if (CraveApplication.isCurrentUserMember()) {
            intent = VideoDistributorActivity.createIntent(this, src);
        } else {
            intent = UploadVideoActivity.createIntent(this, src);
        }

        if (intent != null) {
            startActivityForResult(intent, 2843);
        }
    }

    private void initGcmRegistration() {
        // The receiver is created even when Play Services is missing, so onResume always has a
        // receiver to register.
        registrationReceiver = new MainTokenReceiver(this);

        if (checkPlayServices()) {
            // Start IntentService to register this application with GCM.
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }
    }

    /**
     * Sends the device's ANDROID_ID, the given OAuth token and the language string from resources
     * in one device update request; MainResponseCallback handles the response.
     */
    void fetchUserData(String oauthToken) {
        String deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String language = getString(R.string.language);

        onFollowResult(UpdateDeviceRequest.create(deviceId, oauthToken, language), new MainResponseCallback(this));
    }

    private boolean checkPlayServices() {
        // Any result other than SUCCESS returns false. A recoverable error shows the Play Services
        // dialog with request code 9000, and any other error is only logged.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        9000).show();
            } else {
                Logger2.log("This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * Expects a PushNotification parcelable under "notification". Each type is checked in order.
     * The types that need ids fall through when ids is empty, and an unknown type opens the first
     * id only when the notification carries an entity.
     */
    private void handleNotificationIntent(Intent intent) {
        PushNotification pushNotification = intent.getParcelableExtra("notification");
        String type = pushNotification.getType();
        List<String> ids = pushNotification.getIds();
        List<String> userIds = pushNotification.getUserIds();
        String pushNotificationId = pushNotification.getId();

        // The open event is tracked only when the notification has an id, and is flushed at once
        // rather than waiting for a batch.
        if (!TextUtils.isEmpty(pushNotificationId)) {
            AnalyticsTracker.getInstance().trackEvent("open_push_notification", pushNotificationId, null);
            AnalyticsTracker.getInstance().flush();
        }

        if ("mixed_actions".equals(type)) {
            openCurrentUserProfile();

        } else if ("follow".equals(type)) {
            // display profile of the new follower
            if (1 == userIds.size()) {
                // Exactly one user id goes to onCancel with that id; zero or several open the
                // current user's profile instead.
                onCancel(userIds.get(0));
            } else {
                openCurrentUserProfile();
            }

        } else if ("like".equals(type)) {
            // A single id goes to onUnfollow; any other count opens the current user's profile.
            if (1 == ids.size()) {
                onUnfollow(ids.get(0));
            } else {
                openCurrentUserProfile();
            }

        } else if ("comment".equals(type)) {
            if (1 == ids.size()) {
                onUnfollow(ids.get(0));
            } else {
                openCurrentUserProfile();
            }

        } else if ("push_live".equals(type) && !ids.isEmpty()) {
            // For push_live with an empty id list, no later branch matches and the notification is
            // ignored.
            onUnfollow(ids.get(0));

        } else if ("social_dist_failed".equals(type) && !ids.isEmpty()) {
            // distribution results per account
            startActivity(new Intent(this, PostReportActivity.class).putExtra("id", ids.get(0)));

        } else if ("content_ready".equals(type) && !ids.isEmpty()) {
            String id = ids.get(0);
            // When getEntity is null, the id is read but nothing is opened.
            if (pushNotification.getEntity() != null) {
                onUnfollow(id);
            }

        } else if ("purchase".equals(type)) {
            // Purchase notifications use the target id, not the id lists, and do nothing when that
            // id is empty.
            if (!TextUtils.isEmpty(pushNotification.getTargetId())) {
                onCancel(pushNotification.getTargetId());
            }

        } else if (!ids.isEmpty()) {
            String id = ids.get(0);
            if (pushNotification.getEntity() != null) {
                onUnfollow(id);
            }
        }
    }

    final void openCurrentUserProfile() {
        // Does nothing when no user is signed in or when UserActivity gives no intent.
        if (CraveApplication.getCurrentUser() != null) {
            Intent intent = UserActivity.createIntent(this, CraveApplication.getCurrentUser().getUserId());
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void showProfile(StreamEntity citizen) {
        // Caches the entity before the reload, so reloadEntity can find it by id.
        EntityCache.putItem(citizen);
        reloadEntity(citizen.getEntityId(), false);
    }

    @Override
    public void showError(Exception error) {
        hideLoadingCover();
        // Any error from the presenter ends in this fixed message after the loading cover is
        // removed.
        Toast.makeText(this, "failed to create live session", Toast.LENGTH_SHORT).show();
    }

    private void showPurchaseScreenIfNeeded() {
        // Calls getProfile on getCurrentUser without a null check, unlike openCurrentUserProfile.
        if (CraveApplication.getCurrentUser().getProfile() != null) {
            if (ServerConfiguration.getInstance().isEnabled()) {
                // A negative value opens the purchase screen with 8, a positive value opens it
                // with 10, and zero opens nothing; for example, -3 leads to IAPActivity with 8.
                int credits = ServerConfiguration.getInstance().getDaysSinceExpiry();
                if (credits < 0) {
                    Intent intent = IAPActivity.createIntent(this, 8, null);
                    startActivity(intent);
                } else if (credits > 0) {
                    Intent intent = IAPActivity.createIntent(this, 10, null);
                    startActivity(intent);
                }
            }
        }
    }

}
