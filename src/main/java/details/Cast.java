/*
 * Plain data holder with public name and character fields and no behaviour.
 */
package details;

/** One of a movie's cast. */
public class Cast {
    public String name;
    public String character;
}
