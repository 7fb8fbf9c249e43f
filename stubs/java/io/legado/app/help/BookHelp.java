// Stand-in for the reading module's book cache (see AppConst).
package io.legado.app.help;

import com.quararen.ut.AppCache;

import java.io.File;

public class BookHelp {
    /** Deletes the cached chapters of books removed from the shelf. */
    public static void clearRemovedCache() {
        File[] removed = new File(AppCache.getContext().getCacheDir(), "book_removed").listFiles();
        if (removed != null) {
            for (File file : removed) file.delete();
        }
    }
}
