/*
 * Provides preset SocialAccount entries for the in-app platform and for Instagram, and adds local
 * storage for a package name, an icon resource and a platform label. Each factory creates a
 * PlatformAccount, fills inherited and local fields through setters, and returns it typed as
 * SocialAccount. Callers must therefore cast the result to reach getPackageName or getIconRes.
 */
package syvivel.labs.crave.entities;

import android.content.Context;

import com.khittv.khittv.R;

public class PlatformAccount extends SocialAccount {
    private String packageName;
    private int iconRes;
    private String label;
    private String accountId;

    public static SocialAccount forCrave(Context context) {
        PlatformAccount item = new PlatformAccount();
        item.setMemberId("crave_id");
        item.setDisplayName(context.getResources().getString(R.string.platform_crave));
        item.setRefreshing(true);
        item.setIconRes(R.drawable.app_icon);
        item.setLastValidCheck(true);
        item.setActive(true);
        item.setPackageName("");
        // Two MIME wildcard patterns joined by a semicolon, one for images and one for videos.
        item.setMediaType("image/*;video/*");
        item.setPlatform("crave");
        item.setVideoMaxSec(0.0);
        item.setVideoMinSec(2.0);
        return item;
    }

    public static SocialAccount forInstagram(Context context) {
        PlatformAccount item = new PlatformAccount();
        item.setMemberId("insta_id");
        item.setDisplayName(context.getResources().getString(R.string.platform_instagram));
        item.setRefreshing(true);
        item.setIconRes(R.drawable.distributer_instagram_account_icon);
        item.setLastValidCheck(true);
        item.setActive(true);
        item.setPackageName("com.instagram.android");
        item.setMediaType("image/*;video/*");
        item.setPlatform("instagram");
        item.setVideoMaxSec(15.0);
        item.setVideoMinSec(3.0);
        // Only the Instagram preset sets an account id, through setAccountId2, which just forwards
        // to the inherited setAccountId.
        item.setAccountId2("unknown");
        return item;
    }
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * The platform is read from and written to this class's own label field; these overrides never
     * call SocialAccount's implementation.
     */
    @Override
    public String getPlatform() {
        return label;
    }

    @Override
    public void setPlatform(String platform) {
        label = platform;
    }

    public void setAccountId2(String uniqueId) {
        setAccountId(uniqueId);
    }
}
