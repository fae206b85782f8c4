/*
 * Plain mutable record of a title, four option strings and a Subtitulada string. The constructor
 * fills all six at once, and the setters change one field at a time without checks.
 */
package info.lorsadex.yourhash.Array;

public class ArrayMainSerie3 {
    private String Title;
    private String Opcion1;
    private String Opcion2;
    private String Opcion3;
    private String Opcion4;
    private String Subtitulada;

    /**
     * All six arguments are Strings, so their meaning depends only on position: passing
     * subtitulada first still compiles and stores it as the title.
     */
    public ArrayMainSerie3(String title, String opcion1, String opcion2, String opcion3, String opcion4, String subtitulada) {
        Title = title;
        Opcion1 = opcion1;
        Opcion2 = opcion2;
        Opcion3 = opcion3;
        Opcion4 = opcion4;
        Subtitulada = subtitulada;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getOpcion1() {
        return Opcion1;
    }

    public void setOpcion1(String opcion1) {
        Opcion1 = opcion1;
    }

    public String getOpcion2() {
        return Opcion2;
    }

    public void setOpcion2(String opcion2) {
        Opcion2 = opcion2;
    }

    public String getOpcion3() {
        return Opcion3;
    }

    public void setOpcion3(String opcion3) {
        Opcion3 = opcion3;
    }

    public String getOpcion4() {
        return Opcion4;
    }

    public void setOpcion4(String opcion4) {
        Opcion4 = opcion4;
    }

    public String getSubtitulada() {
        return Subtitulada;
    }

    public void setSubtitulada(String subtitulada) {
        Subtitulada = subtitulada;
    }
}
