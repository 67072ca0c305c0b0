/*
 * Public fields only, with no methods; callers fill them and read them directly.
 */
package app.download;

/**
 * One entry of the "moreApp" list: an app's title, its package and the whole URL of its icon.
 */
public class MoreAppItem {
    public String title;
    public String packageName;
    public String imageUrl;
}
