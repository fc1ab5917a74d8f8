/*
 * Plain mutable holder for one translated pair, plus a boolean state flag. Each field starts as
 * null or false until its setter runs, and setters store exactly what they are given, with no
 * checks.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One translation row: both texts, both language names and both flags.
 */
public class TranslationItem {
    private String from_translate;
    private String to_translate;
    private String from_lang;
    private String lang_to;
    /**
     * The setters keep the passed Drawable instance itself, so rows given the same drawable share
     * one object.
     */
    private Drawable draw_input;
    private Drawable draw_output;
    private boolean state_bln;

    public String getFrom_translate() { return from_translate; }
    public void setFrom_translate(String from_translate) { this.from_translate = from_translate; }
    public String getTo_translate() { return to_translate; }
    public void setTo_translate(String to_translate) { this.to_translate = to_translate; }
    public String getFrom_lang() { return from_lang; }
    public void setFrom_lang(String from_lang) { this.from_lang = from_lang; }
    public String getLang_to() { return lang_to; }
    public void setLang_to(String lang_to) { this.lang_to = lang_to; }
    public Drawable getDraw_input() { return draw_input; }
    public void setDraw_input(Drawable draw_input) { this.draw_input = draw_input; }
    public Drawable getDraw_output() { return draw_output; }
    public void setDraw_output(Drawable draw_output) { this.draw_output = draw_output; }
    public void setState_bln(boolean state_bln) { this.state_bln = state_bln; }
}
