/*
 * Models one navigation tab. The caller sets the key, tab type and position, and loadFromJson
 * reads the link, title, store URL and tab images from a JSON object. Items order by position
 * through compareTo, so a sorted collection lists tabs in ascending position. TabType maps each
 * tab kind to its string value, and TabImages holds the normal and highlighted image values.
 */
package syvivel.labs.crave;

import org.json.JSONObject;

public class NavItem implements Comparable {

    private String key;
    private TabType tab;
    private int                 position;
    private String              link;
    private String              title;
    private String              storeUrl;
    /**
     * Created with the item, so getResources never returns null; its values stay null unless the
     * JSON has a "resources" object.
     */
    private TabImages resources = new TabImages();

    private JSONObject data;

    public enum TabType {
        TAB_HOME ("home"),
        TAB_ACTIVITY ("activity"),
        TAB_SEARCH ("search"),
        TAB_PROFILE ("profile"),
        TAB_CHAT("chat"),
        TAB_STORE ("store"),
        TAB_CUSTOM ("custom");

        String value;

        TabType(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * The argument is used as a regular expression that must match the whole stored string, so
         * "home" yields TAB_HOME; null is returned when no constant matches.
         */
        public static TabType fromValue(String value) {
            for (TabType t: TabType.values()) {
                if (t.value.matches(value)) {
                    return t;
                }
            }

            return null;
        }
    }

    public class TabImages {
        private String normal;
        private String highlighted;

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public void setHighlighted(String highlighted) {
            this.highlighted = highlighted;
        }

        public String getNormal() {
            return this.normal;
        }

        public String getHighlighted() {
            return this.highlighted;
        }
    }

    @Override
    public int compareTo(Object another) {
        return comparePosition((NavItem) another);
    }

    public void setKey(String value) {
        this.key = value;
    }

    public void setTab(TabType tab) {
        this.tab = tab;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void loadFromJson(JSONObject data) {
        this.data = data;

        // optString yields an empty string rather than null when a key is absent, so these three
        // fields are non-null after loading.
        this.link = this.data.optString("link");
        this.title = this.data.optString("title");
        this.storeUrl = this.data.optString("store_url");

        JSONObject jResources = this.data.optJSONObject("resources");
        if (jResources != null) {
            resources.setNormal(jResources.optString("tab_normal"));
            resources.setHighlighted(jResources.optString("tab_normal_highligted"));
        }
    }

    public NavItem.TabType getTab() {
        return tab;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getStoreUrl() { return storeUrl; }

    public TabImages getResources() {
        return this.resources;
    }

    /**
     * Subtracts positions: 3 against 5 gives -2, so the item at 3 sorts first.
     */
    public int comparePosition(NavItem other) {
        return this.position - other.position;
    }

}
