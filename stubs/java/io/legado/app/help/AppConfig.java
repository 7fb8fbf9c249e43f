// Stand-in for the reading module's settings (see AppConst).
package io.legado.app.help;

public class AppConfig {
    /** Refresh the tables of contents of the shelf's books at the start. */
    public static boolean autoRefreshBook = true;
}
