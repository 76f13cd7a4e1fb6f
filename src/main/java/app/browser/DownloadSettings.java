/*
 * Builds a fixed set of shared ContentBlock constants, one per browser button label plus one
 * address hint, in the static initializer that runs when the class is first used. Each block takes
 * a constant integer key, the matching lambda singleton and false.
 */
package app.browser;

import ui.ContentBlock;

public abstract class DownloadSettings {
    /**
     * Each constant is a single shared instance read by every user of this class.
     */
    public static final ContentBlock backArrow;
    public static final ContentBlock cancel;
    public static final ContentBlock cancelWide;
    public static final ContentBlock delete;
    public static final ContentBlock done;
    public static final ContentBlock forwardArrow;
    public static final ContentBlock go;
    public static final ContentBlock install;
    public static final ContentBlock refresh;
    public static final ContentBlock urlHint;

    static {
        // Fields are filled in this order rather than in declaration order; each static final is
        // set exactly once here.
        ButtonLabelLambda buttonLabelLambda = ButtonLabelLambda.backArrow;
        backArrow = new ContentBlock(1312329531, buttonLabelLambda, false);
        ButtonLabelLambda buttonLabelLambda2 = ButtonLabelLambda.forwardArrow;
        forwardArrow = new ContentBlock(-359731918, buttonLabelLambda2, false);
        ButtonLabelLambda buttonLabelLambda3 = ButtonLabelLambda.refresh;
        refresh = new ContentBlock(-1360787789, buttonLabelLambda3, false);
        ButtonLabelLambda buttonLabelLambda4 = ButtonLabelLambda.cancelWide;
        cancelWide = new ContentBlock(-1691325735, buttonLabelLambda4, false);
        ButtonLabelLambda buttonLabelLambda5 = ButtonLabelLambda.install;
        install = new ContentBlock(-1590840890, buttonLabelLambda5, false);
        ButtonLabelLambda buttonLabelLambda6 = ButtonLabelLambda.delete;
        delete = new ContentBlock(467828605, buttonLabelLambda6, false);
        ButtonLabelLambda buttonLabelLambda7 = ButtonLabelLambda.done;
        done = new ContentBlock(1285723966, buttonLabelLambda7, false);
        // Only the hint block takes its lambda from UrlHintLambda; every other block uses
        // ButtonLabelLambda.
        UrlHintLambda pageUrl = UrlHintLambda.urlHint;
        urlHint = new ContentBlock(720898716, pageUrl, false);
        ButtonLabelLambda buttonLabelLambda8 = ButtonLabelLambda.go;
        go = new ContentBlock(1428332266, buttonLabelLambda8, false);
        ButtonLabelLambda buttonLabelLambda9 = ButtonLabelLambda.cancel;
        cancel = new ContentBlock(-381571319, buttonLabelLambda9, false);
    }
}
