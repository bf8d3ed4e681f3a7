package syvivel.labs.crave.network.task.bundle;

/**
 * A bundle object for a user profile. 
 * 
 */
public class ProfileBundle extends BaseBundle {
    public String name;
    public String bio;
    public String avatar;
    public String banner;
    public String url;
    public String title;
    public String description;
    public String image;

}
