/*
 * Value object describing one share option. Because the constructor is private, it is built only
 * through the static factories. Each factory picks a type code and fills its own subset of fields:
 * 1 for ofLink, 2 for ofDistributor, 3 for ofRemoteLink, 4 for ofUrl and 5 for ofDistributorType.
 * Fields a factory does not set stay null.
 */
package syvivel.labs.crave.entities;

public class ShareItem {


    private ShareItem(int e) {
        type = e;
    }

    public int getType() {
        return type;
    }
    /**
     * The username becomes the title and the second argument becomes the subtitle.
     */
    public static ShareItem ofRemoteLink(String username, String passwordAttempt) {
        ShareItem item = new ShareItem(3);
        item.setSubtitle(passwordAttempt);
        item.setTitle(username);
        return item;
    }

    public static ShareItem ofDistributorType(SocialAccount target) {

        ShareItem item = new ShareItem(5);
        item.setDistributor(target);
        return item;
    }

    /**
     * Note the argument order: the uri becomes the title and the scheme becomes the subtitle.
     */
    public static ShareItem ofLink(String scheme, String uri) {
        ShareItem shareItem = new ShareItem(1);
        shareItem.setTitle(uri);
        shareItem.setSubtitle(scheme);
        return shareItem;
    }

    public static ShareItem ofDistributor(SocialAccount target) {
        ShareItem shareItem = new ShareItem(2);
        shareItem.setDistributor(target);
        return shareItem;
    }

    public static ShareItem ofUrl(String uri) {
        ShareItem shareItem = new ShareItem(4);
        shareItem.setDetail(uri);
        return shareItem;
    }
    private int type;
    private SocialAccount distributor;
    private String subtitle;
    private String title;
    private String detail;
    public String getTitle() {
        return title;
    }

    public SocialAccount getDistributor() {
        return distributor;
    }
    public String getSubtitle() {
        return subtitle;
    }

    private void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    private void setTitle(String title) {
        this.title = title;
    }
    private void setDistributor(SocialAccount distributor) {
        this.distributor = distributor;
    }
    /**
     * The only public setter, so detail can still change after construction; the other setters are
     * private and used only by the factories.
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
