/*
 * Process-wide holder of server-provided settings, rebuilt from the JSON text saved under the
 * "prefs:config" preference. getInstance creates the object lazily on first use, and reload
 * replaces it; these are the only two paths that trigger a fresh parse. References obtained
 * earlier keep pointing at the old object. The private constructor parses the text with
 * ConfigurationResponse and copies each value in through the public setters, which callers can
 * also use later to change a single value.
 */
package syvivel.labs.crave.entities;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.NavItem;
import syvivel.labs.crave.iap.SubscriptionPackage;
import syvivel.labs.crave.network.response.ConfigurationResponse;
import syvivel.labs.crave.gif.Logger2;

public class ServerConfiguration {

    private static ServerConfiguration instance;

    /**
     * The first call triggers the preference read and JSON parse inside the constructor; later
     * calls return the same object until reload runs.
     */
    public static ServerConfiguration getInstance() {
        if (instance == null) {
            instance = new ServerConfiguration();
        }
        return instance;
    }

    /**
     * Parses the preference again right away, because the constructor runs here rather than on the
     * next getInstance call.
     */
    public static void reload() {
        instance = new ServerConfiguration();
    }

    private ServerConfiguration() {
        SharedPreferences provider = CraveApplication.getPreferences();
        String json = provider.getString("prefs:config", "");
        // Any exception during parsing or copying is caught below. Setters that already ran keep
        // their values, and every field after the failing step keeps its default, for example zero
        // for the ints and false for the booleans.
        try {
            JSONObject object = new JSONObject(json);
            ConfigurationResponse parsed = new ConfigurationResponse(object);
            setFaqUrl(parsed.getFaqUrl());
            setPrivacyPolicyUrl(parsed.getPrivacyPolicyUrl());
            setTermsUrl(parsed.getTermsUrl());
            setCommunityUrl(parsed.getCommunityUrl());
            setArtistPublicEmail(parsed.getArtistPublicEmail());
            setAdsFillRates(parsed.getAdsFillRates());
            setMainStoreUrl(parsed.getMainStoreUrl());
            setInAppProducts(parsed.getInAppProducts());
            // isEnabled therefore reports the configuration's open-renew-premium flag.
            setEnabled(parsed.isOpenRenewPremium());
            setDaysSinceExpiry(parsed.getDaysSinceExpiry());
            setInAppLicense(parsed.getInAppLicense());
            setPremiumEnabled(parsed.isPremiumEnabled());
            setChatKeepAliveInterval(parsed.getChatKeepAliveInterval());
            setFriends(parsed.getFriends());
            setModerationEnabled(parsed.isModerationEnabled());
            setTabs(parsed.getTabs());
            setChatId(parsed.getChatId());
            setPrimaryMember(parsed.getPrimaryMember());
            setYoutubeKey(parsed.getYoutubeKey());

            setFacebookAdsId(parsed.getFacebookAdsId());
            setFeedAdsFirst(parsed.getFeedAdsFirst());
            setFeedAdsInterval(parsed.getFeedAdsInterval());
        }
        catch (Exception e) {
            e.printStackTrace();
            Logger2.log("CraveServerConfiguration", e.getMessage());
        }
    }
    private HashMap<String, SubscriptionPackage> inAppProducts;
    private String mainStoreUrl;
    /**
     * Starts as an empty map, but setAdsFillRates accepts null, and getAdsFillRate tolerates that.
     */
    private HashMap<String, Integer> adsFillRates = new HashMap<>();
    private String faqUrl;
    private String privacyPolicyUrl;
    private String termsUrl;
    private String communityUrl;
    private String artistPublicEmail;
    private boolean enabled;
    private int daysSinceExpiry;
    private String inAppLicense;
    private boolean premiumEnabled;
    private int chatKeepAliveInterval;
    /**
     * Starts empty, so isEntitled returns false until a configuration supplies usernames.
     */
    private HashSet<String> friends = new HashSet<>();
    private boolean moderationEnabled;
    /**
     * LinkedHashMap keeps tabs in insertion order, keyed by TabType; getSortedTabs applies a
     * separate ordering.
     */
    private LinkedHashMap<NavItem.TabType, NavItem> tabs = new LinkedHashMap<>();
    private UserProfile primaryMember;
    private String chatId;
    private String youtubeKey;
    private int feedAdsFirst;
    private int feedAdsInterval;

