package details;

/** An anime's details from the API: its episodes. */
public class AnimeDetailsResponse extends yb.AnimeDetailsResponse {
}
