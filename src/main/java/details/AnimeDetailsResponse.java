package details;

/** An anime's details from the API. */
public class AnimeDetailsResponse {
}
