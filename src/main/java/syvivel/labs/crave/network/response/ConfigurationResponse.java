/*
 * Builds the app's startup configuration from a successful envelope: links, ad settings, in-app
 * subscription packages, the user's profile, friends, member profiles and navigation tabs. The
 * constructor reads plain fields first and then passes the same response object to private
 * parsers, each filling its own fields. A JSONException escaping parseMembers or the profile
 * lookup skips every later step. The other parsers catch their own errors. Tabs come from the
 * bundled "tabs_config.json" asset, not from the response. Unlike most sibling responses, a parse
 * failure here is only logged and never sets error.
 */
package syvivel.labs.crave.network.response;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.NavItem;
import syvivel.labs.crave.iap.SubscriptionPackage;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.gif.JsonAssets;

public class ConfigurationResponse extends ApiResponse {

    private String mainStoreUrl;
    private String faqUrl;
    private String privacyPolicyUrl;
    private String termsUrl;
    private String communityUrl;
    private String artistPublicEmail;
    private String facebookAdsId;
    private String youtubeKey;

    /**
     * Values of feed_ads.first and feed_ads.interval. Both stay 0 when that block is absent or
     * fails before they are read.
     */
    private int feedAdsFirst;
    private int feedAdsInterval;

    /**
     * Maps each key of the "ads_fill_rates" object to its integer value; optInt gives 0 for
     * entries that are not numbers.
     */
    private HashMap<String, Integer> adsFillRates = new HashMap<>();

    /**
     * Keyed by SubscriptionPackage.getPackageKey() and filled only when premium is enabled and the
     * key appears in premium_screen_options.
     */
    private HashMap<String, SubscriptionPackage> inAppProducts = new HashMap<>();

    private UserProfile profile;
    private String inAppLicense;
    private boolean premiumEnabled;
    private boolean openRenewPremium;
    /**
     * Whole days from the renewal expiry date to now; see parseRenewPremium for how it is
     * computed.
     */
    private int daysSinceExpiry;

    private int chatKeepAliveInterval;

    private boolean moderationEnabled;

    /**
     * A set, so a friend id that repeats in the array is stored once.
     */
    private HashSet<String> friends = new HashSet<>();

    /**
     * Insertion-ordered, so iteration follows tabs_config.json or the fallback order. A later
     * entry with the same TabType replaces the item but keeps the first entry's place in the
     * order.
     */
    private LinkedHashMap<NavItem.TabType, NavItem> tabs = new LinkedHashMap();
    private String chatId;

    /**
     * primaryMember is the entry of members picked by comparing each username with this id in
     * parseMembers.
     */
    private String primaryMemberId;
    private UserProfile primaryMember;
    private List<UserProfile> members = new ArrayList<>();

