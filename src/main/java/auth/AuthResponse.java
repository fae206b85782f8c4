/*
 * Plain fields for the user's name, email and premium flag.
 */
package auth;

/** The signed-in user's data from the API. */
public class AuthResponse {
    public String name;
    public String email;
    public int premium;
}
