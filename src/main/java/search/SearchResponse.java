/*
 * A plain JSON data class; each Result carries an id, title, type and poster path, all as strings.
 */
package search;

import java.util.List;

/** The API's search results. */
public class SearchResponse {
    public List<Result> results;

    public static class Result {
        public String id;
        public String title;
        public String type;
        public String posterPath;
    }
}
