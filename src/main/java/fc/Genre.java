/*
 * Plain data holder for a genre name, exposed through getName.
 */
package fc;

public class Genre {
    public String name;

    public String getName() { return name; }
}
