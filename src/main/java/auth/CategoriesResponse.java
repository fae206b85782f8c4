/*
 * A single field holding the API's category names as strings.
 */
package auth;

import java.util.List;

/** The API's categories. */
public class CategoriesResponse {
    public List<String> categories;
}
