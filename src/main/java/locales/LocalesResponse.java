/*
 * Holds the API's list of locale strings.
 */
package locales;

import java.util.List;

/** The API's locales. */
public class LocalesResponse {
    public List<String> locales;
}