    private String facebookAdsId;

    /**
     * setTabs ignores null and the field starts as an empty map, so tabs is never null and this
     * reduces to a non-empty check.
     */
    public boolean hasPlatforms() {
        return getTabs() != null && !getTabs().isEmpty();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setChatKeepAliveInterval(int interval) {
        chatKeepAliveInterval = interval;
    }

    public int getDaysSinceExpiry() {
        return daysSinceExpiry;
    }

    public void setDaysSinceExpiry(int days) {
        daysSinceExpiry = days;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public String getCommunityUrl() {
        return communityUrl;
    }

    public void setCommunityUrl(String communityUrl) {
        this.communityUrl = communityUrl;
    }

    public String getArtistPublicEmail() {
        return artistPublicEmail;
    }

    public void setArtistPublicEmail(String artistPublicEmail) {
        this.artistPublicEmail = artistPublicEmail;
    }


    public void setMainStoreUrl(String mainStoreUrl) {
        this.mainStoreUrl = mainStoreUrl;
    }

    public void setAdsFillRates(HashMap<String, Integer> adsFillRates) {
        this.adsFillRates = adsFillRates;
    }

    /**
     * Returns 0 both when the map is null and when the network has no entry. For example, with
     * {"a": 40}, getAdsFillRate("a") gives 40 and getAdsFillRate("b") gives 0.
     */
    public int getAdsFillRate(String network) {
        if (adsFillRates != null) {
            Integer fillRate = adsFillRates.get(network);
            if (fillRate != null) {
                return fillRate;
            }
        }
        return 0;
    }

    public HashMap<String, SubscriptionPackage> getInAppProducts() {
        return inAppProducts;
    }

    public void setInAppProducts(HashMap<String, SubscriptionPackage> inAppProducts) {
        this.inAppProducts = inAppProducts;
    }

    public String getInAppLicense() {
        return inAppLicense;
    }

    public void setInAppLicense(String inAppLicense) {
        this.inAppLicense = inAppLicense;
    }

    public boolean isPremiumEnabled() {
        return premiumEnabled;
    }

    public void setPremiumEnabled(boolean enabled) {
        this.premiumEnabled = enabled;
    }

    public void setFriends(HashSet<String> friends) {
        this.friends = friends;
    }

    /**
     * True only when getCurrentUser returns a user and that user's username is in the friends set
     * taken from the configuration.
     */
    public boolean isEntitled() {
        return CraveApplication.getCurrentUser() != null && friends.contains(CraveApplication.getCurrentUser().getUsername());
    }

    public void setModerationEnabled(boolean enabled) {
        moderationEnabled = enabled;
    }

    public boolean isModerationEnabled() {
        return moderationEnabled;
    }

    public void setYoutubeKey(String youtubeKey) {
        this.youtubeKey = youtubeKey;
    }

    /**
     * A null argument is ignored, so the previous tabs map, initially empty, stays in place.
     */
    public void setTabs(LinkedHashMap<NavItem.TabType, NavItem> platforms) {
        if (platforms != null) {
            this.tabs = platforms;
        }
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getYoutubeKey() {
        return youtubeKey;
    }

    public LinkedHashMap<NavItem.TabType, NavItem> getTabs() {
        return tabs;
    }

    /**
     * Sorts a copy of the tab values by NavItem's natural ordering and leaves the stored map's
     * order unchanged.
     */
    public List<NavItem> getSortedTabs() {
        ArrayList<NavItem> list = new ArrayList<>(tabs.values());
        Collections.sort(list);
        return list;
    }

    public String getChatId() {
        return chatId;
    }

    public UserProfile getPrimaryMember() {
        return primaryMember;
    }

    public void setPrimaryMember(UserProfile primaryMember) {
        this.primaryMember = primaryMember;
    }

    public String getFacebookAdsId() {
        return facebookAdsId;
    }

    public void setFacebookAdsId(String facebookAdsId) {
        this.facebookAdsId = facebookAdsId;
    }

    public int getFeedAdsFirst() {
        return feedAdsFirst;
    }

    public void setFeedAdsFirst(int feedAdsFirst) {
        this.feedAdsFirst = feedAdsFirst;
    }

    public int getFeedAdsInterval() {
        return feedAdsInterval;
    }

    public void setFeedAdsInterval(int feedAdsInterval) {
        this.feedAdsInterval = feedAdsInterval;
    }
}
