/*
 * Plain data holder pairing a season name with its model.Episode list.
 */
package details;

import java.util.List;

import model.Episode;

/** One season of a series, with its episodes. */
public class Season {
    public String name;
    public List<Episode> episodes;
}
