/*
 * Holds one answer of the auth API: a session with a token, identity and premium flag, or the
 * title of a completed password step. It also carries the server's message. Fields are filled from
 * JSON and read only through getters.
 */
package model;

/**
 * The auth API's answer: the session of a signed-in user (token and the user's premium flag),
 * or the title of a password step that succeeded.
 */
public class ApiResponse {
    private Integer id;
    private String token;
    private String name;
    private String email;
    /**
     * An int premium reads 0 when the answer does not set it.
     */
    private int premium;
    /**
     * Starts at 0 rather than null, so getProfileId returns 0 when the answer carries no profile
     * id.
     */
    private Integer profileId = 0;
    private String successTitle;
    private String message;

    public Integer getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public int getPremium() {
        return premium;
    }

    public Integer getProfileId() {
        return profileId;
    }

    public String getSuccessTitle() {
        return successTitle;
    }

    /** The server's message: an error, or what the request answered. */
    public String getMessage() {
        return message;
    }
}
