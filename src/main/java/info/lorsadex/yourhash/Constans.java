/*
 * Every field is static and mutable, so all screens share one copy for the life of the process.
 * Adapters store the tapped item in library, and MainActivity reads it and writes Title,
 * Descripcion, TitleSeries, Temporada and the Opcion fields. The defaults below stand until
 * something overwrites them, and nothing here is saved, so a new process starts from them again.
 */
package info.lorsadex.yourhash;

import info.lorsadex.yourhash.Array.SubItem;

/**
 * The app's shared values: the feed pages, the ad ids and the switches that SplashActivity reads
 * from the remote config, and the item and links the screens hand on to each other.
 */
public class Constans {
    /**
     * Every feed URL below is built once, at class load, by appending a path to this base. Editing
     * the base moves all of them together, while assigning one URL field later affects only that
     * field.
     */
    private static final String FEED = "https://feed-host.example/2021/";

    // Remote config (SplashActivity)
    public static float Version = 0f;
    public static String tutorial = FEED + "05/tutorial-codigo.html";
    public static String Codigo = "";
    public static String Phone = "https://t.me/lorsadex";
    public static boolean FbAds = false;
    public static boolean EsconderTV = false;
    public static boolean BloqueoAdult = false;

    // Ads: UserAgent names the network ("admob", "start" or "unity")
    public static String UserAgent = "admob";
    public static String admob_banner_unit_id = "ca-app-pub-3940256099942544/6300978111";
    public static String admob_interstitial_unit_id = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Copied from admob_banner_unit_id when the class loads, so assigning a new id to that field
     * later leaves this one unchanged. unityGameID relates to unity_game_id the same way.
     */
    public static String BannerAdmob = admob_banner_unit_id;
    public static String fan_interstitial_unit_id = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String startapp_app_id = "200000000";
    public static String unity_game_id = "4000000";
    public static String unityGameID = unity_game_id;
    public static String unity_interstitial_placement_id = "Interstitial_Android";

    // Feeds
    public static String UrlServe = FEED + "06/catalogo.html";
    public static String UrlServeMovie = FEED + "06/peliculas.html";
    public static String UrlServeSeries = FEED + "06/series.html";
    public static String UrlServeMore = FEED + "06/mas.html";
    public static String UrlServeCanalesAdult = FEED + "07/canales-mas.html";
    public static String ImgPortadaTv = FEED + "06/buscar-peliculas.html";
    public static String ImgPortadaShare = FEED + "06/buscar-series.html";
    public static String URLEstreno = FEED + "08/estreno.html";
    public static String URLAccion = FEED + "08/accion.html";
    public static String URLAnimacion = FEED + "08/animacion.html";
    public static String URLDocumental = FEED + "08/documental.html";
    public static String URLSaga = FEED + "08/sagas.html";
    public static String URLAventura = FEED + "08/aventura.html";
    public static String URLBelico = FEED + "08/belico.html";
    public static String URLCienciaFiccion = FEED + "08/ciencia-ficcion.html";
    public static String URLComedia = FEED + "08/comedia.html";
    public static String URLCristiana = FEED + "08/cristianas.html";
    public static String URLDrama = FEED + "08/drama.html";
    public static String URLFamilia = FEED + "08/familia.html";
    public static String URLFantasia = FEED + "08/fantasia.html";
    public static String URLHorror = FEED + "08/horror.html";
    public static String URLMisterio = FEED + "08/misterio.html";
    public static String URLRomance = FEED + "08/romance.html";
    public static String URLSuspenso = FEED + "08/suspenso.html";
    public static String URLTerror = FEED + "08/terror.html";
    public static String URLThriller = FEED + "08/thriller.html";
    public static String URLDoramas = FEED + "08/doramas.html";
    public static String URLAnimes = FEED + "08/animes.html";

    // What the screens hand on
    public static SubItem library;
    public static String URLPlay1 = "";
    public static String URLPlay = "";
    public static String UrlPlayTv = "";
    public static String TitleSeries = "";
    public static String Title = "";
    public static String Descripcion = "";
    public static String Categoria = "";
    public static String Año = "";
    public static String Image = "";
    public static String Stream = "";
    public static String Stream1 = "";
    public static String Temporada = "";
    public static String Opcion1 = "";
    public static String Opcion2 = "";
    public static String Opcion3 = "";
    public static String Opcion4 = "";
    public static String Opcion5 = "";
    public static String Subtitulado = "";
    public static String urlCapitulos = "";
    public static String calidad360p = "";
    public static String calidad480p = "";
    public static String calidad720p = "";
    public static String calidad1080p = "";
    public static int cantidadTemporada = 0;
}
