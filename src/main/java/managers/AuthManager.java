package managers;

/** The signed-in user's data. */
public class AuthManager {
    private UserData userData = new UserData();

    public UserData getUserData() { return userData; }

    public void saveUserData(UserData userData) { this.userData = userData; }

    public static class UserData {
        public Integer profileId = 0;
        public int premium;

        public Integer getProfileId() { return profileId; }
    }
}
