/*
 * Holds one catalogue record; it is Serializable because DetailActivity reads it back from an
 * Intent extra with getSerializableExtra.
 */
package app.download;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One map of the catalogue, as Gson reads it from the "mapDetails" lists. Previews are served from
 * /dir/modsmaps/&lt;folder&gt;/&lt;image&gt;, files from /dir/modsmaps/&lt;mapId&gt;/&lt;fileName&gt;.
 */
public class MapItem implements Serializable {
    /**
     * Names the directory that holds the files, while folder names the one that holds the
     * previews, so the two may differ.
     */
    public String mapId;
    public String folder;
    public String title;
    public String description;
    public ArrayList<String> images;
    public String[] fileNames;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