    public ConfigurationResponse(JSONObject data) {
        super(data);

        if (!hasError()) {
            JSONObject json = getResponse();
            try {
                // optString and optInt return "" and 0 for absent keys instead of throwing, so a
                // missing link never aborts the parse.
                faqUrl = json.optString("faq_url");
                privacyPolicyUrl = json.optString("privacy_policy_url");
                termsUrl = json.optString("terms_url");
                communityUrl = json.optString("community_url");
                artistPublicEmail = json.optString("artist_public_email");
                mainStoreUrl = json.optString("main_store_url");
                chatKeepAliveInterval = json.optInt("chat_keep_alive_interval");
                youtubeKey = json.optString("youtube_key");

                // Runs before loadTabs and the profile. If it throws, the catch below ends the
                // constructor, and tabs, profile, friends, products and ad settings all keep their
                // defaults.
                parseMembers(json);

                loadTabs();

                if (json.has("profile")) {
                    JSONObject profileJson = json.getJSONObject("profile");
                    // A profile is built only while the application context is available;
                    // otherwise getProfile() returns null.
                    if (profileJson != null && CraveApplication.getAppContext() != null) {
                        profile = new UserProfile(profileJson);
                    }
                }

                moderationEnabled = json.optBoolean("moderation_enabled");

                JSONArray friendsJson = json.optJSONArray("friends");
                if (friendsJson != null) {
                    for (int i = 0; i < friendsJson.length(); i++) {
                        friends.add(friendsJson.optString(i));
                    }
                }

                parseRenewPremium(json);

                faqUrl = json.optString("faq_url");
                privacyPolicyUrl = json.optString("privacy_policy_url");
                termsUrl = json.optString("terms_url");
                communityUrl = json.optString("community_url");
                artistPublicEmail = json.optString("artist_public_email");

                parseInAppProducts(json);

                // Without "feed_ads", the feed ad values stay 0 and facebookAdsId stays null.
                if (json.has("feed_ads")) {
                    parseFeedAds(json);
                }

                JSONObject adsFillRatesJson = json.optJSONObject("ads_fill_rates");
                Iterator<String> iter = adsFillRatesJson.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    adsFillRates.put(key, adsFillRatesJson.optInt(key));
                }

            } catch (JSONException ex) {
                Log.e("ConfigurationResponse", "Error:", ex);
            }
        }
    }

    private void parseFeedAds(JSONObject data) {
        try {
            // The facebook block is optional. If first or interval is missing, the exception is
            // printed and values read before it remain set.
            JSONObject feedAdsJson = data.getJSONObject("feed_ads");
            if (feedAdsJson.has("facebook")) {
                JSONObject facebookJson = feedAdsJson.getJSONObject("facebook");
                facebookAdsId = facebookJson.getString("id");
            }

            feedAdsFirst = feedAdsJson.getInt("first");
            feedAdsInterval = feedAdsJson.getInt("interval");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only keys listed in premium_screen_options are looked up in in_app, in that order, and a key
     * absent from in_app is skipped. For example, options ["a","b"] with in_app holding only "b"
     * gives one package. Each product found must have android_id and meta, and meta.length becomes
     * the package's months (0 if absent). Any JSONException clears the whole map, so a partial
     * product set is never kept.
     */
    private void parseInAppProducts(JSONObject data) {
        try {
            premiumEnabled = data.optBoolean("premium_enabled");
            if (premiumEnabled) {
                inAppLicense = data.optString("android_inapp_licence");
                List<String> keys = new ArrayList<>();
                if (data.has("premium_screen_options")) {
                    JSONArray options = data.getJSONArray("premium_screen_options");
                    for (int i = 0; i < options.length(); i++) {
                        String key = options.getString(i);
                        keys.add(key);
                    }
                    if (data.has("in_app") && !keys.isEmpty()) {
                        JSONObject iap = data.optJSONObject("in_app");
                        for (int i = 0; i < keys.size(); i++) {
                            String key = keys.get(i);
                            if (iap.has(key)) {
                                JSONObject product = iap.getJSONObject(key);
                                String androidId = product.getString("android_id");
                                JSONObject meta = product.getJSONObject("meta");
                                int length = meta.optInt("length");

                                SubscriptionPackage pkg = new SubscriptionPackage(key, androidId);
                                pkg.setMonths(length);
                                inAppProducts.put(pkg.getPackageKey(), pkg);
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            inAppProducts.clear();
        }
    }

    private void parseRenewPremium(JSONObject json) {
        try {
            // The flag turns on as soon as the block exists, even if expired_on is then missing or
            // cannot be parsed, which leaves daysSinceExpiry at 0.
            if (json.has("open_renew_premium")) {
                JSONObject renerPremium = json.getJSONObject("open_renew_premium");
                openRenewPremium = true;
                String expiredOnDate = renerPremium.getString("expired_on");
                if (!TextUtils.isEmpty(expiredOnDate)) {
                    Date date = Helpers.parseIsoDate(expiredOnDate);
                    if (date != null) {
                        Calendar expiryCal = Calendar.getInstance();
                        expiryCal.setTime(date);
                        // The divisor 86,400,000 ms is one day. Integer division truncates toward
                        // zero, so an expiry 3.5 days ago gives 302,400,000 / 86,400,000 = 3. A
                        // future expiry date gives a negative count.
                        int days = (int) ((Calendar.getInstance().getTimeInMillis() - expiryCal.getTimeInMillis())
                                / (1000 * 60 * 60 * 24));
                        daysSinceExpiry = days;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Members are appended in array order. The test uses String.matches, so each username is
     * applied as a regular expression to the whole id; when several members pass, the last one
     * becomes primaryMember.
     */
    private void parseMembers(JSONObject json) throws JSONException {
        primaryMemberId = json.optString("primary_member_id");
        JSONArray membersJson = json.optJSONArray("members");
        for (int i = 0; i < membersJson.length(); i++) {
            JSONObject memberJson = membersJson.getJSONObject(i);
            UserProfile member = new UserProfile(memberJson);
            members.add(member);
            if (primaryMemberId.matches(member.getUsername())) {
                primaryMember = member;
            }
        }
    }

    /**
     * Entries whose "tab" is "home" are skipped. Every other entry becomes a NavItem keyed by
     * TabType.fromValue of its name, positioned by its "index" (0 if absent) and configured from
     * its "info" object. The chat tab also supplies chatId from that info.
     */
    private void loadTabs() {
        JSONArray tabsJson = JsonAssets.loadJsonArray("tabs_config.json");
        if (tabsJson != null) {
            for (int i = 0; i < tabsJson.length(); i++) {
                JSONObject jo = tabsJson.optJSONObject(i);
                if (jo != null) {
                    String key = jo.optString("tab");
                    int position = jo.optInt("index");
                    if (!key.equals("home")) {
                        NavItem item = new NavItem();
                        NavItem.TabType tab = NavItem.TabType.fromValue(key);
                        JSONObject info = jo.optJSONObject("info");
                        item.setKey(key);
                        item.setTab(tab);
                        item.setPosition(position);
                        item.loadFromJson(info);
                        tabs.put(tab, item);
                        if (tab == NavItem.TabType.TAB_CHAT) {
                            chatId = info.optString("chat_id");
                        }
                    }
                }
            }
        }

        // fall back to the default tabs when no configuration was loaded
        if (tabs.isEmpty()) {
            // Positions count up from 2, giving activity 2, search 3 and profile 4, and each item
            // is loaded from an empty JSON object.
            int position = 2;
            for (NavItem.TabType t : new NavItem.TabType[]{NavItem.TabType.TAB_ACTIVITY, NavItem.TabType.TAB_SEARCH, NavItem.TabType.TAB_PROFILE}) {
                NavItem item = new NavItem();
                item.setKey(t.getValue());
                item.setTab(t);
                item.loadFromJson(new JSONObject());
                item.setPosition(position);
                tabs.put(t, item);
                position++;
            }
        }
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public String getCommunityUrl() {
        return communityUrl;
    }

    public String getArtistPublicEmail() {
        return artistPublicEmail;
    }

    /**
     * Returns the internal map itself, so changes a caller makes show up in this response.
     */
    public HashMap<String, Integer> getAdsFillRates() {
        return adsFillRates;
    }

    public String getMainStoreUrl() {
        return mainStoreUrl;
    }

    public HashMap<String, SubscriptionPackage> getInAppProducts() {
        return inAppProducts;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public boolean isOpenRenewPremium() {
        return openRenewPremium;
    }

    public int getDaysSinceExpiry() {
        return daysSinceExpiry;
    }

    public String getInAppLicense() {
        return inAppLicense;
    }

    public boolean isPremiumEnabled() {
        return premiumEnabled;
    }

    public int getChatKeepAliveInterval() {
        return chatKeepAliveInterval;
    }

    public boolean isModerationEnabled() {
        return moderationEnabled;
    }

    public HashSet<String> getFriends() {
        return friends;
    }

    public LinkedHashMap<NavItem.TabType, NavItem> getTabs() {
        return tabs;
    }

    public String getChatId() {
        return chatId;
    }

    public UserProfile getPrimaryMember() {
        return primaryMember;
    }

    public String getYoutubeKey() {
        return youtubeKey;
    }

    public String getFacebookAdsId() {
        return facebookAdsId;
    }

    public int getFeedAdsFirst() {
        return feedAdsFirst;
    }

    public int getFeedAdsInterval() {
        return feedAdsInterval;
    }
}
