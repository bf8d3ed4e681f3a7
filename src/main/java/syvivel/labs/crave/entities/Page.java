package syvivel.labs.crave.entities;

// A row of the support/legal pages: link type 1 opens a web page, 2 an e-mail.
public class Page {
    private final int linkType;
    private final String title;
    private final String link;

    public Page(int linkType, String title, String link) {
        this.linkType = linkType;
        this.title = title;
        this.link = link;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
